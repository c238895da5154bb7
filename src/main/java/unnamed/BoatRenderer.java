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
		this.shadowSize = 0.5f;
	}

	@Override
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Boat)entity, d, d2, d3, f, f2);
	}

	public void doRender(Boat boat, double d, double d2, double d3, float f, float f2) {
		GlStateManager.pushMatrix();
		// Raises the model 0.25 above the entity position.
		GlStateManager.translate((float)d, (float)d2 + 0.25f, (float)d3);
		GlStateManager.rotate(180.0f - f, 0.0f, 1.0f, 0.0f);
		// Both counters are reduced by the partial tick. Damage is floored at zero, so the rocking
		// never flips sign from it.
		float f3 = (float)boat.getTimeSinceHit() - f2;
		float f4 = boat.getDamageTaken() - f2;
		if (f4 < 0.0f) {
			f4 = 0.0f;
		}
		if (f3 > 0.0f) {
			// Example: f3 = 5 and f4 = 20 give sin(5)·5·20/10 ≈ −9.6°, times the forward
			// direction.
			GlStateManager.rotate(MathHelper.sin(f3) * f3 * f4 / 10.0f * (float)boat.getForwardDirection(), 1.0f, 0.0f, 0.0f);
		}
		float f5 = 0.75f;
		GlStateManager.scale(f5, f5, f5);
		GlStateManager.scale(1.0f / f5, 1.0f / f5, 1.0f / f5);
		this.bindEntityTexture(boat);
		// Flips X and Y before the model draws. 0.0625 is 1/16 per model unit.
		GlStateManager.scale(-1.0f, -1.0f, 1.0f);
		this.model.render(boat, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
		GlStateManager.popMatrix();
		super.render(boat, d, d2, d3, f, f2);
	}

	protected ResourceLocation getTexture(Boat boat) {
		return BOAT_TEXTURE;
	}
}
