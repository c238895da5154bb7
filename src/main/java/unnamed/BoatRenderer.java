/*
 * Draws a Boat with BoatModel. It moves to the entity position raised a quarter block, turns by
 * yaw and, while the hit timer is positive, rocks the boat about X. The model is then rendered
 * with X and Y flipped. render forwards to doRender, which pops its matrix before calling the
 * superclass render.
 */
package unnamed;

public class BoatRenderer
extends Renderer2 {

	protected EntityModel model = new BoatModel();
	private static final ResourceLocation BOAT_TEXTURE;

	static {
		BOAT_TEXTURE = new ResourceLocation(Strings3.strings[5727 & 857]);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Boat)entity);
	}

	public BoatRenderer(RenderManager renderManager) {
		super(renderManager);
		// Overrides the shadow radius after the superclass constructor has run.
		this.shadowSize = 0.5f;
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Boat)entity, x, y, z, entityYaw, partialTicks);
	}

	public void doRender(Boat boat, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)x, (float)y + 0.25f, (float)z);
		// 180 − entityYaw turns the model to face the boat's heading.
		GlStateManager.rotate(180.0f - entityYaw, 0.0f, 1.0f, 0.0f);
		float hitTime = (float)boat.getTimeSinceHit() - partialTicks;
		// Damage is clamped at zero so it can never flip the sign of the rock. For example, damage
		// 0.3 with partialTicks 0.8 gives −0.5, which becomes 0.
		float damage = boat.getDamageTaken() - partialTicks;
		if (damage < 0.0f) {
			damage = 0.0f;
		}
		if (hitTime > 0.0f) {
			// Example: hitTime = 5 and damage = 20 give sin(5)·5·20/10 ≈ −9.6°, times the forward
			// direction.
			GlStateManager.rotate(MathHelper.sin(hitTime) * hitTime * damage / 10.0f * (float)boat.getForwardDirection(), 1.0f, 0.0f, 0.0f);
		}
		float modelScale = 0.75f;
		// Scaling by 0.75 and then by 1/0.75 leaves a net scale of 1.
		GlStateManager.scale(modelScale, modelScale, modelScale);
		GlStateManager.scale(1.0f / modelScale, 1.0f / modelScale, 1.0f / modelScale);
		this.bindEntityTexture(boat);
		// Scaling by −1 on X and Y equals a 180° turn about Z.
		GlStateManager.scale(-1.0f, -1.0f, 1.0f);
		// 0.0625 is 1/16 of a block per model unit.
		this.model.render(boat, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
		GlStateManager.popMatrix();
		super.render(boat, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getTexture(Boat boat) {
		return BOAT_TEXTURE;
	}
}
