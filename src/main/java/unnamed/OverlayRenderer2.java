/*
 * Draws flat overlay shapes by handing coordinates and colour to LineRenderer and ShapeRenderer2,
 * running every colour through opaque first.
 */
package unnamed;

/**
 * Flat 2D shapes drawn over the screen in one colour: lines of a given width, filled rectangles
 * and a soft shadow round a box. A colour given without alpha (0xE0E0E0) is drawn opaque.
 */
public class OverlayRenderer2 {

    static int opaque(int color) {
        // Only an alpha byte of exactly zero is replaced: 0x00FF0000 becomes 0xFFFF0000, while
        // 0x80FF0000 keeps its half alpha. A fully transparent colour therefore cannot be drawn.
        return (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
    }

    public static void drawLine(double x1, double y1, double x2, double y2, float width, int color) {
        LineRenderer.drawLinesWidth(new float[] {(float) x1, (float) y1, (float) x2, (float) y2}, width, opaque(color), false);
    }

    /** The selection lines of a list row: a plain line. */
    public static void drawHighlight(double x1, double y1, double x2, double y2, float width, int color) {
        drawLine(x1, y1, x2, y2, width, color);
    }

    public static void fillRect(float x1, float y1, float x2, float y2, int color) {
        ShapeRenderer2.drawRect(x1, y1, x2, y2, opaque(color));
    }

    /**
     * Fills the box with the colour and rings it with radius one-pixel bands whose alpha falls off
     * linearly, so the shadow fades out radius pixels from the box.
     */
    public static void drawShadow(float x1, float y1, float x2, float y2, float radius, int color) {
        color = opaque(color);
        int alpha = (color >>> 24) & 0xFF;
        int rgb = color & 0xFFFFFF;
        ShapeRenderer2.drawRect(x1, y1, x2, y2, color);
        // The (int) cast truncates, so radius 2.5 draws 2 rings while the fade still divides by
        // 3.5.
        for (int i = 1; i <= (int) radius; i++) {
            // Example: alpha 255 and radius 3 give rings of alpha 191, 127 and 63. Ring i is the
            // box grown by i - 1 on each side, so the first lies on the box's own edge.
            int ringAlpha = (int) (alpha * (1.0F - i / (radius + 1.0F)));
            ShapeRenderer2.drawRoundedRect(x1 - (i - 1), y1 - (i - 1), x2 + (i - 1), y2 + (i - 1), 1.0F, (ringAlpha << 24) | rgb);
        }
    }
}
