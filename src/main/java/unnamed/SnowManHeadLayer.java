/*
 * An armour layer that replaces both armour models with ModelBipedArms, using 0.5 for the leggings
 * model and 1.0 for the outer model. It keeps a reference to its RenderSnowMan owner.
 */
package unnamed;

class SnowManHeadLayer extends LayerHumanoidArmor
{
    final RenderSnowMan owner;

    @Override
    protected void initModels()
    {
        this.leggingsModel = new ModelBipedArms(0.5F, true);
        this.armorModel = new ModelBipedArms(1.0F, true);
    }

    SnowManHeadLayer(final RenderSnowMan snowManRenderer, LivingRenderer LivingEntityRendererIn)
    {
        super(LivingEntityRendererIn);
        this.owner = snowManRenderer;
    }
}
