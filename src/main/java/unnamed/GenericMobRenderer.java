/*
 * Humanoid armour layer whose two models are ModelBipedHead instances, built with 0.5 for the
 * leggings and 1.0 for the armour.
 */
package unnamed;

public class GenericMobRenderer extends LayerHumanoidArmor
{
    public GenericMobRenderer(LivingRenderer<?> renderer)
    {
        super(renderer);
    }

    @Override
    protected void initModels()
    {
        this.leggingsModel = new ModelBipedHead(0.5F, 0.0F, true);
        this.armorModel = new ModelBipedHead(1.0F, 0.0F, true);
    }

}
