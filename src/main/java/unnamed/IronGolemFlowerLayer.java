/*
 * Render layer that draws a flower block in the golem's hand. It reads the arm angle from the
 * renderer's main model, so the block follows however IronGolemModel posed the arm this frame.
 * Nothing is drawn for entities that are not ShooterCreatures or whose anger ticks are zero.
 */
package unnamed;

/**
 * The iron golem offering a flower: while its flower timer runs, a poppy is drawn in its right
 * hand, raised with the arm.
 */
public class IronGolemFlowerLayer implements RenderLayer<LivingEntity> {
    private final LivingRenderer renderer;

    public IronGolemFlowerLayer(LivingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (entity instanceof ShooterCreature && ((ShooterCreature) entity).getAngerTicks() != 0) {
            GlStateManager.enableRescaleNormal();
            GlStateManager.pushMatrix();
            // Stays 0 if the main model is some other model, so the flower is drawn at the fixed
            // 5-degree tilt.
            float armAngle = 0.0F;

            if (this.renderer.getMainModel() instanceof IronGolemModel) {
                armAngle = ((IronGolemModel) this.renderer.getMainModel()).rightArm.rotateAngleX;
            }

            // The arm angle is in radians and rotate takes degrees: an arm at -0.8 rad tilts the
            // flower 5 - 45.8 ≈ -40.8 degrees.
            GlStateManager.rotate(5.0F + 180.0F * armAngle / (float) Math.PI, 1.0F, 0.0F, 0.0F);
            GlStateManager.translate(-0.9375F, -0.625F, -0.9375F);
            GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            int light = entity.getBrightnessForRender(partialTicks);
            // Splits the packed brightness into its low and high 16-bit halves, which become
            // lightmap coordinates on texture unit 1.
            GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) (light % 65536), (float) (light / 65536));
            // Resets the colour to white so a tint left by earlier drawing does not colour the
            // flower.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The block renderer draws from the block atlas, so it must be bound first.
            this.renderer.bindTexture(SpriteAtlas.atlasLocation);
            GameClient2.getInstance().getBlockRenderer().renderBlock(Blocks.RED_FLOWER.getDefaultState(), 1.0F);
            // The push/pop and the rescale-normal enable/disable are paired, so the layer leaves
            // matrix and normal state as it found it.
            GlStateManager.popMatrix();
            GlStateManager.disableRescaleNormal();
        }
    }
}
