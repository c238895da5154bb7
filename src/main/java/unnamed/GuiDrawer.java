/*
 * Every drawing method fills the shared RenderContext buffer with one quad of four vertices and
 * hands it to uploadBuffer before it returns. The plain and gradient fills switch texturing off
 * and blending on, and restore texturing afterwards. The textured methods use whatever texture is
 * bound and get texture coordinates by dividing pixel positions by the texture size.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Drawing helpers shared by screens, buttons and the HUD: filled and gradient rectangles, lines,
 * text and textured rectangles, all in screen pixels. zLevel is the depth textured rectangles are
 * drawn at; the hotbar lowers it while it draws.
 */
public class GuiDrawer {

    /** The tiled dirt background of menus without a world. */
    public static final ResourceLocation BUTTON_TEXTURES = new ResourceLocation(Tokens.of(GuiDrawer.class, 0));
    /** Hearts, armour, food, the crosshair and the experience bar. */
    public static final ResourceLocation ICONS_TEXTURE = new ResourceLocation(Tokens.of(GuiDrawer.class, 1));
    /** Buttons and the hotbar. */
    public static final ResourceLocation WIDGETS_TEXTURE = new ResourceLocation(Tokens.of(GuiDrawer.class, 2));

    /**
     * The instance methods read this for the depth of each vertex; the static methods ignore it.
     */
    public float zLevel;

    /** Fills the rectangle between the two corners, in either order, with an ARGB colour. */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
        // After both swaps left >= right and top >= bottom, and the quad covers the same area
        // either way.
        if (left < right) {
            int swap = left;
            left = right;
            right = swap;
        }

        if (top < bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }

        // The colour int is split into channels from 0 to 1; here an alpha byte of 0 makes the
        // fill invisible, unlike in GlyphColor.
        float alpha = (float) (color >> 24 & 255) / 255.0F;
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        // Every call reuses the shared context's buffer, so begin and uploadBuffer must be paired
        // inside one method.
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        GlStateManager.enableBlend();
        // Texturing is off so the quad shows only the set colour, not the bound texture.
        GlStateManager.disableTexture2D();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // The position-only format carries no colour, so the tint comes from the current colour
        // state.
        GlStateManager.color(red, green, blue, alpha);
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
        // Depth is 0 because a static method cannot read zLevel.
        builder.vertex3d((double) left, (double) bottom, 0.0D).nextVertex();
        builder.vertex3d((double) right, (double) bottom, 0.0D).nextVertex();
        builder.vertex3d((double) right, (double) top, 0.0D).nextVertex();
        builder.vertex3d((double) left, (double) top, 0.0D).nextVertex();
        context.uploadBuffer();
        // Texturing is turned back on and blending off, so later textured draws start from that
        // state.
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /** A line one pixel high from startX to endX, both included. */
    public void drawHorizontalLine(int startX, int endX, int y, int color) {
        if (endX < startX) {
            int swap = startX;
            startX = endX;
            endX = swap;
        }

        // endX + 1 makes the end inclusive: from 5 to 10 the fill spans 5 to 11, which is six
        // pixels.
        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /** A line one pixel wide between startY and endY, both left out. */
    public void drawVerticalLine(int x, int startY, int endY, int color) {
        if (endY < startY) {
            int swap = startY;
            startY = endY;
            endY = swap;
        }

        // Using startY + 1 and endY as the far edge leaves both ends out: from 5 to 10 only rows 6
        // to 9 are filled.
        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /** Fills the rectangle with a colour that runs from topColor at the top to bottomColor. */
    public void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        float topAlpha = (float) (topColor >> 24 & 255) / 255.0F;
        float topRed = (float) (topColor >> 16 & 255) / 255.0F;
        float topGreen = (float) (topColor >> 8 & 255) / 255.0F;
        float topBlue = (float) (topColor & 255) / 255.0F;
        float bottomAlpha = (float) (bottomColor >> 24 & 255) / 255.0F;
        float bottomRed = (float) (bottomColor >> 16 & 255) / 255.0F;
        float bottomGreen = (float) (bottomColor >> 8 & 255) / 255.0F;
        float bottomBlue = (float) (bottomColor & 255) / 255.0F;
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        // Alpha testing is off so the faint parts of a fading gradient are not discarded.
        GlStateManager.disableAlpha();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // Smooth shading blends the colours between the top and bottom vertices, and it is set
        // back to flat afterwards.
        GlStateManager.setShadeModel(GL11.GL_SMOOTH);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
        // The two top vertices take topColor and the two bottom ones take bottomColor, so the
        // colour changes only vertically.
        builder.vertex3d((double) right, (double) top, (double) this.zLevel).color(topRed, topGreen, topBlue, topAlpha).nextVertex();
        builder.vertex3d((double) left, (double) top, (double) this.zLevel).color(topRed, topGreen, topBlue, topAlpha).nextVertex();
        builder.vertex3d((double) left, (double) bottom, (double) this.zLevel).color(bottomRed, bottomGreen, bottomBlue, bottomAlpha).nextVertex();
        builder.vertex3d((double) right, (double) bottom, (double) this.zLevel).color(bottomRed, bottomGreen, bottomBlue, bottomAlpha).nextVertex();
        context.uploadBuffer();
        GlStateManager.setShadeModel(GL11.GL_FLAT);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        // All four changed states are restored, which leaves texturing and alpha testing on and
        // blending off.
        GlStateManager.enableTexture2D();
    }

    /** Draws the text with its shadow, centred on x. */
    public void drawCenteredString(FontRenderer2 font, String text, int x, int y, int color) {
        // Integer division halves the width, so text of odd width sits half a pixel left of
        // centre.
        font.drawString(text, (float) (x - font.getStringWidth(text) / 2), (float) y, color);
    }

    /** Draws the text with its shadow, starting at x. */
    public void drawString(FontRenderer2 font, String text, float x, int y, int color) {
        font.drawString(text, x, (float) y, color);
    }

    /** Draws a part of the bound 256 by 256 texture at its own size. */
    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
        this.drawTexturedRect((float) x, (float) y, textureX, textureY, width, height);
    }

