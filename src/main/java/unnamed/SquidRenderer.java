package unnamed;

public class SquidRenderer
extends MobRenderer4 {

	private static final ResourceLocation SQUID_TEXTURE;

	static {
		SQUID_TEXTURE = new ResourceLocation(Strings2.strings[0x2d4 & ~0x2cff]);
	}

	@Override
	protected float getAnimationProgress(LivingEntity entity, float f) {
		return this.getFlapAngle((Chicken2)entity, f);
	}

	public SquidRenderer(RenderManager renderManager, EntityModel entityModel, float f) {
		super(renderManager, entityModel, f);
	}

	protected ResourceLocation getTexture(Chicken2 chicken) {
		return SQUID_TEXTURE;
	}

	/**
	 * Both values are blended between ticks by f.
	 */
	protected float getFlapAngle(Chicken2 chicken, float f) {
		float f2 = chicken.oFlapAngle + (chicken.flapAngle - chicken.oFlapAngle) * f;
		float f3 = chicken.oFlap + (chicken.flap - chicken.oFlap) * f;
		// The result runs from 0 to 2·flap. Example: flap 0.5 and sin = 1 give 1.0.
		return (MathHelper.sin(f2) + 1.0f) * f3;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Chicken2)entity);
	}
}
