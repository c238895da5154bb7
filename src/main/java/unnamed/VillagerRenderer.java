/*
 * Renders entities cast to Chicken3 with a model and shadow given by the caller, plus a
 * TintedOverlayLayer. render, renderMob and renderLiving all go to doRender. While isExcited is
 * true, doRender sets a gray color of getBrightness × getFlapScale, then calls super.renderMob.
 * The texture depends on state, and animation progress comes from getTailAngle.
 */
package unnamed;

public class VillagerRenderer
extends MobRenderer4 {

	private static final ResourceLocation VILLAGER_TEXTURE;
	private static final ResourceLocation ZOMBIE_TEXTURE;
	private static final ResourceLocation WITCH_TEXTURE;

	static {
		VILLAGER_TEXTURE = new ResourceLocation(Strings.strings[0x67e & 0x16a]);
		ZOMBIE_TEXTURE = new ResourceLocation(Strings.strings[0x117c & ~0x7993]);
		WITCH_TEXTURE = new ResourceLocation(Strings.strings[0x306b & 0xfb]);
	}

	@Override
	public void renderMob(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Chicken3)entity, x, y, z, entityYaw, partialTicks);
	}

	public void doRender(Chicken3 chicken, double x, double y, double z, float entityYaw, float partialTicks) {
		if (chicken.isExcited()) {
			float brightness = chicken.getBrightness(partialTicks);
			brightness *= chicken.getFlapScale(partialTicks);
			// The color is set before super.renderMob, so the model is drawn with this gray.
			GlStateManager.colorRgb(brightness, brightness, brightness);
		}
		super.renderMob(chicken, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getTexture(Chicken3 chicken) {
		// isTamed is checked first, so an entity that is both tamed and angry gets WITCH_TEXTURE.
		// Angry alone gives ZOMBIE_TEXTURE, and neither gives VILLAGER_TEXTURE.
		return chicken.isTamed() ? WITCH_TEXTURE : (chicken.isAngry() ? ZOMBIE_TEXTURE : VILLAGER_TEXTURE);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Chicken3)entity);
	}

	@Override
	public void renderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Chicken3)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Chicken3)entity, x, y, z, entityYaw, partialTicks);
	}

	protected float getFlashProgress(Chicken3 chicken, float partialTicks) {
		// partialTicks is ignored, so this value is not interpolated between ticks.
		return chicken.getTailAngle();
	}

	@Override
	protected float getAnimationProgress(LivingEntity entity, float partialTicks) {
		return this.getFlashProgress((Chicken3)entity, partialTicks);
	}

	public VillagerRenderer(RenderManager renderManager, EntityModel entityModel, float shadowRadius) {
		super(renderManager, entityModel, shadowRadius);
		// The overlay layer is added after the superclass constructor has set up the model.
		this.addLayer(new TintedOverlayLayer(this));
	}
}
