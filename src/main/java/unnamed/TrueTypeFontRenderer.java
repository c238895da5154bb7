/*
 * Draws and measures text with a TrueType font rasterized through a GlyphCache at the GUI scale.
 * The cache is built at baseSize times scale divided by 2, and drawStringWithColor rebuilds it
 * when the scaled resolution changes. Drawing scales the GL matrix down by that factor and
 * multiplies coordinates up to match. Text is split around formatting codes, newlines and carriage
 * returns, and section-sign codes switch the color from a 16-entry palette. The centered, shadowed
 * and scaled variants all lead into drawStringWithColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

/**
 * TrueType Font Renderer.
 */
public class TrueTypeFontRenderer {

    /**
     * Holds the GUI scale the current fontObject was built for, which each draw compares against
     * to detect a change.
     */
    private int scaleFactor;
    public final static int DEFAULT_SIZE = 9;
    /**
     * Holds the size in GUI units; the derived point size is baseSize * scaleFactor / 2, so 9 at
     * scale 2 gives 9 points.
     */
    private final float baseSize;

    /**
     * Our font object, also TrueType
     */
    private GlyphCache fontObject;
    private final GameClient2 client;
    private final static Pattern COLOR_CODE_PATTERN = Pattern.compile(ColorStrings.strings[700]);
    private final String fontName;
    /**
     * Set from the scaled resolution at construction and on every draw, and used to convert
     * between GUI units and glyph-cache pixels.
     */
    private float fontScale;
    /**
     * Caches getStringWidth results in GUI units, keyed by the raw text with its formatting codes
     * still in.
     */
    private final Map<String, Float> widthCache;
    private final static int[] colorCodes;

    static {
        // Index i holds the color for the code character at position i of the lookup string used
        // in drawStringWithColor, as 0xRRGGBB with no alpha byte.
        int[] codes = new int[16];
        codes[0] = 0x000000;
        codes[1] = 0x0000AA;
        codes[2] = 0x00AA00;
        codes[3] = 0x00AAAA;
        codes[4] = 0xAA0000;
        codes[5] = 0xAA00AA;
        codes[6] = 0xFFAA00;
        codes[7] = 0xAAAAAA;
        codes[8] = 0x555555;
        codes[9] = 0x5555FF;
        codes[10] = 0x55FF55;
        codes[11] = 0x55FFFF;
        codes[12] = 0xFF5555;
        codes[13] = 0xFF55FF;
        codes[14] = 0xFFFF55;
        codes[15] = 0xFFFFFF;
        colorCodes = codes;
    }

    public float getCharWidth(char c) {
        return this.fontObject.getWidth(String.valueOf(c));
    }