    public void drawTexturedRect(float x, float y, int textureX, int textureY, int width, int height) {
        // This is 1 / 256, which maps pixel positions to texture coordinates; textureX 200 becomes
        // u 0.78125.
        float scale = 0.00390625F;
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        // Vertices go bottom left, bottom right, top right, then top left, each with the matching
        // corner of the texture area.
        builder.vertex3d((double) x, (double) (y + (float) height), (double) this.zLevel).put2d((double) ((float) textureX * scale), (double) ((float) (textureY + height) * scale)).nextVertex();
        builder.vertex3d((double) (x + (float) width), (double) (y + (float) height), (double) this.zLevel).put2d((double) ((float) (textureX + width) * scale), (double) ((float) (textureY + height) * scale)).nextVertex();
        builder.vertex3d((double) (x + (float) width), (double) y, (double) this.zLevel).put2d((double) ((float) (textureX + width) * scale), (double) ((float) textureY * scale)).nextVertex();
        builder.vertex3d((double) x, (double) y, (double) this.zLevel).put2d((double) ((float) textureX * scale), (double) ((float) textureY * scale)).nextVertex();
        context.uploadBuffer();
    }

    /** Draws a sprite of the bound atlas stretched over width by height. */
    public void drawTexturedRectFromIcon(int x, int y, AtlasSprite sprite, int width, int height) {
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        // The sprite's own u and v bounds are used whatever the size, so the sprite is stretched
        // to width by height.
        builder.vertex3d((double) x, (double) (y + height), (double) this.zLevel).put2d((double) sprite.getMinU(), (double) sprite.getMaxV()).nextVertex();
        builder.vertex3d((double) (x + width), (double) (y + height), (double) this.zLevel).put2d((double) sprite.getMaxU(), (double) sprite.getMaxV()).nextVertex();
        builder.vertex3d((double) (x + width), (double) y, (double) this.zLevel).put2d((double) sprite.getMaxU(), (double) sprite.getMinV()).nextVertex();
        builder.vertex3d((double) x, (double) y, (double) this.zLevel).put2d((double) sprite.getMinU(), (double) sprite.getMinV()).nextVertex();
        context.uploadBuffer();
    }

    /** Draws the part of the bound texture at (u, v) at its own size; the texture is textureWidth by textureHeight. */
    public static void drawCustomTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        // Passing width and height as the size of the texture area as well draws it unscaled.
        drawScaledTexturedRect(x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /** Draws the uWidth by vHeight part of the bound texture at (u, v), stretched to width by height. */
    public static void drawScaledTexturedRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float textureWidth, float textureHeight) {
        // Dividing by the texture size gives coordinates from 0 to 1: in a texture 64 wide, u 16
        // with uWidth 16 spans 0.25 to 0.5.
        float scaleU = 1.0F / textureWidth;
        float scaleV = 1.0F / textureHeight;
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        // Depth is 0 here as well, as in drawRect.
        builder.vertex3d((double) x, (double) (y + height), 0.0D).put2d((double) (u * scaleU), (double) ((v + (float) vHeight) * scaleV)).nextVertex();
        builder.vertex3d((double) (x + width), (double) (y + height), 0.0D).put2d((double) ((u + (float) uWidth) * scaleU), (double) ((v + (float) vHeight) * scaleV)).nextVertex();
        builder.vertex3d((double) (x + width), (double) y, 0.0D).put2d((double) ((u + (float) uWidth) * scaleU), (double) (v * scaleV)).nextVertex();
        builder.vertex3d((double) x, (double) y, 0.0D).put2d((double) (u * scaleU), (double) (v * scaleV)).nextVertex();
        context.uploadBuffer();
    }
}
