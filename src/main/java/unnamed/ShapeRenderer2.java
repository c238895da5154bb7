/*
 * Rectangle primitives built on either the shared vertex buffer or immediate-mode glBegin/glEnd:
 * flat rectangles, thin borders, four-bar frames, vertical and four-corner gradients, and rounded
 * rectangles, filled or outlined. Rounded shapes are straight pieces plus quarter-circle arcs of
 * 18 segments. The public color overloads apply the packed color first and then call a private
 * routine that draws with whatever color is current, so the color step must come before the
 * geometry. drawRect is the building block for drawRoundedRect and drawRectBorder. Drawing methods
 * switch texturing off and blending on, then at the end switch texturing on and blending off,
 * whatever state was found on entry.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public class ShapeRenderer2 extends TextRenderer {

    /**
     * Int convenience overload: widens the edges to float and forwards to the nine-argument float
     * version.
     */
    public static void drawGradientRect(int left, int top, int right, int bottom,
                                        int topColor, int top2Color, int bottomColor, int bottom2Color, int zLevel) {
        drawGradientRect((float) left, (float) top, (float) right, (float) bottom,
                topColor, top2Color, bottomColor, bottom2Color, zLevel);
    }

    /**
     * Applies the color through ColorUtils.drawColorRect before the private outline draws, because
     * that routine sets no color of its own; c becomes the line width.
     */
    public static void drawRoundedOutline(int x, int y, int width, int height, float r, float c, int color) {
        ColorUtils.drawColorRect(color);
        drawRoundedOutline(x, y, width, height, r, c);
    }

    /**
     * Draws a frame of four drawRect bars of thickness r around (x, y)-(x1, y1), leaving the
     * inside empty and the corners square. With (10,10)-(20,20) and r = 2, the top bar covers
     * (8,8)-(22,10) and the side bars cover only y 10 to 20, so no area is drawn twice.
     */
    public static void drawRoundedRect(float x, float y, float x1, float y1, float r, int color) {
        drawRect(x - r, y - r, x1 + r, y, color);
        drawRect(x1, y, x1 + r, y1, color);
        drawRect(x - r, y1, x1 + r, y1 + r, color);
        drawRect(x - r, y, x, y1, color);
    }

    /**
     * Outlines the rounded rectangle (x, y)-(x1, y1) with four straight edges that stop r short of
     * each corner. It then draws four arc strips of 19 vertices each, stepping 5 degrees (90 / 18)
     * at a time.
     */
    private static void drawRoundedOutline(float x, float y, float x1, float y1, float r, float lineWidth) {
        int sections = 18;
        int iter = 90 / sections;

        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableCull();
        // Depth testing and face culling are off, so the lines cannot be hidden by depth values or
        // dropped because of their winding.
        GlStateManager.disableDepth();
        GlStateManager.blendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        // Replaces the factors set by the blendFunc call above: color still blends by source
        // alpha, while the alpha channel takes the source alpha as is (GL_ONE, GL_ZERO).
        GlStateManager.blendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        glEnable(GL_LINE_SMOOTH);
        // The width is only changed when it differs from 1, and at the end it is reset to 1, not
        // to any width that was set earlier.
        if (lineWidth != 1.0f)
            glLineWidth(lineWidth);

        glBegin(GL_LINE_STRIP);
        glVertex2f(x + r, y);
        glVertex2f(x1 - r, y);
        glEnd();

        glBegin(GL_LINE_STRIP);
        glVertex2f(x1, y + r);
        glVertex2f(x1, y1 - r);
        glEnd();

        glBegin(GL_LINE_STRIP);
        // The bottom and left edges sit 0.1 inside y1 and x, while the top and right edges lie
        // exactly on y and x1.
        glVertex2f(x1 - r, y1 - 0.1f);
        glVertex2f(x + r, y1 - 0.1f);
        glEnd();

        glBegin(GL_LINE_STRIP);
        glVertex2f(x + 0.1f, y1 - r);
        glVertex2f(x + 0.1f, y + r);
        glEnd();

        // Corner arcs, angles in degrees.
        float x2 = x1 - r;
        float y2 = y + r;
        // First arc is centred on (x1 - r, y + r), with the angle stepping from 90 down to 0
        // degrees. Taking the table values as cosine and sine of degrees, 90 gives (x1 - r, y),
        // the end of the top edge, and 0 gives (x1, y + r), the start of the right edge.
        glBegin(GL_LINE_STRIP);
        for (int i = 0; i <= sections; i++) {
            int sin = 90 - i * iter;
            glVertex2f((float) (x2 + r * TrigTable.cosDegrees(sin)),
                (float) (y2 - r * TrigTable.sinDegrees(sin)));
        }
        glEnd();

        x2 = x1 - r;
        y2 = y1 - r;
        glBegin(GL_LINE_STRIP);
        for (int i = 0; i <= sections; i++) {
            // Second arc, around (x1 - r, y1 - r), steps from 270 up to 360 degrees.
            int sin = 270 + i * iter;
            glVertex2f((float) (x2 + r * TrigTable.cosDegrees(sin)),
                (float) (y2 - r * TrigTable.sinDegrees(sin)));
        }
        glEnd();

        glBegin(GL_LINE_STRIP);
        x2 = x + r;
        y2 = y1 - r;
        for (int i = 0; i <= sections; i++) {
            // Third arc, around (x + r, y1 - r), steps from 90 to 180 degrees. Here the sine term
            // is added, not subtracted, so 90 degrees reaches y1.
            int sin = 90 + i * iter;
            glVertex2f((float) (x2 + r * TrigTable.cosDegrees(sin)),
                (float) (y2 + r * TrigTable.sinDegrees(sin)));
        }
        glEnd();

        glBegin(GL_LINE_STRIP);
        x2 = x + r;
        y2 = y + r;
        for (int i = 0; i <= sections; i++) {
            // Fourth arc, around (x + r, y + r), steps from 270 down to 180 degrees, again adding
            // the sine term; 270 gives (x + r, y).
            int sin = 270 - i * iter;
            glVertex2f((float) (x2 + r * TrigTable.cosDegrees(sin)),
                (float) (y2 + r * TrigTable.sinDegrees(sin)));
        }
        glEnd();

        glDisable(GL_LINE_SMOOTH);
        if (lineWidth != 1.0f)
            glLineWidth(1.0f);

        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
        GlStateManager.enableCull();
        GlStateManager.enableTexture2D();
    }

    public static void drawRoundedOutline(float x, float y, float x1, float y1, float r, float c, int color) {
        ColorUtils.drawColorRect(color);
        drawRoundedOutline(x, y, x1, y1, r, c);
    }

    /**
     * Fills with three triangle strips: a full-height centre column between x + r and x1 - r, and
     * two side columns of width r between y + r and y1 - r. Four triangle fans then fill the
     * corners, each made of a centre point and 19 rim points from 0 to 90 degrees in 5-degree
     * steps.
     */
    private static void drawRoundedRectFilled(float x, float y, float x1, float y1, float r) {
        int sections = 18;
        float iter = 90.0f / sections;

        GlStateManager.disableLighting();
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableCull();
        GlStateManager.disableDepth();
        GlStateManager.blendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.blendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        // Smooths the edges.
        glEnable(GL_LINE_SMOOTH);

        // Draws the center and side rectangles.
        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(x + r, y);
        glVertex2f(x + r, y1);

        glVertex2f(x1 - r, y);
        glVertex2f(x1 - r, y1);
        glEnd();

        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(x, y + r);
        glVertex2f(x + r, y + r);
        glVertex2f(x, y1 - r);
        glVertex2f(x + r, y1 - r);
        glEnd();

        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(x1, y + r);
        glVertex2f(x1 - r, y + r);
        glVertex2f(x1, y1 - r);
        glVertex2f(x1 - r, y1 - r);
        glEnd();

        // Draws the four rounded corners.
        glBegin(GL_TRIANGLE_FAN);

        // Top right.
        float x2 = x1 - r;
        float y2 = y + r;
        // This is the fan centre. For the top right corner, angle 0 gives the rim point (x1, y +
        // r) and angle 90 gives (x1 - r, y), which meet the right column and the centre column.
        glVertex2f(x2, y2);
        for (int i = 0; i <= sections; i++) {
            float sin = i * iter;
            glVertex2f((float) (x2 + r * Math.cos(Math.toRadians(sin))),
                    (float) (y2 - r * Math.sin(Math.toRadians(sin))));
        }
        glEnd();

        glBegin(GL_TRIANGLE_FAN);

        // Top left.
        x2 = x + r;
        y2 = y + r;
        glVertex2f(x2, y2);
        for (int i = 0; i <= sections; i++) {
            float sin = i * iter;
            // Cosine is subtracted here, so the left corners open toward x; angle 0 gives (x, y +
            // r).
            glVertex2f((float) (x2 - r * Math.cos(Math.toRadians(sin))),
                    (float) (y2 - r * Math.sin(Math.toRadians(sin))));
        }
        glEnd();

        // Bottom left.
        glBegin(GL_TRIANGLE_FAN);
        x2 = x + r;
        y2 = y1 - r;
        glVertex2f(x2, y2);
        for (int i = 0; i <= sections; i++) {
            float sin = i * iter;
            glVertex2f((float) (x2 - r * Math.cos(Math.toRadians(sin))),
                    (float) (y2 + r * Math.sin(Math.toRadians(sin))));
        }
        glEnd();

        // Bottom right.
        glBegin(GL_TRIANGLE_FAN);
        x2 = x1 - r;
        y2 = y1 - r;
        glVertex2f(x2, y2);
        for (int i = 0; i <= sections; i++) {
            float sin = i * iter;
            glVertex2f((float) (x2 + r * Math.cos(Math.toRadians(sin))),
                    (float) (y2 + r * Math.sin(Math.toRadians(sin))));
        }
        glEnd();

        // Disables line smoothing again.
        glDisable(GL_LINE_SMOOTH);

        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
        GlStateManager.enableCull();
        GlStateManager.enableTexture2D();
        GlStateManager.disableLighting();
    }

    /**
     * Draws four bars 0.55 units thick just outside the rectangle, so (x, y)-(x2, y2) itself stays
     * uncovered. The top and bottom bars reach 0.55 past both sides to fill the corners.
     */
    public static void drawRectBorder(float x, float y, float x2, float y2, int color) {
        float lineWidth = 0.55f;
        // Top line, including both upper corners.
        drawRect(x - lineWidth, y - lineWidth, x2 + lineWidth, y, color);
        // Right line.
        drawRect(x2, y, x2 + lineWidth, y2, color);
        // Bottom line.
        drawRect(x - lineWidth, y2, x2 + lineWidth, y2 + lineWidth, color);
        // Left line.
        drawRect(x - lineWidth, y, x, y2, color);
    }

    /** A vertical gradient: topColor along the top edge, bottomColor along the bottom, at depth 0. */
    public static void drawGradientRect(float left, float top, float right, float bottom, int topColor, int bottomColor) {
        drawGradientRect(left, top, right, bottom, topColor, topColor, bottomColor, bottomColor, 0);
    }

    /**
     * Draws one GL_QUADS quad at depth zLevel with a color for each corner: top2Color at top
     * right, topColor at top left, bottomColor at bottom left and bottom2Color at bottom right.
     */
    public static void drawGradientRect(float left, float top, float right, float bottom,
                                 int topColor, int top2Color,
                                 int bottomColor, int bottom2Color,
                                 int zLevel) {
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.blendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        // Smooth shading blends the corner colors across the quad; flat shading is set back
        // afterwards.
        GlStateManager.shadeModel(GL_SMOOTH);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL_QUADS, DefaultVertexFormats.positionColorFormat);
        // Each packed color is split as ARGB; 0x80FF0000 gives red 255, green 0, blue 0 and alpha
        // 128. The unsigned >>> keeps alpha in 0..255, where >> would give a negative value for
        // any alpha of 0x80 or more.
        builder.vertex3d(right, top, zLevel)
                .color4(
                        (top2Color & 0xFF0000) >> 16,
                        (top2Color & 0xFF00) >> 8,
                        top2Color & 0xFF,
                        (top2Color & 0xFF000000) >>> 24)
                .nextVertex();
        builder.vertex3d(left, top, zLevel)
                .color4(
                        (topColor & 0xFF0000) >> 16,
                        (topColor & 0xFF00) >> 8,
                        topColor & 0xFF,
                        (topColor & 0xFF000000) >>> 24)
                .nextVertex();
        builder.vertex3d(left, bottom, zLevel)
                .color4(
                        (bottomColor & 0xFF0000) >> 16,
                        (bottomColor & 0xFF00) >> 8,
                        bottomColor & 0xFF,
                        (bottomColor & 0xFF000000) >>> 24)
                .nextVertex();
        builder.vertex3d(right, bottom, zLevel)
                .color4(
                        (bottom2Color & 0xFF0000) >> 16,
                        (bottom2Color & 0xFF00) >> 8,
                        bottom2Color & 0xFF,
                        (bottom2Color & 0xFF000000) >>> 24)
                .nextVertex();
        context.uploadBuffer();
        GlStateManager.shadeModel(GL_FLAT);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
    }

    public static void drawRoundedRectFilled(float x, float y, float x1, float y1, float r, int color) {
        // Unpacks ARGB into 0..1 floats and sets them as the current color that the private fill
        // draws with; 0x80FF8000 gives (1.0, about 0.502, 0.0, about 0.502).
        GlStateManager.color(((color >> 16) & 0xFF) / 255.0f, ((color >> 8) & 0xFF) / 255.0f, (color & 0xFF) / 255.0f,
                ((color >> 24) & 0xFF) / 255.0f);
        drawRoundedRectFilled(x, y, x1, y1, r);
    }

    // Primitive rectangle drawing that is wrapped by some of the other
    // methods.
    public static void drawRect(float left, float top, float right, float bottom, int color) {
        // After both swaps, left >= right and top >= bottom, so corners given in either order
        // produce the same quad. For example, drawRect(0, 0, 10, 5) becomes left 10, right 0, top
        // 5, bottom 0.
        if (left < right) {
            float tmp = left;
            left = right;
            right = tmp;
        }

        if (top < bottom) {
            float tmp = top;
            top = bottom;
            bottom = tmp;
        }

        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        ColorUtils.drawColorRect(color);
        builder.begin(GL_QUADS, DefaultVertexFormats.positionFormat);
        // Vertices go (left,bottom), (right,bottom), (right,top), (left,top), which keeps the same
        // winding for any argument order because of the swaps above.
        builder.vertex3d(left, bottom, 0.0).nextVertex();
        builder.vertex3d(right, bottom, 0.0).nextVertex();
        builder.vertex3d(right, top, 0.0).nextVertex();
        builder.vertex3d(left, top, 0.0).nextVertex();
        context.uploadBuffer();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }
}
