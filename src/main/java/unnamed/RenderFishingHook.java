package unnamed;

public class RenderFishingHook extends Renderer2
{
    private static final ResourceLocation hookTexture = new ResourceLocation(Strings.strings[0x1352 & ~0x5f2d]);

    public RenderFishingHook(RenderManager renderManager)
    {
        super(renderManager);
    }

    /**
     * Draws the hook as a half-scale billboard. Only when it has an angler does it also draw a
     * black line from the rod or body to the hook.
     */
    public void renderFishingLine(FishingHook2 hook, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableRescaleNormal();
        float f = 0.5F;
        GlStateManager.scale(f, f, f);
        this.setupEntity(hook);
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder buffer = tessellator.getBuffer();
        int i = 1;
        int j = 2;
        float f1 = 1.0F;
        float f2 = 0.5F;
        float f3 = 0.0625F;
        float f4 = 0.125F;
        float f5 = 0.125F;
        float f6 = 0.1875F;
        GlStateManager.rotate(180.0F - this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
        buffer.begin(7, DefaultVertexFormats.positionTexNormalPadFormat);
        // Texture coordinates select one 1/16 by 1/16 cell: U 0.0625 to 0.125, V 0.125 to 0.1875.
        buffer.vertex3d(0.0D - f2, -0.5D, 0.0D).put2d(0.0625D, 0.1875D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(f1 - f2, -0.5D, 0.0D).put2d(0.125D, 0.1875D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(f1 - f2, 0.5D, 0.0D).put2d(0.125D, 0.125D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(0.0D - f2, 0.5D, 0.0D).put2d(0.0625D, 0.125D).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.uploadBuffer();

        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();

        if (hook.angler != null)
        {
            // f8 = sin(sqrt(swing) * pi) is 0 at swing 0 and at swing 1, and peaks at swing 0.25.
            float f7 = hook.angler.getSwingProgress(partialTicks);
            float f8 = MathHelper.sin(MathHelper.sqrt(f7) * (float)Math.PI);
            Vec3 vec3d = new Vec3(-0.36D, 0.03D, 0.35D);
            // The rod-tip offset is turned by the interpolated pitch and then the yaw, converted
            // from degrees to radians. It is then swung further by the arm swing.
            vec3d = vec3d.rotatePitch(-(hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * partialTicks) * (float)Math.PI / 180.0F);
            vec3d = vec3d.rotateYaw(-(hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * partialTicks) * (float)Math.PI / 180.0F);
            vec3d = vec3d.rotateYaw(f8 * 0.5F);
            vec3d = vec3d.rotatePitch(-f8 * 0.7F);
            double d4 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * (double)partialTicks + vec3d.xCoord;
            double d5 = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * (double)partialTicks + vec3d.yCoord;
            double d6 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * (double)partialTicks + vec3d.zCoord;
            // In first person the eye height stays in d3 and is added to the vertical span below.
            double d3 = (double)hook.angler.getEyeHeight();

            // Third-person view or another player's hook: start the line at the body instead of the held rod
            if (this.renderManager.renderOptions != null && this.renderManager.renderOptions.thirdPersonView > 0 || hook.angler != GameClient2.getInstance().player)
            {
                float f9 = (hook.angler.prevRenderYawOffset + (hook.angler.renderYawOffset - hook.angler.prevRenderYawOffset) * partialTicks) * (float)Math.PI / 180.0F;
                double d0 = (double)MathHelper.sin(f9);
                double d1 = (double)MathHelper.cos(f9);
                // The point is 0.35 to the side and 0.8 forward of the body, using the render yaw
                // offset. d3 is reused as a sneak drop of -0.1875.
                d4 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * (double)partialTicks - d1 * 0.35D - d0 * 0.8D;
                d5 = hook.angler.prevPosY + d3 + (hook.angler.posY - hook.angler.prevPosY) * (double)partialTicks - 0.45D;
                d6 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * (double)partialTicks - d0 * 0.35D + d1 * 0.8D;
                d3 = hook.angler.isSneaking() ? -0.1875D : 0.0D;
            }

            double d7 = hook.prevPosX + (hook.posX - hook.prevPosX) * (double)partialTicks;
            double d8 = hook.prevPosY + (hook.posY - hook.prevPosY) * (double)partialTicks + 0.25D;
            double d9 = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * (double)partialTicks;
            double d10 = (double)((float)(d4 - d7));
            double d11 = (double)((float)(d5 - d8)) + d3;
            double d12 = (double)((float)(d6 - d9));
            GlStateManager.disableTexture2D();
            GlStateManager.enableBlend();
            // Mode 3 is a GL line strip, so the 17 vertices below form one connected line.
            buffer.begin(3, DefaultVertexFormats.positionColorFormat);
            int k = 16;

            for (int l = 0; l <= 16; ++l)
            {
                float f10 = (float)l / 16.0F;
                // Vertical position follows (t*t + t)/2 to make the line sag. At t = 0.5 it
                // reaches 0.375 of d11, while X and Z are already at 0.5.
                buffer.vertex3d(x + d10 * (double)f10, y + d11 * (double)(f10 * f10 + f10) * 0.5D + 0.25D, z + d12 * (double)f10).color4(0, 0, 0, 255).nextVertex();
            }

            tessellator.uploadBuffer();
            GlStateManager.popMatrix();
            GlStateManager.enableTexture2D();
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
