/*
 * Renders entities cast to Bat using BatModel with a 0.25 shadow, shrinks them to 0.35 and applies
 * a bob. preRenderCallback forwards to preRenderScale, and applyRotations forwards to applyBob.
 * applyBob offsets the height before the inherited rotations run.
 */
package unnamed;

public class ChickenRenderer
extends MobRenderer4 {

	private static final ResourceLocation CHICKEN_TEXTURE;

	static {
		CHICKEN_TEXTURE = new ResourceLocation(Strings.strings[0x45c & ~0x4c23]);
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float partialTicks) {
		this.preRenderScale((Bat)entity, partialTicks);
	}

	public ChickenRenderer(RenderManager renderManager) {
		super(renderManager, new BatModel(), 0.25f);
	}

	protected ResourceLocation getTexture(Bat bat) {
		return CHICKEN_TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Bat)entity);
	}

	protected void preRenderScale(Bat bat, float partialTicks) {
		GlStateManager.scale(0.35f, 0.35f, 0.35f);
	}

	protected void applyBob(Bat bat, float ageInTicks, float rotationYaw, float partialTicks) {
		if (!bat.isResting()) {
			// A flying bat bobs ±0.1 with a period of 2π/0.3 ≈ 20.9 ticks of age; a resting one
			// sits 0.1 lower.
			GlStateManager.translate(0.0f, MathHelper.cos(ageInTicks * 0.3f) * 0.1f, 0.0f);
		} else {
			GlStateManager.translate(0.0f, -0.1f, 0.0f);
		}
		// The offset is applied first, so the inherited rotations act on the already shifted
		// model.
		super.applyRotations(bat, ageInTicks, rotationYaw, partialTicks);
	}

	@Override
	protected void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
		this.applyBob((Bat)entity, ageInTicks, rotationYaw, partialTicks);
	}
}
