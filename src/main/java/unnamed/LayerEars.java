/*
 * Draws two ear boxes on the head of one player, matched by name, when that player uses the slim
 * model and is not invisible. Each ear is placed by rotating into the head's interpolated yaw and
 * pitch, offsetting, and rotating back. It is then drawn from the renderer's model with the
 * player's skin bound.
 */
package unnamed;

public class LayerEars implements RenderLayer {
    private final HumanoidRenderer renderer;

    public void renderEars(AbstractClientPlayer AbstractClientPlayer, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The name comparison comes first, so other players skip everything else.
        if (AbstractClientPlayer.getName().equals(Strings2.strings[651]) && AbstractClientPlayer.hasSlimModel() && !AbstractClientPlayer.isInvisible()) {
            this.renderer.bindTexture(AbstractClientPlayer.getSkinTexture());

            // i=0 places one ear at x=-0.375 and i=1 places the other at x=+0.375.
            for (int i = 0; i < 2; ++i) {
                // relativeYaw is head yaw relative to the body, interpolated for this frame.
                float relativeYaw = AbstractClientPlayer.prevRotationYaw + (AbstractClientPlayer.rotationYaw - AbstractClientPlayer.prevRotationYaw) * partialTicks - (AbstractClientPlayer.prevRenderYawOffset + (AbstractClientPlayer.renderYawOffset - AbstractClientPlayer.prevRenderYawOffset) * partialTicks);
                float pitch = AbstractClientPlayer.prevRotationPitch + (AbstractClientPlayer.rotationPitch - AbstractClientPlayer.prevRotationPitch) * partialTicks;
                GlStateManager.pushMatrix();
                GlStateManager.rotate(relativeYaw, 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
                GlStateManager.translate(0.375F * (float) (i * 2 - 1), 0.0F, 0.0F);
                GlStateManager.translate(0.0F, -0.375F, 0.0F);
                // Undoing the head rotation after the offset keeps the ear's position tied to the
                // head while its own orientation returns to the body frame.
                GlStateManager.rotate(-pitch, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-relativeYaw, 0.0F, 1.0F, 0.0F);
                // The 4/3 factor enlarges the ear box evenly on all three axes.
                float earScale = 1.3333334F;
                GlStateManager.scale(earScale, earScale, earScale);
                this.renderer.getModel().renderEars(0.0625F);
                // Each ear is pushed and popped, so the second ear starts from the same matrix as
                // the first.
                GlStateManager.popMatrix();
            }
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderEars((AbstractClientPlayer) LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public LayerEars(HumanoidRenderer rendererIn) {
        this.renderer = rendererIn;
    }
}
