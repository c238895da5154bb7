/*
 * Draws, with the player's cape texture, the part the renderer's model draws through renderHand,
 * swung by how far the chasing position lags behind the player's position so it trails movement.
 * It requires remote info, visibility, the cape model part turned on and a non-null cape texture.
 * The lag is split into forward and sideways parts in the body's yaw; the forward part is clamped
 * to 0..165 and a vertical lift to -6..32. Walking bob, plus either model scale or sneaking, then
 * adds to the lift before three rotations pose the part.
 */
package unnamed;

public class LayerFishingLine implements RenderLayer
{
    private final HumanoidRenderer renderer;

    public void renderFishingLine(AbstractClientPlayer playerIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Any failing check returns before the matrix is pushed, so no pop is left unmatched.
        if (!playerIn.hasRemoteInfo() || playerIn.isInvisible() || !playerIn.isWearing(PlayerModelPart.CAPE) || playerIn.getCapeTexture() == null) {
            return;
        }

        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.bindTexture(playerIn.getCapeTexture());
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.0F, 0.125F);
        // dx–dz are the offsets from the interpolated player position to the interpolated chasing
        // position.
        double dx = playerIn.prevChasingPosX + (playerIn.chasingPosX - playerIn.prevChasingPosX) * partialTicks - (playerIn.prevPosX + (playerIn.posX - playerIn.prevPosX) * partialTicks);
        double dy = playerIn.prevChasingPosY + (playerIn.chasingPosY - playerIn.prevChasingPosY) * partialTicks - (playerIn.prevPosY + (playerIn.posY - playerIn.prevPosY) * partialTicks);
        double dz = playerIn.prevChasingPosZ + (playerIn.chasingPosZ - playerIn.prevChasingPosZ) * partialTicks - (playerIn.prevPosZ + (playerIn.posZ - playerIn.prevPosZ) * partialTicks);
        float bodyYaw = playerIn.prevRenderYawOffset + (playerIn.renderYawOffset - playerIn.prevRenderYawOffset) * partialTicks;
        // A unit vector of the body's facing: at bodyYaw=0, facingX=0 and facingZ=-1; at 90,
        // facingX=1 and facingZ≈0.
        double facingX = MathHelper.sin(bodyYaw * (float) Math.PI / 180.0F);
        double facingZ = -MathHelper.cos(bodyYaw * (float) Math.PI / 180.0F);
        // Vertical lift is dy*10 clamped to [-6,32]. For example, dy=0.5 gives 5 and dy=-1 gives
        // -6.
        float lift = MathHelper.clamp((float) dy * 10.0F, -6.0F, 32.0F);
        // forwardSwing is the forward swing (clamped to [0,165] below) and sidewaysSwing is the sideways swing, both in
        // body-yaw space and scaled by 100.
        float forwardSwing = (float) (dx * facingX + dz * facingZ) * 100.0F;
        // Example at bodyYaw=0 with dx=0.3 and dz=-0.5: forwardSwing=(0.3*0 + (-0.5)(-1))*100=50
        // and sidewaysSwing=(0.3*(-1) - (-0.5)*0)*100=-30.
        float sidewaysSwing = (float) (dx * facingZ - dz * facingX) * 100.0F;

        // Negative forward offsets are cut to zero, so they add no forward rotation.
        if (forwardSwing < 0.0F) {
            forwardSwing = 0.0F;
        }

        if (forwardSwing > 165.0F) {
            forwardSwing = 165.0F;
        }

        // With scaled models on, the 25-unit lift and the shift always apply, each multiplied by
        // the entity's scale, instead of only while sneaking.
        if (ClientSettings.INSTANCE.scaledModels.getBooleanValue()) {
            float movementFactor = playerIn.prevLandMovementFactor + (playerIn.landMovementFactor - playerIn.prevLandMovementFactor) * partialTicks;
            // Walking bob is cos(distance*6)*32 scaled by the interpolated movement factor, so a
            // factor of 0 adds nothing.
            lift = (float) (lift + MathHelper.cos((playerIn.prevDistanceWalked + (playerIn.distanceWalked - playerIn.prevDistanceWalked) * partialTicks) * 6.0F) * 32.0F * movementFactor + 25.0D * playerIn.getScaleProvider().getScale());
            GlStateManager.translate(0.0D, 0.142D * playerIn.getScaleProvider().getScale(), -0.0178D * playerIn.getScaleProvider().getScale());
            // The X rotation is a fixed 6° plus half the forward swing plus the lift;
            // forwardSwing=50 and lift=5 give 36°.
            GlStateManager.rotate(6.0F + forwardSwing / 2.0F + lift, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(sidewaysSwing / 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(-sidewaysSwing / 2.0F, 0.0F, 1.0F, 0.0F);
            // The part is turned 180° about Y before drawing, and each branch pops its own matrix.
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            this.renderer.getModel().renderHand(0.0625F);
            GlStateManager.popMatrix();
        } else {
            float movementFactor = playerIn.prevLandMovementFactor + (playerIn.landMovementFactor - playerIn.prevLandMovementFactor) * partialTicks;
            lift += MathHelper.cos((playerIn.prevDistanceWalked + (playerIn.distanceWalked - playerIn.prevDistanceWalked) * partialTicks) * 6.0F) * 32.0F * movementFactor;

            if (playerIn.isSneaking()) {
                lift += 25.0F;
                GlStateManager.translate(0.0F, 0.142F, -0.0178F);
            }

            GlStateManager.rotate(6.0F + forwardSwing / 2.0F + lift, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(sidewaysSwing / 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(-sidewaysSwing / 2.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            this.renderer.getModel().renderHand(0.0625F);
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderFishingLine((AbstractClientPlayer)LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    public LayerFishingLine(HumanoidRenderer playerRendererIn)
    {
        this.renderer = playerRendererIn;
    }
}
