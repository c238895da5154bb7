package unnamed;

public class FishingHookRenderer
extends MobRenderer4 {

	private static final ResourceLocation LINE_TEXTURE;
	private static final ResourceLocation FIRE_TEXTURE;
	private static final ResourceLocation HOOK_TEXTURE;
	protected DragonModel model3;

	static {
		LINE_TEXTURE = new ResourceLocation(Strings.strings[0x30ef & 0x1ea]);
		FIRE_TEXTURE = new ResourceLocation(Strings.strings[0x6fb & 0xeb]);
		HOOK_TEXTURE = new ResourceLocation(Strings.strings[0x8ee & 0x46ed]);
	}

	protected ResourceLocation getTexture(SegmentedFlyingBoss boss) {
		return HOOK_TEXTURE;
	}

	public void doRender(SegmentedFlyingBoss boss, double d, double d2, double d3, float f, float f2) {
		DisplayState.update(boss, false);
		super.renderMob(boss, d, d2, d3, f, f2);
		// The line is drawn only while nearestCrystal is non-null.
		if (boss.nearestCrystal != null) {
			this.renderLine(boss, d, d2, d3, f2);
		}
	}

	protected void applyBossRotations(SegmentedFlyingBoss boss, float f, float f2, float f3) {
		// Yaw comes from the position history 7 entries back. Pitch is 10 times the Y difference
		// between entries 5 and 10.
		float f4 = (float)boss.getMovementOffsets(7, f3)[0];
		float f5 = (float)(boss.getMovementOffsets(5, f3)[1] - boss.getMovementOffsets(10, f3)[1]);
		GlStateManager.rotate(-f4, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(f5 * 10.0f, 1.0f, 0.0f, 0.0f);
		GlStateManager.translate(0.0f, 0.0f, 1.0f);
		if (boss.ticksAlive > 0) {
			// Tilt grows with the square root of death time and is capped at 1. It reaches the cap
			// when ticksAlive + f3 − 1 = 12.5.
			float f6 = MathHelper.sqrt(((float)boss.ticksAlive + f3 - 1.0f) / 20.0f * 1.6f);
			if (f6 > 1.0f) {
				f6 = 1.0f;
			}
			GlStateManager.rotate(f6 * this.getShadowSize(boss), 0.0f, 0.0f, 1.0f);
		}
	}

	public FishingHookRenderer(RenderManager renderManager) {
		super(renderManager, new DragonModel(0.0f), 0.5f);
		this.model3 = (DragonModel)this.model;
		this.addLayer(new LayerEnchantGlint(this));
		this.addLayer(new LayerDeathExplosion());
	}

	protected void renderBossModel(SegmentedFlyingBoss boss, float f, float f2, float f3, float f4, float f5, float f6) {
		if (boss.ticksAlive > 0) {
			// Alpha test GL_GREATER with a threshold of ticksAlive/200. The threshold rises until
			// it reaches 1 at 200 ticks.
			float f7 = (float)boss.ticksAlive / 200.0f;
			GlStateManager.depthFunc(515);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(516, f7);
			this.bindTexture(FIRE_TEXTURE);
			this.model.render(boss, f, f2, f3, f4, f5, f6);
			GlStateManager.alphaFunc(516, 0.1f);
			// GL_EQUAL, so the next pass draws only at depths equal to those already in the depth
			// buffer.
			GlStateManager.depthFunc(514);
		}
		this.bindEntityTexture(boss);
		this.model.render(boss, f, f2, f3, f4, f5, f6);
		// Hurt tint: a red pass at 50% alpha (SRC_ALPHA, ONE_MINUS_SRC_ALPHA) over equal depth.
		// Texturing and GL_LEQUAL are restored after it.
		if (boss.hurtTime > 0) {
			GlStateManager.depthFunc(514);
			GlStateManager.disableTexture2D();
			GlStateManager.enableBlend();
			GlStateManager.blendFunc(770, 771);
			GlStateManager.color(1.0f, 0.0f, 0.0f, 0.5f);
			this.model.render(boss, f, f2, f3, f4, f5, f6);
			GlStateManager.disableBlend();
			GlStateManager.enableTexture2D();
			GlStateManager.depthFunc(515);
		}
	}

	@Override
	public void renderLiving(LivingEntity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((SegmentedFlyingBoss)entity, d, d2, d3, f, f2);
	}

	protected void renderLine(SegmentedFlyingBoss boss, double d, double d2, double d3, float f) {
		// f2 swings between 0 and 1, so the target is raised by f3 anywhere from 0 to 0.4.
		float f2 = MathHelper.sin(((float)boss.nearestCrystal.ageTicks + f) * 0.2f) / 2.0f + 0.5f;
		float f3 = (f2 * f2 + f2) * 0.2f;
		// Offset from the interpolated boss position to the crystal. Boss position is blended by
		// (1 − f).
		float f4 = (float)(boss.nearestCrystal.posX - boss.posX - (boss.prevPosX - boss.posX) * (double)(1.0f - f));
		float f5 = (float)((double)f3 + boss.nearestCrystal.posY - 1.0 - boss.posY - (boss.prevPosY - boss.posY) * (double)(1.0f - f));
		float f6 = (float)(boss.nearestCrystal.posZ - boss.posZ - (boss.prevPosZ - boss.posZ) * (double)(1.0f - f));
		float f7 = MathHelper.sqrt(f4 * f4 + f6 * f6);
		float f8 = MathHelper.sqrt(f4 * f4 + f5 * f5 + f6 * f6);
		GlStateManager.pushMatrix();
		// The line starts 2 units above the entity position.
		GlStateManager.translate((float)d, (float)d2 + 2.0f, (float)d3);
		// These two turns aim +Z at the crystal, so the strip can be built along Z up to length
		// f8.
		GlStateManager.rotate((float)(-Math.atan2(f6, f4)) * 180.0f / 3.1415927f - 90.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate((float)(-Math.atan2(f7, f5)) * 180.0f / 3.1415927f - 90.0f, 1.0f, 0.0f, 0.0f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		LightingHelper.disableLighting();
		GlStateManager.enableAlpha();
		this.bindTexture(LINE_TEXTURE);
		// 7425 is GL_SMOOTH, so the dark-to-bright colors blend along the strip. 7424 (GL_FLAT) is
		// restored after.
		GlStateManager.shadeModel(7425);
		float f9 = 0.0f - ((float)boss.ticksExisted + f) * 0.01f;
		// f10 − f9 equals length/32, so the texture repeats every 32 units. Both ends scroll 0.01
		// per tick.
		float f10 = MathHelper.sqrt(f4 * f4 + f5 * f5 + f6 * f6) / 32.0f - ((float)boss.ticksExisted + f) * 0.01f;
		int n = 8;
		// triangle strip around the line, dark at the near end and bright at the far end
		builder.begin(5, DefaultVertexFormats.positionTexColorFormat);
		// Runs to i = n so i % n brings the last pair back to the first position and closes the
		// tube. The near ring has radius 0.15 and the far ring 0.75.
		for (int i = 0; i <= n; ++i) {
			float f11 = MathHelper.sin((float)(i % n) * 3.1415927f * 2.0f / (float)n) * 0.75f;
			float f12 = MathHelper.cos((float)(i % n) * 3.1415927f * 2.0f / (float)n) * 0.75f;
			float f13 = (float)(i % n) * 1.0f / (float)n;
			builder.vertex3d(f11 * 0.2f, f12 * 0.2f, 0.0).put2d(f13, f10).color4(0, 0, 0, 255).nextVertex();
			builder.vertex3d(f11, f12, f8).put2d(f13, f9).color4(255, 255, 255, 255).nextVertex();
		}
		context.uploadBuffer();
		GlStateManager.disableAlpha();
		GlStateManager.shadeModel(7424);
		LightingHelper.enableLighting();
		GlStateManager.popMatrix();
	}

	@Override
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((SegmentedFlyingBoss)entity, d, d2, d3, f, f2);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((SegmentedFlyingBoss)entity);
	}

	@Override
	public void renderMob(AbstractMonster entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((SegmentedFlyingBoss)entity, d, d2, d3, f, f2);
	}

	@Override
	protected void applyRotations(LivingEntity entity, float f, float f2, float f3) {
		this.applyBossRotations((SegmentedFlyingBoss)entity, f, f2, f3);
	}

	@Override
	protected void renderModel(LivingEntity entity, float f, float f2, float f3, float f4, float f5, float f6) {
		this.renderBossModel((SegmentedFlyingBoss)entity, f, f2, f3, f4, f5, f6);
	}
}
