/*
 * Renders FlyingMob entities through the model passed in, with no layers. applyRotations,
 * getAnimationAngle and getEntityTexture each cast to FlyingMob and blend the mob's previous and
 * current pitch, wing and flap fields by the partial tick, so motion stays smooth between game
 * ticks. The texture is one static location assigned in the static block at the end of the class.
 */
package unnamed;

public class GhastRenderer extends MobRenderer4 {
	private static final ResourceLocation ghastTexture;

	public GhastRenderer(final RenderManager renderManager, final EntityModel model, final float float5) {
		super(renderManager, model, float5);
	}

	/**
	 * Angles are blended from previous to current by partialTicks. For example, prev 10, current
	 * 20 and partialTicks 0.25 give 12.5. The 0.5 and -1.2 offsets bracket the three turns.
	 */
	protected void applyGhastRotations(final FlyingMob entityLiving, final float bodyRotateAngleX, final float bodyRotateAngleY,
			final float partialTicks) {
		float bodyPitch = entityLiving.prevBodyPitch
				+ (entityLiving.bodyPitch - entityLiving.prevBodyPitch) * partialTicks;
		final float wingAngle = entityLiving.prevWingAngle
				+ (entityLiving.wingAngle - entityLiving.prevWingAngle) * partialTicks;
		GlStateManager.translate(0.0f, 0.5f, 0.0f);
		// Order matters: yaw about y comes first, then bodyPitch about x and wingAngle about y
		// again, so the pitch tilts within the already-turned frame.
		GlStateManager.rotate(180.0f - bodyRotateAngleY, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(bodyPitch, 1.0f, 0.0f, 0.0f);
		GlStateManager.rotate(wingAngle, 0.0f, 1.0f, 0.0f);
		GlStateManager.translate(0.0f, -1.2f, 0.0f);
	}

	/**
	 * Blends the flap angle the same way; prev 0, current 40 and partial 0.5 give 20.
	 */
	protected float getGhastAnimation(final FlyingMob entityLivingBaseIn, final float float2) {
		return entityLivingBaseIn.prevFlapAngle
				+ (entityLivingBaseIn.flapAngle - entityLivingBaseIn.prevFlapAngle) * float2;
	}

	protected ResourceLocation getGhastTexture(final FlyingMob entity) {
		return GhastRenderer.ghastTexture;
	}

	@Override
	protected void applyRotations(final LivingEntity entityLiving, final float bodyRotateAngleX, final float bodyRotateAngleY,
			final float float4) {
		this.applyGhastRotations((FlyingMob) entityLiving, bodyRotateAngleX, bodyRotateAngleY, float4);
	}

	@Override
	protected float getAnimationAngle(final LivingEntity entity, final float n) {
		return this.getGhastAnimation((FlyingMob) entity, n);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity entity) {
		return this.getGhastTexture((FlyingMob) entity);
	}

	static {
		// Assigned during class initialisation, before any renderer instance can ask for the
		// texture.
		ghastTexture = new ResourceLocation(StringTable.strings[~0x7304 & 0x6b]);
	}
}
