package unnamed;

public class ScaledMobRenderer extends MobRenderer4 {
	private static final ResourceLocation TEXTURE = new ResourceLocation(ArgStrings.strings[0x2aca & ~0x7d37]);

	protected ResourceLocation getTexture(Slime slime) {
		return TEXTURE;
	}

	/**
	 * widthRatio = 1/(squish/(size*0.5+1)+1). Width scales by widthRatio*size and height by size/widthRatio. Squish 0 gives
	 * uniform size. Size 2 with squish 1 gives widthRatio 0.667, about 1.33 wide and 3 tall.
	 */
	protected void scaleModel(Slime entitylivingbaseIn, float partialTickTime) {
		int i = entitylivingbaseIn.getSize();
		float widthRatio = 1.0F / ((entitylivingbaseIn.prevSquishFactor + (entitylivingbaseIn.squishFactor - entitylivingbaseIn.prevSquishFactor) * partialTickTime) / ((float)i * 0.5F + 1.0F) + 1.0F);
		float size = (float)i;
		GlStateManager.scale(widthRatio * size, 1.0F / widthRatio * size, widthRatio * size);
	}

	@Override
	protected void applyScale(LivingEntity entity, float partialTicks) {
		this.scaleModel((Slime)entity, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity n) {
		return this.getTexture((Slime) n);
	}

	public ScaledMobRenderer(RenderManager renderManager) {
		super(renderManager, new MagmaCubeModel(), 0.25F);
	}
}
