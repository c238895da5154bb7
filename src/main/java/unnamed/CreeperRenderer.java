/*
 * Renders entities cast to Creeper with CreeperModel and a LayerGlowOverlay. Two effects are
 * driven by getSwellProgress. applyFlashColor stretches the model wider and taller as swell grows.
 * getSwellOverlayColor returns a white overlay whose alpha grows with swell, but only on alternate
 * tenths of progress.
 */
package unnamed;

public class CreeperRenderer
extends MobRenderer4 {

	private static final ResourceLocation CREEPER_TEXTURE;

	static {
		CREEPER_TEXTURE = new ResourceLocation(StringPool.strings[~0x1a76 & 0x18f]);
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float partialTicks) {
		this.applyFlashColor((Creeper)entity, partialTicks);
	}

	@Override
	protected int getOverlayColor(LivingEntity entity, float brightness, float partialTicks) {
		return this.getSwellOverlayColor((Creeper)entity, brightness, partialTicks);
	}

	public CreeperRenderer(RenderManager renderManager) {
		super(renderManager, new CreeperModel(), 0.5f);
		this.addLayer(new LayerGlowOverlay(this));
	}

	protected void applyFlashColor(Creeper creeper, float partialTicks) {
		float swell = creeper.getSwellProgress(partialTicks);
		// Wobble uses the unclamped progress, so it is computed before the clamp.
		float wobble = 1.0f + MathHelper.sin(swell * 100.0f) * swell * 0.01f;
		swell = MathHelper.clamp(swell, 0.0f, 1.0f);
		// Progress is clamped, then raised to the fourth power. At 0.5 this gives 0.0625, so the
		// width factor is 1.025·wobble.
		swell *= swell;
		swell *= swell;
		float widthScale = (1.0f + swell * 0.4f) * wobble;
		// Height is divided by wobble while width is multiplied, so the two axes pulse against
		// each other.
		float heightScale = (1.0f + swell * 0.1f) / wobble;
		GlStateManager.scale(widthScale, heightScale, widthScale);
	}

	protected int getSwellOverlayColor(Creeper creeper, float brightness, float partialTicks) {
		float swell = creeper.getSwellProgress(partialTicks);
		// Only odd tenths flash: swell 0.35 gives 3 and an overlay, while 0.45 gives 4 and returns
		// 0.
		if ((int)(swell * 10.0f) % 2 == 0) {
			return 0;
		}
		// At swell 0.5 this is (int)25.5 = 25, and the clamp keeps it within 0..255.
		int alpha = (int)(swell * 0.2f * 255.0f);
		alpha = MathHelper.clampInt(alpha, 0, 255);
		// Alpha goes in the top byte over white RGB (16777215 = 0xFFFFFF).
		return alpha << 24 | 16777215;
	}

	protected ResourceLocation getTexture(Creeper creeper) {
		return CREEPER_TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Creeper)entity);
	}
}
