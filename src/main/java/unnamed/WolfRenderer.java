/*
 * Renders entities cast to CaveSpider on top of LivingSkinRenderer. The model is scaled to 0.7
 * before drawing, and the shadow to 0.7 of its inherited size. getEntityTexture and getSkinTexture
 * both return the same fixed texture.
 */
package unnamed;

public class WolfRenderer
extends LivingSkinRenderer {

	private static final ResourceLocation WOLF_TEXTURE;

	static {
		WOLF_TEXTURE = new ResourceLocation(Strings.strings[0x10ef & ~0x3612]);
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float partialTicks) {
		this.preRenderScale((CaveSpider)entity, partialTicks);
	}

	protected ResourceLocation getTexture(CaveSpider caveSpider) {
		return WOLF_TEXTURE;
	}

	public WolfRenderer(RenderManager renderManager) {
		super(renderManager);
		// Multiplies whatever shadow size the superclass set; for example, 1.0 becomes 0.7.
		this.shadowSize *= 0.7f;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((CaveSpider)entity);
	}

	@Override
	protected ResourceLocation getSkinTexture(Spider spider) {
		return this.getTexture((CaveSpider)spider);
	}

	protected void preRenderScale(CaveSpider caveSpider, float partialTicks) {
		GlStateManager.scale(0.7f, 0.7f, 0.7f);
	}
}
