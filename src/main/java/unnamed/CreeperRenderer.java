package unnamed;

public class CreeperRenderer
extends MobRenderer4 {

	private static final ResourceLocation CREEPER_TEXTURE;

	static {
		CREEPER_TEXTURE = new ResourceLocation(StringPool.strings[~0x1a76 & 0x18f]);
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float f) {
		this.applyFlashColor((Creeper)entity, f);
	}

	@Override
	protected int getOverlayColor(LivingEntity entity, float f, float f2) {
		return this.getSwellOverlayColor((Creeper)entity, f, f2);
	}

	public CreeperRenderer(RenderManager renderManager) {
		super(renderManager, new CreeperModel(), 0.5f);
		this.addLayer(new LayerGlowOverlay(this));
	}

	protected void applyFlashColor(Creeper creeper, float f) {
		float f2 = creeper.getSwellProgress(f);
		// The wobble uses the unclamped progress.
		float f3 = 1.0f + MathHelper.sin(f2 * 100.0f) * f2 * 0.01f;
		f2 = MathHelper.clamp(f2, 0.0f, 1.0f);
		// Progress is clamped, then raised to the fourth power. At 0.5 this gives 0.0625, so the
		// width factor is 1.025·f3.
		f2 *= f2;
		f2 *= f2;
		float f4 = (1.0f + f2 * 0.4f) * f3;
		// Height divides by the wobble while width multiplies by it.
		float f5 = (1.0f + f2 * 0.1f) / f3;
		GlStateManager.scale(f4, f5, f4);
	}

	protected int getSwellOverlayColor(Creeper creeper, float f, float f2) {
		float f3 = creeper.getSwellProgress(f2);
		// Flashes in alternating bands of 0.1 progress. Even bands return 0.
		if ((int)(f3 * 10.0f) % 2 == 0) {
			return 0;
		}
		int n = (int)(f3 * 0.2f * 255.0f);
		n = MathHelper.clampInt(n, 0, 255);
		// White with alpha in the top byte. Example: progress 0.15 gives alpha (int)7.65 = 7, so
		// 0x07FFFFFF.
		return n << 24 | 16777215;
	}

	protected ResourceLocation getTexture(Creeper creeper) {
		return CREEPER_TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Creeper)entity);
	}
}
