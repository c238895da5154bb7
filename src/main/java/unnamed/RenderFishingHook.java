/*
 * Draws a fishing hook as a quad facing the viewer. When the hook has an angler it also draws a
 * sagging black line from the angler's rod to the hook. The quad shows a fixed 1/16-wide cell of
 * the texture the hook reports. The line's start point follows the rod, using head angles and
 * swing, for the local player in first person. Otherwise it is placed relative to the angler's
 * body. The line is a 16-segment strip, after which texturing is turned back on and the parent
 * render runs; both happen only when an angler exists.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderFishingHook extends Renderer2
{
    private static final ResourceLocation hookTexture = new ResourceLocation(Strings.strings[0x1352 & ~0x5f2d]);

    public RenderFishingHook(RenderManager renderManager)
    {
        super(renderManager);
    }

    public void renderFishingLine(FishingHook2 hook, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableRescaleNormal();
        // Half scale, so the unit quad below comes out 0.5 wide and 0.5 tall.
        float scale = 0.5F;
        GlStateManager.scale(scale, scale, scale);
        this.setupEntity(hook);
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder buffer = tessellator.getBuffer();
        int i = 1;
        int j = 2;
        float width = 1.0F;
        float offsetX = 0.5F;
        float minU = 0.0625F;
        float maxU = 0.125F;
        float minV = 0.125F;
        float maxV = 0.1875F;
        // The same yaw-then-pitch turn as a billboard, so the quad faces the viewer.
        GlStateManager.rotate(180.0F - this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // offsetX centres the quad on X, and it spans -0.5 to 0.5 on Y. Its UVs cover U 0.0625 to
        // 0.125 and V 0.125 to 0.1875, with 0.1875 on the bottom edge.
        buffer.vertex3d(0.0D - offsetX, -0.5D, 0.0D).put2d(0.0625D, 0.1875D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(width - offsetX, -0.5D, 0.0D).put2d(0.125D, 0.1875D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(width - offsetX, 0.5D, 0.0D).put2d(0.125D, 0.125D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(0.0D - offsetX, 0.5D, 0.0D).put2d(0.0625D, 0.125D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.uploadBuffer();

        GlStateManager.disableRescaleNormal();
        // The matrix is popped before the line is built, so the line is drawn in the caller's
        // frame, where (x, y, z) is the hook.
        GlStateManager.popMatrix();
        GlStateManager.disableBlend();

        // Without an angler, only the hook quad is drawn and the parent render is skipped.
        if (hook.angler != null)
        {
            // swingArc = sin(sqrt(swing) * pi) is 0 at swing 0 and at swing 1, and peaks at swing 0.25.
            float swing = hook.angler.getSwingProgress(partialTicks);
            float swingArc = MathHelper.sin(MathHelper.sqrt(swing) * (float)Math.PI);
            // Rod tip offset in the angler's local frame. It is turned by the interpolated pitch
            // and yaw, then swung by swingArc, adding up to 0.5 radians of yaw and 0.7 of pitch at
            // the peak of the swing.
            Vec3 rodOffset = new Vec3(-0.36D, 0.03D, 0.35D);
            rodOffset = rodOffset.rotatePitch(-(hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * partialTicks) * (float)Math.PI / 180.0F);
            rodOffset = rodOffset.rotateYaw(-(hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * partialTicks) * (float)Math.PI / 180.0F);
            rodOffset = rodOffset.rotateYaw(swingArc * 0.5F);
            rodOffset = rodOffset.rotatePitch(-swingArc * 0.7F);
            // In the first-person case the start is the interpolated angler position plus the
            // rotated rod offset.
            double startX = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * (double)partialTicks + rodOffset.xCoord;
            double startY = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * (double)partialTicks + rodOffset.yCoord;
            double startZ = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * (double)partialTicks + rodOffset.zCoord;
            // In first person the eye height stays in verticalOffset and is added to the vertical span below.
            double verticalOffset = (double)hook.angler.getEyeHeight();

            // Third-person view or another player's hook: start the line at the body instead of the held rod
            if (this.renderManager.renderOptions != null && this.renderManager.renderOptions.thirdPersonView > 0 || hook.angler != GameClient2.getInstance().player)
            {
                // Interpolated body yaw in radians, used to place the start point beside and in
                // front of the body.
                float bodyYaw = (hook.angler.prevRenderYawOffset + (hook.angler.renderYawOffset - hook.angler.prevRenderYawOffset) * partialTicks) * (float)Math.PI / 180.0F;
                double sinYaw = (double)MathHelper.sin(bodyYaw);
                double cosYaw = (double)MathHelper.cos(bodyYaw);
                // The point is 0.35 to the side and 0.8 forward of the body, using the render yaw
                // offset. verticalOffset is reused as a sneak drop of -0.1875.
                startX = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * (double)partialTicks - cosYaw * 0.35D - sinYaw * 0.8D;
                // The start height is the interpolated Y plus the eye height minus 0.45, so it
                // sits below the eyes.
                startY = hook.angler.prevPosY + verticalOffset + (hook.angler.posY - hook.angler.prevPosY) * (double)partialTicks - 0.45D;
                startZ = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * (double)partialTicks - sinYaw * 0.35D + cosYaw * 0.8D;
                // This must stay after startY, which still needs the eye height held in
                // verticalOffset. Moving it above startY would leave the eye height out of the
                // start point.
                verticalOffset = hook.angler.isSneaking() ? -0.1875D : 0.0D;
            }

            double hookX = hook.prevPosX + (hook.posX - hook.prevPosX) * (double)partialTicks;
            // The +0.25 here cancels the +0.25 added to every line vertex. At progress 1 the
            // vertex therefore lands on the start point plus verticalOffset, and at progress 0 it
            // sits 0.25 above the hook origin.
            double hookY = hook.prevPosY + (hook.posY - hook.prevPosY) * (double)partialTicks + 0.25D;
            double hookZ = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * (double)partialTicks;
            // Each difference is narrowed to float precision before it is used.
            double dx = (double)((float)(startX - hookX));
            double dy = (double)((float)(startY - hookY)) + verticalOffset;
            double dz = (double)((float)(startZ - hookZ));
            GlStateManager.disableTexture2D();
            GlStateManager.enableBlend();
            // Texturing is off for a plain coloured line and comes back on after upload.
            buffer.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionColorFormat);
            int segments = 16;

            // Steps 0 to 16 inclusive give 17 vertices, which make 16 segments of the strip.
            for (int step = 0; step <= 16; ++step)
            {
                float progress = (float)step / 16.0F;
                // Vertical position follows (t*t + t)/2 to make the line sag. At t = 0.5 it
                // reaches 0.375 of dy, while X and Z are already at 0.5.
                buffer.vertex3d(x + dx * (double)progress, y + dy * (double)(progress * progress + progress) * 0.5D + 0.25D, z + dz * (double)progress).color4(0, 0, 0, 255).nextVertex();
            }

            tessellator.uploadBuffer();
            GlStateManager.enableTexture2D();
            // This is reached only for hooks with an angler.
            super.renderGeneric(hook, x, y, z, entityYaw, partialTicks);
        }
    }

    protected ResourceLocation getTexture(FishingHook2 entity)
    {
        return hookTexture;
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((FishingHook2)entity);
    }

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderFishingLine((FishingHook2)entity, x, y, z, entityYaw, partialTicks);
    }
}
