/*
 * Draws a burst of translucent light beams around a SegmentedFlyingBoss once its ticksAlive
 * counter is positive. The burst grows from a few short beams to sixty longer, wider ones over 200
 * ticks. A fixed-seed Random gives each beam the same direction and size every frame, so beams
 * stay put and new ones are only added as the count rises. Rotations accumulate across the loop
 * inside one pushed matrix, and the GL state changed here is reset before returning.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class LayerDeathExplosion implements RenderLayer {
    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The cast is unchecked, so this layer can only be attached to a renderer of
        // SegmentedFlyingBoss entities; any other entity throws ClassCastException.
        this.renderDeathExplosion((SegmentedFlyingBoss) LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderDeathExplosion(SegmentedFlyingBoss segmentedFlyingBoss, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (segmentedFlyingBoss.ticksAlive > 0) {
            RenderContext renderContext = RenderContext.getSharedContext();
            VertexBuilder vertexBuilder = renderContext.getBuffer();
            LightingHelper.disableLighting();
            // progress reaches 1.0 at 200 ticks. finalPhase stays 0 until progress passes 0.8, then
            // rises to 1. For example, 180 ticks gives progress=0.9 and finalPhase=0.5.
            float progress = ((float) segmentedFlyingBoss.ticksAlive + partialTicks) / 200.0F;
            float finalPhase = 0.0F;

            if (progress > 0.8F) {
                finalPhase = (progress - 0.8F) / 0.2F;
            }

            // The constant seed is what keeps the beam pattern identical from frame to frame.
            Random random = new Random(432L);
            // Blending by source alpha onto ONE, with depth writes off, makes the beams add light
            // without hiding one another.
            GlStateManager.pushAttributes();
            GlStateManager.shadeModel(GL11.GL_SMOOTH);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GlStateManager.enableTexture2D();
            GlStateManager.enableRescaleNormal();
            GlStateManager.depthMask(false);
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0F, -1.0F, -2.0F);

            // Beam count is (progress+progress²)/2*60. At progress=0.5 it is 22.5, giving 23 beams,
            // and at progress=1 it is 60.
            for (int i = 0; (float) i < (progress + progress * progress) / 2.0F * 60.0F; ++i) {
                // Rotations are not reset per beam, so each beam's orientation builds on the one
                // before. The extra progress*90° on the last axis slowly turns the whole set.
                GlStateManager.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(random.nextFloat() * 360.0F + progress * 90.0F, 0.0F, 0.0F, 1.0F);
                // Length runs from 5 to 25 plus up to 10 in the final phase, and width from 1 to 3
                // plus up to 2. At finalPhase=0.5 that adds 5 to the length and 1 to the width.
                float beamLength = random.nextFloat() * 20.0F + 5.0F + finalPhase * 10.0F;
                float beamWidth = random.nextFloat() * 2.0F + 1.0F + finalPhase * 2.0F;
                // Mode 6 is a triangle fan. The centre alpha fades with finalPhase, the tips have alpha
                // 0, and the last vertex repeats the first tip to close the fan.
                vertexBuilder.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.positionColorFormat);
                vertexBuilder.vertex3d(0.0D, 0.0D, 0.0D).color4(255, 255, 255, (int) (255.0F * (1.0F - finalPhase))).nextVertex();
                vertexBuilder.vertex3d(-0.866D * beamWidth, beamLength, -0.5F * beamWidth).color4(255, 0, 255, 0).nextVertex();
                vertexBuilder.vertex3d(0.866D * beamWidth, beamLength, -0.5F * beamWidth).color4(255, 0, 255, 0).nextVertex();
                vertexBuilder.vertex3d(0.0D, beamLength, 1.0F * beamWidth).color4(255, 0, 255, 0).nextVertex();
                vertexBuilder.vertex3d(-0.866D * beamWidth, beamLength, -0.5F * beamWidth).color4(255, 0, 255, 0).nextVertex();
                // Each beam is its own draw, uploaded before the next begin.
                renderContext.uploadBuffer();
            }

            // Undoes the matrix and state changes made above and turns lighting back on after it
            // was disabled at the start.
            GlStateManager.popMatrix();
            GlStateManager.depthMask(true);
            GlStateManager.disableRescaleNormal();
            GlStateManager.restoreAttributes();
            GlStateManager.shadeModel(GL11.GL_FLAT);
            GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableTexture2D();
            GlStateManager.resetColor();
            LightingHelper.enableLighting();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
