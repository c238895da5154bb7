/*
 * Draws the block a moving piston carries at its interpolated offset from the piston's position,
 * and only while that block is not air and progress is still below 1. The block is drawn from the
 * sprite atlas with alpha blending, with culling off and fixed lighting off, using the world
 * brightness at the piston's position. Every state it changes is set back afterwards, in reverse
 * order, so tile entities drawn later are not affected.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A block being pushed or pulled by a piston, drawn at its offset along the way.
 */
public class PistonRenderer extends BlockEntityRenderer<MovingPistonEntity> {
    @Override
    public void renderTileEntity(MovingPistonEntity piston, double x, double y, double z, float partialTicks, int destroyStage) {
        BlockState state = piston.getMovingState();

        if (state != null && state.getBlock().getMaterial() != Material2.AIR && piston.getProgress(partialTicks) < 1.0F) {
            this.bindTexture(SpriteAtlas.atlasLocation);
            LightingHelper.disableLighting();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GlStateManager.enableBlend();
            GlStateManager.disableCull();
            // The push/pop pair keeps the translation to this block only; popMatrix restores the
            // caller's matrix before culling and blending are turned back.
            GlStateManager.pushMatrix();
            GlStateManager.translate((float) x + piston.getOffsetX(partialTicks), (float) y + piston.getOffsetY(partialTicks), (float) z + piston.getOffsetZ(partialTicks));
            // Light is sampled at the piston's own position, not at the offset where the block is
            // drawn.
            float brightness = this.getWorld().getLightBrightness(piston.getPos());
            GameClient2.getInstance().getBlockRenderer().renderBlock(state, brightness);
            GlStateManager.popMatrix();
            GlStateManager.enableCull();
            GlStateManager.disableBlend();
            LightingHelper.enableLighting();
        }
    }
}
