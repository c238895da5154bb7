package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer2
extends Renderer2 {

	/**
	 * Every arrow is drawn with this one texture.
	 */
	private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation(Strings2.strings[0x2AE & 0xBAC]);

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getArrowTexture((FishingHook)entity);
	}

	@Override
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((FishingHook)entity, d, d2, d3, f, f2);
	}

	public ArrowRenderer2(RenderManager renderManager) {
		super(renderManager);
	}

	protected ResourceLocation getArrowTexture(FishingHook hook) {
		return ARROW_TEXTURE;
	}

	/**
	 * Draws the arrow in its own pushed matrix. The base render runs only after popMatrix, so it
	 * sees none of the arrow transforms.
	 */
	public void doRender(FishingHook hook, double d, double d2, double d3, float f, float f2) {
		this.bindEntityTexture(hook);
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)d, (float)d2, (float)d3);
		// Yaw and pitch are blended between the previous and current tick by the partial tick f2.
		GlStateManager.rotate(hook.prevRotationYaw + (hook.rotationYaw - hook.prevRotationYaw) * f2 - 90.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(hook.prevRotationPitch + (hook.rotationPitch - hook.prevRotationPitch) * f2, 0.0f, 0.0f, 1.0f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		int n = 0;
		float f3 = 0.0f;
		float f4 = 0.5f;
		// Shaft UVs on a 32-pixel atlas: v runs 0 to 5/32 and u runs 0 to 0.5. n = 0 picks the
		// first row.
		float f5 = (float)(0 + n * 10) / 32.0f;
		float f6 = (float)(5 + n * 10) / 32.0f;
		float f7 = 0.0f;
		// 0.15625 is 5/32, the width of the tail cap in u.
		float f8 = 0.15625f;
		float f9 = (float)(5 + n * 10) / 32.0f;
		float f10 = (float)(10 + n * 10) / 32.0f;
		float f11 = 0.05625f;
		GlStateManager.enableRescaleNormal();
		// Wobble from the remaining shake time. It stops once the shake time drops to the partial
		// tick or below.
		float f12 = ((float)hook.shakeTime - f2);
		if (f12 > 0.0f) {
			GlStateManager.rotate(-MathHelper.sin(f12 * 3.0f) * f12, 0.0f, 0.0f, 1.0f);
		}
		GlStateManager.rotate(45.0f, 1.0f, 0.0f, 0.0f);
		GlStateManager.scale(f11, f11, f11);
		GlStateManager.translate(-4.0f, 0.0f, 0.0f);
		GL11.glNormal3f(f11, 0.0f, 0.0f);
		// Mode 7 is GL_QUADS. The two cap quads use opposite winding and normals, so the tail
		// shows from both sides.
		builder.begin(7, DefaultVertexFormats.positionTexFormat);
		builder.vertex3d(-7.0, -2.0, -2.0).put2d(f7, f9).nextVertex();
		builder.vertex3d(-7.0, -2.0, 2.0).put2d(f8, f9).nextVertex();
		builder.vertex3d(-7.0, 2.0, 2.0).put2d(f8, f10).nextVertex();
		builder.vertex3d(-7.0, 2.0, -2.0).put2d(f7, f10).nextVertex();
		context.uploadBuffer();
		GL11.glNormal3f(-f11, 0.0f, 0.0f);
		builder.begin(7, DefaultVertexFormats.positionTexFormat);
		builder.vertex3d(-7.0, 2.0, -2.0).put2d(f7, f9).nextVertex();
		builder.vertex3d(-7.0, 2.0, 2.0).put2d(f8, f9).nextVertex();
		builder.vertex3d(-7.0, -2.0, 2.0).put2d(f8, f10).nextVertex();
		builder.vertex3d(-7.0, -2.0, -2.0).put2d(f7, f10).nextVertex();
		context.uploadBuffer();
		// Four 90° turns about X, each adding one shaft quad.
		for (int i = 0; i < 4; ++i) {
			GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
			GL11.glNormal3f(0.0f, 0.0f, f11);
			builder.begin(7, DefaultVertexFormats.positionTexFormat);
			builder.vertex3d(-8.0, -2.0, 0.0).put2d(f3, f5).nextVertex();
			builder.vertex3d(8.0, -2.0, 0.0).put2d(f4, f5).nextVertex();
			builder.vertex3d(8.0, 2.0, 0.0).put2d(f4, f6).nextVertex();
			builder.vertex3d(-8.0, 2.0, 0.0).put2d(f3, f6).nextVertex();
			context.uploadBuffer();
		}
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.render(hook, d, d2, d3, f, f2);
	}
}
