/*
 * Static helpers that draw radial spokes forming a ring, a polygon from coordinate pairs, separate
 * line segments and a single point. Each one switches texturing off and blending on with
 * source-alpha factors, then switches texturing back on and blending off at the end. The
 * vertex-buffer methods queue positions between the shared context's begin and uploadBuffer calls,
 * while drawPoint uses immediate-mode glBegin and glEnd instead. Line smoothing, line width and
 * point size are global GL state; they are set here and are still set that way after return.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public class LineRenderer extends ShapeRenderer2 {

    /**
     * Draws 361 spokes as separate GL_LINES pairs, each running from radius radio to radius radio2
     * around (x, y). With radio 10 and radio2 20 the result is a ring ten units wide, made of
     * radial lines rather than a filled band.
     */
    public static void drawCircleRing(int x, int y, float radio, float radio2,
                                      int color, boolean smooth)
    {
        if(smooth) {
            glEnable(GL_LINE_SMOOTH);
        } else {
            glDisable(GL_LINE_SMOOTH);
        }
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL_LINES, DefaultVertexFormats.positionFormat);
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        ColorUtils.drawColorRect(color);

        // One line per degree from the first to the second radius.
        for(int i = 0; i <= 360; i++) {
            // Converts degrees to radians with a -90 offset. For i = 0 the angle is -90 degrees,
            // so the first spoke runs from (x, y - radio) to (x, y - radio2); i = 360 lands on
            // that same spoke again.
            float ang = (i - 90) * 0.017453292f;
            builder.vertex3d(
                    (x + (float) Math.cos(ang) * radio),
                    (y + (float) Math.sin(ang) * radio), 0.0)
                    .nextVertex();
            builder.vertex3d (
                    (x + (float) Math.cos(ang) * radio2),
                    (y + (float) Math.sin(ang) * radio2), 0.0)
                    .nextVertex();
        }
        context.uploadBuffer();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * Lists the corners in walking order (x1,y1), (x1,y2), (x2,y2), (x2,y1), so each vertex shares
     * an edge with the next; for (0,0)-(10,5) that gives (0,0), (0,5), (10,5), (10,0).
     */
    public static void drawQuadOutline(float x1, float y1, float x2,
                                         float y2, int color, boolean smooth)
    {
        float[] points = new float[8];
        //Point 1
        points[0] = x1;
        points[1] = y1;
        //Point 2
        points[2] = x1;
        points[3] = y2;
    //Point 3
        points[4] = x2;
    points[5] = y2;
    //Point 4
        points[6] = x2;
    points[7] = y1;

        drawLines(points, color, smooth);
    }

    /**
     * Reads points as x, y pairs in array order and submits them as the vertices of a single
     * GL_POLYGON. The array length must be even: with an odd length the last pass reads points[i +
     * 1] past the end and throws ArrayIndexOutOfBoundsException.
     */
    public static void drawLines(float[] points, int color, boolean smooth) {
        if(smooth) {
            glEnable(GL_LINE_SMOOTH);
        } else {
            glDisable(GL_LINE_SMOOTH);
        }
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL_POLYGON, DefaultVertexFormats.positionFormat);
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        ColorUtils.drawColorRect(color);

        for (int i = 0; i < points.length; i += 2)
            builder.vertex3d(points[i], points[i + 1], 0.0)
                    .nextVertex();
        context.uploadBuffer();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    public static void drawPoint(float x, float y, float size, int color) {
        glEnable(GL_LINE_SMOOTH);
        glEnable(GL_POINT_SMOOTH);

        ColorUtils.drawColorRect(color);
        glPointSize(size);

        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFunc(GL_SRC_ALPHA,
                GL_ONE_MINUS_SRC_ALPHA);

        // Immediate mode, so this point does not go through the shared vertex buffer used by the
        // other methods.
        glBegin(GL_POINTS);
        glVertex2f(x, y);
        glEnd();

        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * Works like drawLines but begins GL_LINES, so every two points (four floats) form one
     * separate segment. For example, {0,0, 10,0, 10,10, 0,10} gives two segments that do not join.
     */
    public static void drawLinesWidth(float[] points, float width, int color, boolean smooth) {
        if(smooth) {
            glEnable(GL_LINE_SMOOTH);
        } else {
            glDisable(GL_LINE_SMOOTH);
        }
        //Set width for openGL methods render
        glLineWidth(width);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        builder.begin(GL_LINES, DefaultVertexFormats.positionFormat);
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        ColorUtils.drawColorRect(color);

        for (int i = 0; i < points.length; i += 2)
            builder.vertex3d(points[i], points[i + 1], 0.0)
                    .nextVertex();
        context.uploadBuffer();

        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }
}
