package unnamed;

import org.lwjgl.opengl.GL11;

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

	public void doRender(SegmentedFlyingBoss boss, double x, double y, double z, float entityYaw, float partialTicks) {
		DisplayState.update(boss, false);
		super.renderMob(boss, x, y, z, entityYaw, partialTicks);
		// The line is drawn only while nearestCrystal is non-null.
		if (boss.nearestCrystal != null) {
			this.renderLine(boss, x, y, z, partialTicks);
		}
	}

	protected void applyBossRotations(SegmentedFlyingBoss boss, float ageInTicks, float rotationYaw, float partialTicks) {
		// Yaw comes from the position history 7 entries back. Pitch is 10 times the Y difference
		// between entries 5 and 10.
		float yaw = (float)boss.getMovementOffsets(7, partialTicks)[0];
		float pitch = (float)(boss.getMovementOffsets(5, partialTicks)[1] - boss.getMovementOffsets(10, partialTicks)[1]);
		GlStateManager.rotate(-yaw, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(pitch * 10.0f, 1.0f, 0.0f, 0.0f);
		GlStateManager.translate(0.0f, 0.0f, 1.0f);
		if (boss.ticksAlive > 0) {
			// Tilt grows with the square root of death time and is capped at 1. It reaches the cap
			// when ticksAlive + partialTicks − 1 = 12.5.
			float tilt = MathHelper.sqrt(((float)boss.ticksAlive + partialTicks - 1.0f) / 20.0f * 1.6f);
			if (tilt > 1.0f) {
				tilt = 1.0f;
			}
			GlStateManager.rotate(tilt * this.getShadowSize(boss), 0.0f, 0.0f, 1.0f);
		}
	}

	public FishingHookRenderer(RenderManager renderManager) {
		super(renderManager, new DragonModel(0.0f), 0.5f);
		this.model3 = (DragonModel)this.model;
		this.addLayer(new LayerEnchantGlint(this));
		this.addLayer(new LayerDeathExplosion());
	}

	protected void renderBossModel(SegmentedFlyingBoss boss, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		if (boss.ticksAlive > 0) {
			// Alpha test GL_GREATER with a threshold of ticksAlive/200. The threshold rises until
			// it reaches 1 at 200 ticks.
			float alphaThreshold = (float)boss.ticksAlive / 200.0f;
			GlStateManager.depthFunc(GL11.GL_LEQUAL);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(GL11.GL_GREATER, alphaThreshold);
			this.bindTexture(FIRE_TEXTURE);
			this.model.render(boss, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
			GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
			// GL_EQUAL, so the next pass draws only at depths equal to those already in the depth
			// buffer.
			GlStateManager.depthFunc(GL11.GL_EQUAL);
		}
		this.bindEntityTexture(boss);
		this.model.render(boss, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// Hurt tint: a red pass at 50% alpha (SRC_ALPHA, ONE_MINUS_SRC_ALPHA) over equal depth.
		// Texturing and GL_LEQUAL are restored after it.
		if (boss.hurtTime > 0) {
			GlStateManager.depthFunc(GL11.GL_EQUAL);
			GlStateManager.disableTexture2D();
			GlStateManager.enableBlend();
			GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GlStateManager.color(1.0f, 0.0f, 0.0f, 0.5f);
			this.model.render(boss, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
			GlStateManager.disableBlend();
			GlStateManager.enableTexture2D();
			GlStateManager.depthFunc(GL11.GL_LEQUAL);
		}
	}

	@Override
	public void renderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((SegmentedFlyingBoss)entity, x, y, z, entityYaw, partialTicks);
	}

	protected void renderLine(SegmentedFlyingBoss boss, double x, double y, double z, float partialTicks) {
		// swing swings between 0 and 1, so the target is raised by lift anywhere from 0 to 0.4.
		float swing = MathHelper.sin(((float)boss.nearestCrystal.ageTicks + partialTicks) * 0.2f) / 2.0f + 0.5f;
		float lift = (swing * swing + swing) * 0.2f;
		// Offset from the interpolated boss position to the crystal. Boss position is blended by
		// (1 − partialTicks).
		float dx = (float)(boss.nearestCrystal.posX - boss.posX - (boss.prevPosX - boss.posX) * (double)(1.0f - partialTicks));
		float dy = (float)((double)lift + boss.nearestCrystal.posY - 1.0 - boss.posY - (boss.prevPosY - boss.posY) * (double)(1.0f - partialTicks));
		float dz = (float)(boss.nearestCrystal.posZ - boss.posZ - (boss.prevPosZ - boss.posZ) * (double)(1.0f - partialTicks));
		float horizontalDistance = MathHelper.sqrt(dx * dx + dz * dz);
		float distance = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
		GlStateManager.pushMatrix();
		// The line starts 2 units above the entity position.
		GlStateManager.translate((float)x, (float)y + 2.0f, (float)z);
		// These two turns aim +Z at the crystal, so the strip can be built along Z up to length
		// distance.
		GlStateManager.rotate((float)(-Math.atan2(dz, dx)) * 180.0f / 3.1415927f - 90.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate((float)(-Math.atan2(horizontalDistance, dy)) * 180.0f / 3.1415927f - 90.0f, 1.0f, 0.0f, 0.0f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		LightingHelper.disableLighting();
		GlStateManager.enableAlpha();
		this.bindTexture(LINE_TEXTURE);
		// The dark-to-bright colors blend along the strip. GL_FLAT is
		// restored after.
		GlStateManager.shadeModel(GL11.GL_SMOOTH);
		float farV = 0.0f - ((float)boss.ticksExisted + partialTicks) * 0.01f;
		// nearV − farV equals length/32, so the texture repeats every 32 units. Both ends scroll 0.01
		// per tick.
		float nearV = MathHelper.sqrt(dx * dx + dy * dy + dz * dz) / 32.0f - ((float)boss.ticksExisted + partialTicks) * 0.01f;
		int segments = 8;
		// triangle strip around the line, dark at the near end and bright at the far end
		builder.begin(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.positionTexColorFormat);
		// Runs to i = segments so i % segments brings the last pair back to the first position and closes the
		// tube. The near ring has radius 0.15 and the far ring 0.75.
		for (int i = 0; i <= segments; ++i) {
			float ringX = MathHelper.sin((float)(i % segments) * 3.1415927f * 2.0f / (float)segments) * 0.75f;
			float ringY = MathHelper.cos((float)(i % segments) * 3.1415927f * 2.0f / (float)segments) * 0.75f;
			float ringU = (float)(i % segments) * 1.0f / (float)segments;
			builder.vertex3d(ringX * 0.2f, ringY * 0.2f, 0.0).put2d(ringU, nearV).color4(0, 0, 0, 255).nextVertex();
			builder.vertex3d(ringX, ringY, distance).put2d(ringU, farV).color4(255, 255, 255, 255).nextVertex();
		}
		context.uploadBuffer();
		GlStateManager.disableAlpha();
		GlStateManager.shadeModel(GL11.GL_FLAT);
		LightingHelper.enableLighting();
		GlStateManager.popMatrix();
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((SegmentedFlyingBoss)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((SegmentedFlyingBoss)entity);
	}

	@Override
	public void renderMob(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((SegmentedFlyingBoss)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
		this.applyBossRotations((SegmentedFlyingBoss)entity, ageInTicks, rotationYaw, partialTicks);
	}

	@Override
	protected void renderModel(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.renderBossModel((SegmentedFlyingBoss)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}
}
