/*
 * Armour layer for IronGolemRenderer whose initModels supplies ModelBipedArms models, 0.5 for the
 * leggings and 1.0 for the outer armour.
 */
package unnamed;

class ArmorLayer extends LayerHumanoidArmor {
    final IronGolemRenderer renderer;

	@Override
    protected void initModels() {
        this.leggingsModel = new ModelBipedArms(0.5F, true);
        this.armorModel = new ModelBipedArms(1.0F, true);
    }

    ArmorLayer(final IronGolemRenderer renderer, final LivingRenderer livingEntityRendererIn) {
        super(livingEntityRendererIn);
        this.renderer = renderer;
    }
}
