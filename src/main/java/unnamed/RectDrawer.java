/*
 * Converts the size to the far corner, so x 10 with width 30 gives a right edge at 40, then
 * ShapeRenderer2 draws the rectangle.
 */
package unnamed;

/**
 * Draws a filled rectangle given by its top-left corner and its size. A colour given without alpha
 * is drawn opaque.
 */
public class RectDrawer {

    public static void drawRect(float x, float y, float width, float height, int color) {
        ShapeRenderer2.drawRect(x, y, x + width, y + height, OverlayRenderer2.opaque(color));
    }
}