    /**
     * Translates to (x, y) first and scales there, so the text grows or shrinks from that point
     * instead of moving its origin.
     */
    public void drawScaledString(String text, int x, int y, int color, double scale) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, 0.0);
        GL11.glScaled(scale, scale, scale);
        this.drawString(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    public int drawString(String text, int x, int y, int color) {
        return this.drawStringWithColor(text, x, y, color);
    }

    public void drawCenteredStringWithShadow(String text, float x, float y,
                                             int color) {
        // Draws the stripped text half a unit down and right in the same color first, then the
        // real text on top.
        this.drawCenteredString(TextUtils.stripFormatting(text), x + 0.5F, y + 0.5F, color);
        this.drawCenteredString(text, x, y, color);
    }

    public TrueTypeFontRenderer(final GameClient2 client, String fontName, float baseSize) {
        this.client = client;
        this.widthCache = new WeakHashMap<>();
        ScaledResolution scale = new ScaledResolution(this.client);
        this.scaleFactor = scale.getScale();
        this.fontName = fontName;
        this.baseSize = baseSize;
        try {
            this.scaleFactor = scale.getScale();
            // The size uses float arithmetic, so baseSize 9 at GUI scale 3 gives 13.5 points.
            this.fontObject = new GlyphCache(this.resolveFont(this.fontName).deriveFont(this.baseSize * this.scaleFactor / 2));
            this.fontObject.addGlyphs();
            this.fontObject.getEffects().add(new GlyphColorEffect(Color.WHITE));
            this.fontObject.loadGlyphs();
        } catch (IOException | GlyphLoadException | FontFormatException ex) {
            ex.printStackTrace();
        }

        this.fontScale = scale.getScale();
    }

    public int drawStringWithColor(String text, float x, float y, int color) {
        if (text == null) {
            return 0;
        }

        ScaledResolution scale = this.client.gameOptions.getScaledResolution();
        try {
            // Rebuilds the glyph cache with the constructor's steps whenever the GUI scale has
            // changed since the last build.
            if (scale.getScale() != this.scaleFactor) {
                this.scaleFactor = scale.getScale();
                this.fontObject = new GlyphCache(this.resolveFont(this.fontName).deriveFont(this.baseSize * this.scaleFactor / 2));
                this.fontObject.addGlyphs();
                this.fontObject.getEffects().add(new GlyphColorEffect(Color.WHITE));
                this.fontObject.loadGlyphs();
            }
        } catch (IOException | GlyphLoadException | FontFormatException ex) {
            ex.printStackTrace();
        }

        this.fontScale = scale.getScale();
        GL11.glPushMatrix();
        // Drawing takes place in cache pixel space: the matrix is scaled by 1/fontScale and x and
        // y are multiplied by fontScale, so at scale 2 a GUI x of 10 becomes pixel 20 and lands
        // back at 10 on screen.
        GlStateManager.scale(1.0F / this.fontScale, 1.0F / this.fontScale, 1.0F / this.fontScale);
        x *= this.fontScale;
        y *= this.fontScale;
        float startX = x;
        // Splits the ARGB int into 0–1 components, so 0xFF00FF00 gives red 0, green 1, blue 0 and
        // alpha 1.
        GlStateManager.color((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F,
                (color >> 24 & 0xFF) / 255.0F);
        int currentColor = color;
        char[] messageChars = text.toCharArray();

        GlStateManager.enableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Tracks the position in the original text, so that after each drawn piece the separator
        // character that ended it can be checked and skipped.
        int charIndex = 0;

        // The text is split three times, by the color-code pattern and then by two more
        // separators. Each piece is drawn in the current color and x advances by its width.
        String[] str = COLOR_CODE_PATTERN.split(text);

        for (String s : str) {
            String[] newStr = s.split(Lang.strings[93]);
            for (String s1 : newStr) {
                String[] parts = s1.split(ColorStrings.strings[698]);
                for (String subString : parts) {
                    this.fontObject.drawString(x, y, subString, new GlyphColor(currentColor));
                    x += this.fontObject.getWidth(subString);
                    charIndex += subString.length();
                    // A carriage return moves back to the line start
                    if (charIndex < messageChars.length && messageChars[charIndex] == '\r') {
                        x = startX;
                        ++charIndex;
                    }
                }

                // A new line moves back to the line start and down one line
                if (charIndex < messageChars.length && messageChars[charIndex] == '\n') {
                    x = startX;
                    // Moves down by the full height of the line just drawn, twice its half height.
                    y += this.getHalfStringHeight(s1) * 2;
                    ++charIndex;
                }
            }

            // Check for color code
            if (charIndex < messageChars.length && messageChars[charIndex] == '\u00a7') {
                char colorChar = messageChars[charIndex + 1];

                // Known codes pick a palette color; 'r' restores the original color.
                int colorIndex = Lang.strings[619].indexOf(colorChar);
                if (colorIndex < 0) {
                    if (colorChar == 'r') {
                        currentColor = color;
                    }
                } else {
                    currentColor = colorCodes[colorIndex];
                }

                // Skips the section sign and its code character.
                charIndex += 2;
            }
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.bindTexture(0);
        GlStateManager.popMatrix();
        // Returns the end x in cache pixels rather than GUI units, since x was multiplied by
        // fontScale.
        return (int) x;
    }

    public void drawScaledCenteredString(String text, int x, int y, int color, double scale) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, 0.0);
        GL11.glScaled(scale, scale, scale);
        this.drawCenteredString(text, 0.0F, 0.0F,
                color);
        GL11.glPopMatrix();
    }

    private Font resolveFont(String name) throws FontFormatException, IOException {
        return name.equalsIgnoreCase(LocaleStrings.strings[557]) ? this.loadFontResource(LocaleStrings.strings[558])
                : (name.equalsIgnoreCase(LocaleStrings.strings[559])
                ? this.loadFontResource(LocaleStrings.strings[560]) : this.loadFontResource(LocaleStrings.strings[561]));
    }

    private Font loadFontResource(String name) throws FontFormatException, IOException {
        return Font.createFont(Font.TRUETYPE_FONT, TrueTypeFontRenderer.class.getResourceAsStream(name));
    }

    public float getStringWidth(String text) {
        // Past 5000 entries the whole cache is dropped instead of removing single entries.
        if (this.widthCache.size() > 5000) {
            this.widthCache.clear();
        }

        // Strips formatting codes before measuring and divides the pixel width by fontScale, so at
        // scale 2 a 120-pixel string reports 60. The cached value keeps the scale that was in
        // effect when the text was first measured.
        return this.widthCache.computeIfAbsent(text, x -> (float) this.fontObject.getWidth(TextUtils.stripFormatting(text))
                / this.fontScale);
    }

    public float getHalfStringHeight(String text) {
        return (float) this.fontObject.getHeight(text) / 2.0F;
    }

    public void drawCenteredString(String text, float x, float y, int color) {
        // The width is truncated to int and then halved with a shift, so a width of 61.7 moves the
        // text 30 units left.
        this.drawStringWithColor(text, x - ((int) this.getStringWidth(text) >> 1), y, color);
    }

    public GlyphCache getFontObject() {
        return this.fontObject;
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        // First, draw a shadow
        this.drawStringWithColor(TextUtils.stripFormatting(text), x + 0.5F, y + 0.5F, 0);
        // Then, draw the actual string
        return this.drawStringWithColor(text, x, y, color);
    }

    // The names the panel widgets use for the same measuring and drawing.
    public float getWidth(String text) {
        return this.getStringWidth(text);
    }

    public int drawText(String text, int x, int y, int color) {
        return this.drawString(text, x, y, color);
    }

    public int drawString(String text, float x, float y, int color) {
        // Truncates the coordinates to int before drawing, so fractional positions are dropped.
        return this.drawString(text, (int) x, (int) y, color);
    }
}
