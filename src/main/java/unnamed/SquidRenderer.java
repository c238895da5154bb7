/*
 * Renders entities cast to Chicken2 with a model and shadow given by the caller, and one fixed
 * texture. It supplies the base class's animation progress from getFlapAngle.
 */
package unnamed;

public class SquidRenderer
extends MobRenderer4 {

	private static final ResourceLocation SQUID_TEXTURE;

	static {
		SQUID_TEXTURE = new ResourceLocation(Strings2.strings[0x2d4 & ~0x2cff]);
	}

	@Override
	protected float getAnimationProgress(LivingEntity entity, float partialTicks) {
		return this.getFlapAngle((Chicken2)entity, partialTicks);
	}

	public SquidRenderer(RenderManager renderManager, EntityModel entityModel, float shadowSize) {
		super(renderManager, entityModel, shadowSize);
	}

	protected ResourceLocation getTexture(Chicken2 chicken) {
		return SQUID_TEXTURE;
	}

	/**
	 * Both values are blended between ticks by partialTicks.
	 */
	protected float getFlapAngle(Chicken2 chicken, float partialTicks) {
		float flapAngle = chicken.oFlapAngle + (chicken.flapAngle - chicken.oFlapAngle) * partialTicks;
		float flap = chicken.oFlap + (chicken.flap - chicken.oFlap) * partialTicks;
		// (sin + 1) lies in 0..2 and is scaled by flap. For example, flapAngle π/2 and flap 0.5
		// give 1.0.
		return (MathHelper.sin(flapAngle) + 1.0f) * flap;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Chicken2)entity);
	}
}
