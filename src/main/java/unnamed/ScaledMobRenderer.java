package unnamed;

public class ScaledMobRenderer extends MobRenderer4 {
	private static final ResourceLocation TEXTURE = new ResourceLocation(ArgStrings.strings[0x2aca & ~0x7d37]);

	protected ResourceLocation getTexture(Slime slime) {
		return TEXTURE;
	}

	/**
	 * f = 1/(squish/(size*0.5+1)+1). Width scales by f*size and height by size/f. Squish 0 gives
	 * uniform size. Size 2 with squish 1 gives f 0.667, about 1.33 wide and 3 tall.
	 */
	protected void scaleModel(Slime entitylivingbaseIn, float partialTickTime) {
		int i = entitylivingbaseIn.getSize();
		float f = 1.0F / ((entitylivingbaseIn.prevSquishFactor + (entitylivingbaseIn.squishFactor - entitylivingbaseIn.prevSquishFactor) * partialTickTime) / ((float)i * 0.5F + 1.0F) + 1.0F);
		float f1 = (float)i;
		GlStateManager.scale(f * f1, 1.0F / f * f1, f * f1);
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
