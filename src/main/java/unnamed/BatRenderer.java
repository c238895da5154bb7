/*
 * Gives one fixed texture to entities cast to Cow, and passes the model and shadow size straight
 * to MobRenderer4.
 */
package unnamed;

public class BatRenderer
extends MobRenderer4 {

	private static final ResourceLocation BAT_TEXTURE;

	public BatRenderer(RenderManager renderManager, EntityModel entityModel, float f) {
		super(renderManager, entityModel, f);
	}

	protected ResourceLocation getTexture(Cow cow) {
		return BAT_TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Cow)entity);
	}

	static {
		BAT_TEXTURE = new ResourceLocation(Strings.strings[0x12bf & ~0x3d40]);
	}
}
