/*
 * Armor layer whose initModels builds a leggings model with 0.5F and an armor model with 1.0F.
 */
package unnamed;

class PlayerModelLayer2 extends LayerHumanoidArmor {
    final PlayerRenderer playerRenderer;

    PlayerModelLayer2(PlayerRenderer renderer, LivingRenderer livingRenderer) {
        super(livingRenderer);
        this.playerRenderer = renderer;
    }

    @Override
    protected void initModels() {
        this.leggingsModel = new ModelBipedArms(0.5F, true);
        this.armorModel = new ModelBipedArms(1.0F, true);
    }
}
