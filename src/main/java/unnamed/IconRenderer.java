/*
 * Draws a two-part widget from the shared icons texture, placed up and to the left of the given
 * anchor point. It first resets GL state to white, blended, textured and unlit, and a sky-light
 * color call separates the two textured draws.
 */
package unnamed;

public class IconRenderer {
    public static void drawCloseIcon(final GameClient2 client, final int left, final int top) {
        GlStateManager.disableLighting();
        GlStateManager.enableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.enableAlpha();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(WorldRenderer.ICONS_TEXTURE);
        ColorUtils.drawTexturedRect(left - 158 - 6, top - 24 - 1, 0.0F, 0.0F, 77, 24, 163.0F, 24.0F);
        ColorUtils.drawColorRect(WorldRenderer.getSkyLight(255));
        ColorUtils.drawTexturedRect(left - 79 - 5, top - 24 - 2, 76.0F, 24.0F, 82, 24, 158.0F, 24.0F);
        GlStateManager.popMatrix();
    }
}
