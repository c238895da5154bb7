package unnamed;

class ChickenHeadLayer extends LayerHumanoidArmor {
    final ChickenRenderer2 renderer;

	/**
	 * Two ChickenModel instances: 0.5 for leggings, 1.0 for the outer armour.
	 */
	@Override
    protected void initModels() {
        this.leggingsModel = new ChickenModel(0.5F, true);
        this.armorModel = new ChickenModel(1.0F, true);
    }

    ChickenHeadLayer(final ChickenRenderer2 renderer, final LivingRenderer livingEntityRendererIn) {
        super(livingEntityRendererIn);
        this.renderer = renderer;
    }
}
