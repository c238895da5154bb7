/*
 * Armour layer owned by ChickenRenderer2: the renderer field keeps the owner, while the second
 * constructor argument goes to the LayerHumanoidArmor base it draws onto.
 */
package unnamed;

class ChickenHeadLayer extends LayerHumanoidArmor {
    final ChickenRenderer2 renderer;

	/**
	 * Two SkeletonModel instances: 0.5 for leggings, 1.0 for the outer armour.
	 */
	@Override
    protected void initModels() {
        this.leggingsModel = new SkeletonModel(0.5F, true);
        this.armorModel = new SkeletonModel(1.0F, true);
    }

    ChickenHeadLayer(final ChickenRenderer2 renderer, final LivingRenderer livingEntityRendererIn) {
        super(livingEntityRendererIn);
        this.renderer = renderer;
    }
}
