/*
 * Draws a TntMinecart's block contents, swelling them in the last ticks of a lit fuse and laying a
 * blended white flash over them on alternating five-tick spans. A fuse of -1 or lower skips both
 * effects and only the base contents are drawn.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FireRenderer extends EntityItemModelRenderer<TntMinecart>
{
    public FireRenderer(final RenderManager renderManagerIn) {
        super(renderManagerIn);
    }
    
    @Override
    protected void renderContents(final TntMinecart entitytntminecart, final float float2, final BlockState iblockstate) {
        final int fuseTicks = entitytntminecart.getFuse();
        // fuseTicks - float2 + 1 is the fuse left at this frame; the swell starts below 10.
        // Example: fuse 5, partial 0.5 gives 5.5, n 0.45, after two squarings about 0.041, scale
        // about 1.012.
        if (fuseTicks > -1 && fuseTicks - float2 + 1.0f < 10.0f) {
            float n = 1.0f - (fuseTicks - float2 + 1.0f) / 10.0f;
            n = MathHelper.c(n, 0.0f, 1.0f);
            n *= n;
            n *= n;
            final float n2 = 1.0f + n * 0.3f;
            GlStateManager.scale(n2, n2, n2);
        }
        // The scale is applied before the base draw, so the contents come out at the swollen size.
        super.renderContents(entitytntminecart, float2, iblockstate);
        // fuseTicks / 5 % 2 is 0 for ticks 0 to 4, 10 to 14 and so on, so the flash shows on every
        // other five-tick span.
        if (fuseTicks > -1 && fuseTicks / 5 % 2 == 0) {
            final BlockRenderer blockRendererDispatcher = GameClient2.getInstance().getBlockRenderer();
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            // Alpha drops slowly as the fuse grows: fuse 20 and partial 0 give (1 - 21/100) * 0.8
            // = 0.632.
            GlStateManager.color(1.0f, 1.0f, 1.0f, (1.0f - (fuseTicks - float2 + 1.0f) / 100.0f) * 0.8f);
            GlStateManager.pushMatrix();
            blockRendererDispatcher.updateProgress(ObjectRegistry.bfB.getDefaultState(), 1.0f);
            GlStateManager.popMatrix();
            // Colour, blend, lighting and texturing are restored so later draws are not tinted or
            // left unlit.
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture2D();
        }
    }
}
