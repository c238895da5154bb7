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
	public void renderMob(AbstractMonster entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Chicken3)entity, d, d2, d3, f, f2);
	}

	public void doRender(Chicken3 chicken, double d, double d2, double d3, float f, float f2) {
		// The color is set before super.renderMob so the model draws with it. It is the brightness
		// scaled by the flap scale.
		if (chicken.isExcited()) {
			float f3 = chicken.getBrightness(f2);
			f3 *= chicken.getFlapScale(f2);
			GlStateManager.colorRgb(f3, f3, f3);
		}
		super.renderMob(chicken, d, d2, d3, f, f2);
	}

	protected ResourceLocation getTexture(Chicken3 chicken) {
		// Tamed takes priority over angry, and angry over the default.
		return chicken.isTamed() ? WITCH_TEXTURE : (chicken.isAngry() ? ZOMBIE_TEXTURE : VILLAGER_TEXTURE);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Chicken3)entity);
	}

	@Override
	public void renderLiving(LivingEntity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Chicken3)entity, d, d2, d3, f, f2);
	}

	@Override
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Chicken3)entity, d, d2, d3, f, f2);
	}

	protected float getFlashProgress(Chicken3 chicken, float f) {
		// The partial tick f is ignored, so this value is not interpolated between ticks.
		return chicken.getTailAngle();
	}

	@Override
	protected float getAnimationProgress(LivingEntity entity, float f) {
		return this.getFlashProgress((Chicken3)entity, f);
	}

	public VillagerRenderer(RenderManager renderManager, EntityModel entityModel, float f) {
		super(renderManager, entityModel, f);
		this.addLayer(new TintedOverlayLayer(this));
	}
}
