/*
 * Draws an entity, cast to FishingHook, as a textured arrow-shaped mesh made of two square caps
 * facing opposite ways and four shaft quads turned 90° apart about X. The mesh is placed in a
 * pushed matrix that is oriented by interpolated yaw and pitch. render forwards to doRender, which
 * binds the texture that getEntityTexture returns through getArrowTexture. doRender then builds
 * each quad in the shared RenderContext buffer, uploads it, pops the matrix and finally calls the
 * superclass render.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer2
extends Renderer2 {

	/**
	 * One texture shared by every instance; getArrowTexture ignores its argument and returns it.
	 */
	private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation(Strings2.strings[0x2AE & 0xBAC]);

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		// The cast throws ClassCastException for any entity that is not a FishingHook.
		return this.getArrowTexture((FishingHook)entity);
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((FishingHook)entity, x, y, z, entityYaw, partialTicks);
	}

	public ArrowRenderer2(RenderManager renderManager) {
		super(renderManager);
	}

	protected ResourceLocation getArrowTexture(FishingHook hook) {
		return ARROW_TEXTURE;
	}

	public void doRender(FishingHook hook, double x, double y, double z, float entityYaw, float partialTicks) {
		this.bindEntityTexture(hook);
		// Resets the color to opaque white so a color left over from earlier draws does not tint
		// the arrow.
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		// Every transform until the matching popMatrix stays local to this arrow.
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)x, (float)y, (float)z);
		// Yaw and pitch are blended between the previous and current tick by the partial tick partialTicks.
		GlStateManager.rotate(hook.prevRotationYaw + (hook.rotationYaw - hook.prevRotationYaw) * partialTicks - 90.0f, 0.0f, 1.0f, 0.0f);
		// Pitch is applied about Z after yaw about Y. Swapping the two calls would tilt the arrow
		// in world axes instead of along its heading.
		GlStateManager.rotate(hook.prevRotationPitch + (hook.rotationPitch - hook.prevRotationPitch) * partialTicks, 0.0f, 0.0f, 1.0f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		int row = 0;
		float shaftMinU = 0.0f;
		float shaftMaxU = 0.5f;
		// Shaft UVs on a 32-pixel atlas: v runs 0 to 5/32 and u runs 0 to 0.5. row = 0 picks the
		// first row.
		float shaftMinV = (float)(0 + row * 10) / 32.0f;
		float shaftMaxV = (float)(5 + row * 10) / 32.0f;
		// Cap UVs: u runs from 0 to 0.15625 (5/32) and, with row 0, v runs from 5/32 to 10/32.
		// This is a 5-by-5-pixel cell just below the shaft strip.
		float capMinU = 0.0f;
		float capMaxU = 0.15625f;
		float capMinV = (float)(5 + row * 10) / 32.0f;
		float capMaxV = (float)(10 + row * 10) / 32.0f;
		// Converts model units to world units: the 16-unit shaft spans 16 × 0.05625 = 0.9 blocks.
		float scale = 0.05625f;
		// Stays enabled for the scaled draws below and is disabled again just before the matrix is
		// popped.
		GlStateManager.enableRescaleNormal();
		// Shake only applies while shakeTime − partialTicks is positive. For example, shakeTime 3
		// and partialTicks 0.5 give shake 2.5 and a roll of −sin(7.5)·2.5 ≈ −2.35°.
		float shake = ((float)hook.shakeTime - partialTicks);
		if (shake > 0.0f) {
			GlStateManager.rotate(-MathHelper.sin(shake * 3.0f) * shake, 0.0f, 0.0f, 1.0f);
		}
		// Together with the 90° steps in the loop, this leaves the shaft planes 45° off the axes.
		GlStateManager.rotate(45.0f, 1.0f, 0.0f, 0.0f);
		GlStateManager.scale(scale, scale, scale);
		// Shifts the mesh by −4 units, so the shaft's x range −8..8 ends up at −12..4 and the caps
		// at −11.
		GlStateManager.translate(-4.0f, 0.0f, 0.0f);
		GL11.glNormal3f(scale, 0.0f, 0.0f);
		// The two cap quads use opposite winding and normals, so the tail
		// shows from both sides.
		builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
		builder.vertex3d(-7.0, -2.0, -2.0).put2d(capMinU, capMinV).nextVertex();
		builder.vertex3d(-7.0, -2.0, 2.0).put2d(capMaxU, capMinV).nextVertex();
		builder.vertex3d(-7.0, 2.0, 2.0).put2d(capMaxU, capMaxV).nextVertex();
		builder.vertex3d(-7.0, 2.0, -2.0).put2d(capMinU, capMaxV).nextVertex();
		// Each quad is uploaded before the next begin, because the one builder is reused for every
		// quad.
		context.uploadBuffer();
		GL11.glNormal3f(-scale, 0.0f, 0.0f);
		builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
		builder.vertex3d(-7.0, 2.0, -2.0).put2d(capMinU, capMinV).nextVertex();
		builder.vertex3d(-7.0, 2.0, 2.0).put2d(capMaxU, capMinV).nextVertex();
		builder.vertex3d(-7.0, -2.0, 2.0).put2d(capMaxU, capMaxV).nextVertex();
		builder.vertex3d(-7.0, -2.0, -2.0).put2d(capMinU, capMaxV).nextVertex();
		context.uploadBuffer();
		// After four 90° turns the cumulative rotation is back where the loop started.
		for (int i = 0; i < 4; ++i) {
			GlStateManager.rotate(90.0f, 1.0f, 0.0f, 0.0f);
			GL11.glNormal3f(0.0f, 0.0f, scale);
			builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
			builder.vertex3d(-8.0, -2.0, 0.0).put2d(shaftMinU, shaftMinV).nextVertex();
			builder.vertex3d(8.0, -2.0, 0.0).put2d(shaftMaxU, shaftMinV).nextVertex();
			builder.vertex3d(8.0, 2.0, 0.0).put2d(shaftMaxU, shaftMaxV).nextVertex();
			builder.vertex3d(-8.0, 2.0, 0.0).put2d(shaftMinU, shaftMaxV).nextVertex();
			context.uploadBuffer();
		}
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		// Called after popMatrix, so the base class works with the unrotated, unscaled transform.
		super.render(hook, x, y, z, entityYaw, partialTicks);
	}
}
