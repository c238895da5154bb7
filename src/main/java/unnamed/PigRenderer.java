/*
 * Renders entities cast to Blaze with BlazeModel(16) and a 0.5 shadow, and always returns one
 * fixed texture.
 */
package unnamed;

public class PigRenderer
extends MobRenderer4 {

	private static final ResourceLocation PIG_TEXTURE;

	static {
		PIG_TEXTURE = new ResourceLocation(StringTable.strings[0x43ed & ~0x6c90]);
	}

	protected ResourceLocation getTexture(Blaze blaze) {
		return PIG_TEXTURE;
	}

	public PigRenderer(RenderManager renderManager) {
		super(renderManager, new BlazeModel(16), 0.5f);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Blaze)entity);
	}
}
