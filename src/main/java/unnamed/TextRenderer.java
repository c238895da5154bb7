/*
 * Static text helpers that turn any object into text with String.valueOf and draw it through the
 * font renderer of one GameClient2 instance. That instance is fetched when the class is
 * initialised. The overloads fill in white (0xFFFFFF) and no shadow when those are omitted, and
 * each one returns whatever the font renderer's drawString returns.
 */
package unnamed;

public class TextRenderer extends GuiDrawer {

    /**
     * Fetched once at class initialisation; each call reads fontRenderer from it at draw time.
     */
    protected static final GameClient2 client = GameClient2. getInstance();

    public static int drawString(Object text, float x, float y, boolean shadow) {
        return drawString(text, x, y, 0xFFFFFF, shadow);
    }

    /**
     * Centres the text by shifting x left by half the string width, computed in float: width 40 at
     * x = 100 starts the text at 80. A null text is drawn as the word null, because
     * String.valueOf(Object) returns that string for null.
     */
    public static int drawCenteredString(Object text, float x, float y, int color) {
        return client.fontRenderer
                .drawString(String.valueOf(text), x
                         - client.fontRenderer.getStringWidth(String
                        .valueOf(text)) / 2.0f, y, color,
                         false /* shadow */);
    }

    public static int drawCenteredString(Object text, int x, int y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text),
                 x - client.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0f,
                 y, color, shadow);
    }

    public static int drawString(Object text, float x, float y) {
        return drawString(text, x, y, 0xFFFFFF,
                false /* shadow */);
    }

    /**
     * Int coordinates resolve to the int five-argument overload below, not the float one.
     */
    public static int drawString(Object text, int x, int y, boolean shadow) {
        return drawString(text, x, y, 0xFFFFFF, shadow);
    }

    public static int drawString(Object text, int x, int y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text), x, y,
                color, shadow);
    }

    public static int drawCenteredString(Object text, float x, float y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text),
            x - client.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0f, y, color, shadow);
    }

    public static int drawString(Object text, int x, int y, int color) {
        return drawString(text, x, y, color, false /* shadow */);
    }

    /**
     * Forwards to the int five-argument centred overload with no shadow, so centring is still
     * computed in float.
     */
    public static int drawCenteredString(Object text, int x, int y, int color) {
        return drawCenteredString(text, x, y, color, false /* shadow */);
    }

    public static int drawString(Object text, float x, float y, int color) {
        return drawString(text, x, y, color, false /* shadow */);
    }

    public static int drawString(Object text, int x, int y) {
        return drawString(text, x, y, 0xFFFFFF, false /* shadow */);
    }

    public static int drawString(Object text, float x, float y, int color, boolean shadow) {
        return client.fontRenderer.drawString(String.valueOf(text), x, y, color, shadow);
    }
}
