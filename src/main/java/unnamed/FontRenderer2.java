/*
 * Draws and measures text using two sources: a 256-cell bitmap font and per-page unicode glyph
 * textures, both drawn with immediate-mode OpenGL. Drawing goes drawString or
 * drawStringShadowable, then drawStringInternal, which sets the base color and can reorder the
 * text for bidi. It then goes to renderFormattedText, which reads section-sign codes into the
 * shared style flags and color and hands each character to renderChar. renderChar picks drawChar
 * or renderGlyph. Measuring (getCharWidth, getStringWidth) and wrapping (sizeStringToWidth,
 * wrapText, splitTextToWidth) read the same charWidths and glyphWidths tables. applyTo fills those
 * tables through readFontTexture and loadGlyphWidths. The pen position, color and style flags are
 * instance fields that each draw overwrites.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.WeakHashMap;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

/**
 * As a ResourceListener, it reloads its width tables whenever onResourceReload calls applyTo.
 */
public class FontRenderer2 implements ResourceListener {
    /**
     * Line spacing in units. drawSplitLines, getWrappedHeight and the strike and underline
     * positions all use it.
     */
    public int fontHeight = 9;
    public Random random = new Random();
    /**
     * One byte for every possible char value, indexed directly by the char. loadGlyphWidths fills
     * it, and a zero byte means the character has no unicode glyph.
     */
    public final byte glyphWidths[] = new byte[65536];
    /**
     * One entry per bitmap cell, in 128-pixel units with one unit of spacing added.
     * readFontTexture fills it, and the config can override entries.
     */
    private final float charWidths[] = new float[256];
    /**
     * Entries 0 to 15 are the text palette, and 16 to 31 are the same colors darkened for shadows.
     * The constructor builds them.
     */
    public final int colorCodes[] = new int[32];
    /**
     * Maps a whole string to its integer width. getStringWidth fills it only while its option is
     * on.
     */
    public final Map<String, Integer> widthCache;
    /**
     * Static, so every instance shares it and applyTo on any instance clears it for all of them.
     */
    private static final ResourceLocation unicodePageLocations[] = new ResourceLocation[256];
    /**
     * Pen position. drawStringInternal sets it and renderFormattedText moves it forward by each
     * character's advance.
     */
    public float posX;
    public float posY;
    private boolean unicodeFlag;
    private boolean bidiEnabled;
    /**
     * Base color of the current draw, shadow darkening included. Format code index 21 restores it.
     */
    public float red;
    public float blue;
    public float green;
    public float alpha;
    /**
     * Last color applied, either by a color code in renderFormattedText or by drawSplitString,
     * which also uses it as the draw color.
     */
    public int textColor;
    /**
     * Style flags. Format codes set them, and color codes, reset codes and resetStyles clear them.
     */
    public boolean randomStyle;
    public boolean boldStyle;
    public boolean italicStyle;
    public boolean underlineStyle;
    public boolean strikethroughStyle;
    /**
     * Only drawStringIfEnabled checks this flag.
     */
    public boolean enabled;
    /**
     * Extra offset for bold and shadow on bitmap characters. It is also the extra width bold adds
     * in measurements outside unicode mode.
     */
    public float spaceWidth;
    public ResourceLocation defaultFontLocation;
    /**
     * The remapped form of defaultFontLocation. The constructor and applyTo set it, and
     * readFontTexture reads it.
     */
    public ResourceLocation currentFontLocation;
    public GameSettings client;
    public final TextureManager textureManager;

    /**
     * Draws each wrapped line with textColor and moves down by fontHeight, so line n starts at y +
     * n * fontHeight.
     */
    private void drawSplitLines(String text, int x, int y, int wrapWidth, boolean shadow) {
        // splitTextToWidth returns a raw List, so the elements are cast to String here.
        for (final String line : (List<String>) splitTextToWidth(text, wrapWidth)) {
            drawBidiText(line, x, y, wrapWidth, textColor, shadow);
            y += fontHeight;
        }
    }

    /**
     * With reverse set, this walks from the end and prepends, keeping the tail that fits. A
     * section sign and the code after it add no width, and bold adds 1 per visible character. The
     * loop stops once width reaches maxWidth.
     */
    public String trimToWidthDirectional(String str, int maxWidth, boolean reverse) {
        final StringBuilder result = new StringBuilder();
        float width = 0F;
        int start = reverse ? str.length() - 1 : 0;
        final int step = reverse ? -1 : 1;
        // Set after a section sign, so the next character is read as a code and adds no width.
        boolean color = false;
        boolean bold = false;
        for (int i = start; (i >= 0) && (i < str.length()) && (width < maxWidth); i += step) {
            final char c = str.charAt(i);
            float charWidth = getCharWidth(c);
            if (color) {
                color = false;
                // Here only l or L turns bold on and only r or R turns it off. Hex color codes
                // leave bold as it is.
                if ((c != 'l') && (c != 'L')) {
                    if ((c == 'r') || (c == 'R')) {
                        bold = false;
                    }
                } else {
                    bold = true;
                }
            } else if (charWidth < 0) {
                color = true;
            } else {
                width += charWidth;
                if (bold) {
                    width += 1;
                }
            }
            // The character that pushes width past maxWidth is left out. With maxWidth 10 and two
            // characters of width 6, the first brings width to 6 and is kept, the second brings it
            // to 12 and ends the loop. A character that lands exactly on maxWidth is kept, and the
            // loop condition then stops.
            if (width > maxWidth) {
                break;
            }
            if (reverse) {
                result.insert(0, c);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Draws wrapped text without a shadow. It starts from clear styles and passes the given color
     * through the textColor field.
     */
    public void drawSplitString(String text, int x, int y, int wrapWidth, int color) {
        resetStyles();
        textColor = color;
        text = stripTrailingSeparators(text);
        drawSplitLines(text, x, y, wrapWidth, false);
    }

    /**
     * This overload always draws a shadow.
     */
    public int drawString(String text, float x, float y, int color) {
        return drawStringShadowable(text, x, y, color, true);
    }

    public int drawString(String text, float x, float y, int color, boolean shadow) {
        return drawStringShadowable(text, x, y, color, shadow);
    }

    /**
     * The bitmap font is a 16x16 grid of 8-pixel cells on a 128-unit texture, so character 65
     * samples from (8, 32). Mode 5 is a triangle strip, and italic leans the top edge right and
     * the bottom edge left by one unit.
     */
    private float drawChar(int chr, boolean italic) {
        final int xPos = ((chr) % 16) * 8;
        final int yPos = ((chr) / 16) * 8;
        final int italicOffset = italic ? 1 : 0;
        // The bitmap texture is bound again for every character, because unicode glyphs in the
        // same string may have bound a page texture.
        bindPageTexture(currentFontLocation);
        // The returned advance is the measured cell width, not the width of the quad drawn.
        final float charWidth = charWidths[chr];
        // The quad is just under 8 units tall. Subtracting 1 from size for the right edge makes it
        // about 7 units wide.
        final float size = 7.99F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(xPos / 128F, yPos / 128F);
        GL11.glVertex3f(posX + italicOffset, posY, 0F);
        GL11.glTexCoord2f(xPos / 128F, (yPos + size) / 128F);
        GL11.glVertex3f(posX - italicOffset, posY + size, 0F);
        GL11.glTexCoord2f((xPos + size - 1) / 128F, yPos / 128F);
        GL11.glVertex3f(posX + size - 1 + italicOffset, posY, 0F);
        GL11.glTexCoord2f((xPos + size - 1) / 128F, (yPos + size) / 128F);
        GL11.glVertex3f(posX + size - 1 - italicOffset, posY + size, 0F);
        GL11.glEnd();
        return charWidth;
    }

    private void bindPageTexture(ResourceLocation location) {
        bindTexture(location);
    }

    private void readFontTexture() {
        BufferedImage fontImage;
        try {
            // A missing or unreadable image is rethrown as an unchecked exception.
            fontImage = TextureUtil.readImage(openResourceStream(currentFontLocation));
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
        // Loaded from the font location. It supplies the optional spacing value and the
        // per-character width overrides.
        final Properties cfgProps = ConfigUtils.loadProperties(currentFontLocation);
        final int imgWidth = fontImage.getWidth();
        final int imgHeight = fontImage.getHeight();
        // For a 256-pixel image the cells are 16 pixels wide and scaleFactor is 2, so widths are
        // halved back to the 128 scale.
        final int cellWidth = imgWidth / 16;
        final int cellHeight = imgHeight / 16;
        final float scaleFactor = imgWidth / 128F;
        // The default spacing is 1 for a 128-pixel image and 0.5 for 256 pixels or more. A value
        // from the config that is zero or more replaces it.
        spaceWidth = 1F / DisplayManager.clampFloat(scaleFactor, 1F, 2F);
        final float spaceWidthCfg = ConfigUtils.getFloat(cfgProps, Lang.strings[0x6f5 & ~0x5d9a], -1F);
        if (spaceWidthCfg >= 0) {
            spaceWidth = spaceWidthCfg;
        }
        final int imgData[] = new int[imgWidth * imgHeight];
        // Copies the image as packed ARGB ints in row-major order, so a pixel is at x + y *
        // imgWidth.
        fontImage.getRGB(0, 0, imgWidth, imgHeight, imgData, 0, imgWidth);
        for (int cellIdx = 0; cellIdx < 256; ++cellIdx) {
            final int cellX = cellIdx % 16;
            final int cellY = cellIdx / 16;
            // scan columns right to left for the last one holding a visible pixel
            int column;
            for (column = cellWidth - 1; column >= 0; --column) {
                final int imgX = (cellX * cellWidth) + column;
                boolean isEmpty = true;
                for (int imgY = 0; (imgY < cellHeight) && isEmpty; ++imgY) {
                    final int imgYAddr = (cellY * cellHeight) + imgY;
                    // Adds the cell offset to the column and row to index the whole image.
                    final int imgRgb = imgData[imgX + (imgYAddr * imgWidth)];
                    final int imgAlpha = (imgRgb >> 24) & 0xFF;
                    // A pixel counts as drawn only when its alpha is above 16. A cell with no
                    // drawn pixel ends with column -1 and gets a width of 1.
                    if (imgAlpha > 16) {
                        isEmpty = false;
                    }
                }
                if (!isEmpty) {
                    break;
                }
            }
            // The space cell has no pixels to measure, so its width is fixed: 2 * scale columns
            // for cells up to 8 wide. On a 128-pixel image that makes its width 4.
            if (cellIdx == 32) {
                if (cellWidth <= 8) {
                    column = (int) (2.0F * scaleFactor);
                } else {
                    // For cells wider than 8 the factor is 1.5. A 256-pixel image gives column 3,
                    // so the width is (3 + 1) / 2 + 1 = 3.
                    column = (int) (1.5F * scaleFactor);
                }
            }
            // The rightmost drawn column plus one, scaled back to 128 units, plus one unit of
            // spacing. Column 5 on a 128-pixel image gives 7, and column 11 on a 256-pixel image
            // gives 12 / 2 + 1 = 7.
            charWidths[cellIdx] = ((column + 1) / scaleFactor) + 1F;
        }
        // Loaded after the measured widths so that per-character values from the config override
        // them.
        ConfigUtils.loadFloatArray(cfgProps, charWidths);
    }

    /**
     * Binds the texture of a unicode glyph page. The location is built and cached by
     * getPageLocation.
     */
    private void bindPageTexture(int pageId) {
        bindTexture(getPageLocation(pageId));
    }

    public String trimToWidth(String str, int maxWidth) {
        return trimToWidthDirectional(str, maxWidth, false);
    }

    /**
     * Clears only the style flags. The color stays as it is until drawStringInternal sets it
     * again.
     */
    private void resetStyles() {
        randomStyle = false;
        boldStyle = false;
        italicStyle = false;
        underlineStyle = false;
        strikethroughStyle = false;
    }

    /**
     * With bidi on, the line is right-aligned inside wrapWidth: a 40-wide line in a 100-wide box
     * starts at x + 60.
     */
    private int drawBidiText(String text, int x, int y, int wrapWidth, int textColor, boolean shadow) {
        if (bidiEnabled) {
            // The width is measured on the reordered text. drawStringInternal then reorders the
            // original text again before drawing it.
            x += wrapWidth - getStringWidth(reorderBidi(text));
        }
        return drawStringInternal(text, x, y, textColor, shadow);
    }

    /**
     * The cached path of getStringWidth. Its loop matches the uncached loop there.
     */
    private int computeStringWidth(String text) {
        float width = 0F;
        boolean bold = false;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            float charWidth = getCharWidth(c);
            // A section sign followed by another character counts as a code pair of width 0. A
            // section sign at the very end is not paired, so its -1 goes into the total.
            if (charWidth < 0 && i < text.length() - 1) {
                c = text.charAt(++i);
                // Only l or L sets bold and r or R clears it. Color codes leave bold unchanged in
                // this measurement.
                if ((c != 'l') && (c != 'L')) {
                    if ((c == 'r') || (c == 'R')) {
                        bold = false;
                    }
                } else {
                    bold = true;
                }
                charWidth = 0F;
            }
            width += charWidth;
            // Bold widens only visible characters: by 1 in unicode mode, otherwise by spaceWidth.
            if ((bold) && (charWidth > 0)) {
                width += unicodeFlag ? 1F : spaceWidth;
            }
        }
        // Truncates toward zero, so a total of 7.5 gives 7.
        return (int) width;
    }

    /**
     * Returns the codes still active at the end of str, in the form wrapText puts at the start of
     * the next line. A code that is neither a hex digit nor a format letter is skipped.
     */
    public static String getFormatCodes(String str) {
        String formatCodes = Lang.strings[0x316 & 0x2858];
        int pos = -1;
        final int lenStr = str.length();
        // Searching from pos + 1 looks at each section sign once. A sign in the last position has
        // no code after it and is ignored.
        while ((pos = str.indexOf('\u00a7', pos + 1)) != -1) {
            if (pos < (lenStr - 1)) {
                final char formatCode = str.charAt(pos + 1);
                if (isHexDigit(formatCode)) {
                    // A color code replaces everything gathered so far, because rendering a color
                    // clears the styles. Style codes are appended instead.
                    formatCodes = Lang.strings[~0x5d95 & 0x137a] + formatCode;
                } else if (isFormatCode(formatCode)) {
                    formatCodes = formatCodes + Lang.strings[0x2ea & ~0x7d84] + formatCode;
                }
            }
        }
        return formatCodes;
    }

    /**
     * Characters not in the code string, or mapping past the 32 palette entries, give white
     * 0xFFFFFF.
     */
    public int getColorCode(char character) {
        final int index = Lang.strings[~0x5d84 & 0xeeb].indexOf(character);
        if ((index >= 0) && (index < colorCodes.length)) {
            int color = colorCodes[index];
            // In that display state the palette color is passed, with its index, through
            // WorldColors.getSkyLightValue.
            if (DisplayManager.isAnisotropic()) {
                color = WorldColors.getSkyLightValue(index, color);
            }
            return color;
        }
        return 0xFFFFFF;
    }

    /**
     * The steps run in this order: remap the default location, bind it, build the palette, load
     * the glyph widths. Bidi starts off and the enabled flag starts on.
     */
    public FontRenderer2(GameSettings client, ResourceLocation defaultFontLocation, TextureManager textureManager,
            boolean unicodeFlag) {
        enabled = true;
        spaceWidth = 1F;
        widthCache = new WeakHashMap<>();
        this.client = client;
        this.defaultFontLocation = defaultFontLocation;
        currentFontLocation = defaultFontLocation;
        this.textureManager = textureManager;
        this.unicodeFlag = unicodeFlag;
        // Replaces the unmapped location set a few lines earlier.
        currentFontLocation = ConfigUtils.remapPath(this.defaultFontLocation);
        // The constructor does not read the font image, so charWidths stay zero until applyTo runs
        // readFontTexture.
        bindTexture(currentFontLocation);
        // Index i is a 4-bit palette entry: bit 3 adds 85 to every channel and bits 2, 1 and 0 add
        // 170 to red, green and blue. Entries 16 to 31 are the same colors at a quarter, used for
        // shadows (15 gives 0xFFFFFF, 31 gives 0x3F3F3F).
        for (int i = 0; i < 32; ++i) {
            final int brightLevel = ((i >> 3) & 1) * 85;
            int redLevel = (((i >> 2) & 1) * 170) + brightLevel;
            int greenLevel = (((i >> 1) & 1) * 170) + brightLevel;
            int blueLevel = ((i & 1) * 170) + brightLevel;
            // Entry 6 would be 0xAAAA00; adding 85 to red makes it 0xFFAA00.
            if (i == 6) {
                redLevel += 85;
            }
            if (i >= 16) {
                redLevel /= 4;
                greenLevel /= 4;
                blueLevel /= 4;
            }
            // Entry 12 (binary 1100) gives red 170 + 85 and green and blue 85, which is 0xFF5555.
            // Entry 28 has the same low bits, quartered to 0x3F1515.
            colorCodes[i] = ((redLevel & 0xFF) << 16) | ((greenLevel & 0xFF) << 8) | (blueLevel & 0xFF);
        }
        // Any IOException from the glyph table reaches the caller as a RuntimeException.
        loadGlyphWidths();
    }

    public boolean isBidiEnabled() {
        return bidiEnabled;
    }

    protected void bindTexture(ResourceLocation location) {
        textureManager.bindTexture(location);
    }

    protected void setupRenderState() {
        GlStateManager.enableBlendState();
    }

    public void setBidiEnabled(boolean enabled) {
        bidiEnabled = enabled;
    }

    /**
     * Another name for setBidiEnabled.
     */
    public void setBidiFlag(boolean enabled) {
        setBidiEnabled(enabled);
    }

    private static boolean isHexDigit(char character) {
        return ((character >= '0') && (character <= '9')) || ((character >= 'a') && (character <= 'f')) ||
                ((character >= 'A') && (character <= 'F'));
    }

    /**
     * Returns the advance one character adds to a measurement. renderChar computes the advance
     * actually drawn.
     */
    private float getCharWidth(char character) {
        if (character == '\u00a7') {
            return -1;
        }
        if (character == ' ') {
            // A space always uses bitmap cell 32, in unicode mode too.
            return charWidths[32];
        }
        final int index = Lang.strings[0x5367 & ~0x7d80].indexOf(character);
        // Characters in the table use the measured bitmap widths unless unicode mode is on. NUL is
        // excluded and goes to the glyph table. A section sign returns -1, which callers treat as
        // a format marker.
        if ((character > 0) && (index != -1) && (!unicodeFlag)) {
            return charWidths[index];
        }
        // The glyph byte holds the first filled column in its high nibble and the last in its low
        // nibble. Unicode glyphs are drawn at half size, so 0x2D (columns 2 to 13) gives (14 - 2)
        // / 2 + 1 = 7. The division here is integer division.
        if (glyphWidths[character] != 0) {
            final int shiftedGlyph = glyphWidths[character] >>> 4;
            int f2 = glyphWidths[character] & 15;
            f2++;
            final int firstColumn = shiftedGlyph & 15;
            return ((f2 - firstColumn) / 2) + 1;
        }
        // A character in neither table, or with an empty glyph byte, measures 0.
        return 0F;
    }

    /**
     * Returns the index to break at. With widths a = 6, b = 6, space = 4, c = 6, the text "ab cd"
     * at wrapWidth 20 overflows on c at pos 3. The last space is at 2, so 2 is returned. At
     * wrapWidth 15 it overflows on the space itself at pos 2, and 2 is returned as pos.
     */
    private int sizeStringToWidth(String text, int wrapWidth) {
        final int lenText = text.length();
        float width = 0F;
        int pos = 0;
        int lastSpace = -1;
        boolean bold = false;
        while (pos < lenText) {
            final char c = text.charAt(pos);
            // The case for a space records the break point and then falls through to default, so
            // that spaces still add width.
            switch (c) {
            case '\n':
                --pos;
                break;
            case ' ':
                lastSpace = pos;
            default:
                // Section signs have their own case, so getCharWidth's -1 is never added here.
                width += getCharWidth(c);
                if (bold) {
                    width++;
                }
                break;
            case '\u00a7':
                if (pos < (lenText - 1)) {
                    final char code = text.charAt(++pos);
                    if ((code == 'l') || (code == 'L')) {
                        bold = true;
                    } else if ((code == 'r') || (code == 'R') || isHexDigit(code)) {
                        bold = false;
                    }
                }
                break;
            }
            // For a newline, pos ends up back on the newline, and that index is returned, so
            // wrapText breaks exactly there and drops the newline.
            if (c == '\n') {
                lastSpace = ++pos;
                break;
            }
            // The character that crosses wrapWidth is not included, because the break happens
            // before pos advances.
            if (width > wrapWidth) {
                break;
            }
            ++pos;
        }
        // When the text overflows, the break goes to the last space seen. Otherwise it goes to the
        // first character that did not fit, and to lenText when everything fits.
        return (pos != lenText) && (lastSpace != -1) && (lastSpace < pos) ? lastSpace : pos;
    }

    /**
     * Pages are built lazily and cached in a static array shared by every instance. pageId is
     * character / 256, so it stays within 0 to 255.
     */
    private ResourceLocation getPageLocation(int pageId) {
        if (unicodePageLocations[pageId] == null) {
            // The pattern string comes from Lang.strings and is filled in with the page number.
            unicodePageLocations[pageId] = new ResourceLocation(String.format(Lang.strings[0xafe & 0x1269], pageId));
            // Remapping happens once, when the entry is built. Later calls reuse the stored result
            // until applyTo clears the array.
            unicodePageLocations[pageId] = ConfigUtils.remapPath(unicodePageLocations[pageId]);
        }
        return unicodePageLocations[pageId];
    }

    /**
     * Draws at posX and posY and moves posX forward. Style flags set here stay set after the call
     * until something clears them.
     */
    private void renderFormattedText(String text, boolean shadow) {
        for (int i = 0; i < text.length(); ++i) {
            char character = text.charAt(i);
            // A section sign followed by a code character is consumed as a pair. A section sign at
            // the very end is drawn as an ordinary character.
            if ((character == '\u00a7') && (i + 1 < text.length())) {
                // The code character is looked up in lower case, so upper- and lower-case codes
                // pick the same entry.
                int colorIdx = Lang.strings[~0x7d96 & 0x1a6d].indexOf(text.toLowerCase().charAt(i + 1));
                // Codes not found in the lookup (index -1) are treated as color 15. Every color
                // code also clears all active styles.
                if (colorIdx < 16) {
                    randomStyle = false;
                    boldStyle = false;
                    strikethroughStyle = false;
                    underlineStyle = false;
                    italicStyle = false;
                    if ((colorIdx < 0) || (colorIdx > 15)) {
                        colorIdx = 15;
                    }
                    // Shadow passes use the quartered palette entries 16 to 31.
                    if (shadow) {
                        colorIdx += 16;
                    }
                    int colorCode = colorCodes[colorIdx];
                    if (DisplayManager.isAnisotropic()) {
                        colorCode = WorldColors.getSkyLightValue(colorIdx, colorCode);
                    }
                    textColor = colorCode;
                    setColor((colorCode >> 16) / 255.0F, ((colorCode >> 8) & 0xFF) / 255.0F, (colorCode & 0xFF) / 255.0F,
                            alpha);
                } else if (colorIdx == 16) {
                    randomStyle = true;
                } else if (colorIdx == 17) {
                    boldStyle = true;
                } else if (colorIdx == 18) {
                    strikethroughStyle = true;
                } else if (colorIdx == 19) {
                    underlineStyle = true;
                } else if (colorIdx == 20) {
                    italicStyle = true;
                } else if (colorIdx == 21) {
                    randomStyle = false;
                    boldStyle = false;
                    strikethroughStyle = false;
                    underlineStyle = false;
                    italicStyle = false;
                    // In a shadow pass the base color is already quartered, so the shadow stays
                    // dark after a reset code.
                    setColor(red, green, blue, alpha);
                }
                // Skips the code character so it is never drawn.
                ++i;
            } else {
                // Index in the bitmap table, or -1 for characters drawn from unicode pages.
                int characterIndex = Lang.strings[0x5777 & 0x2e7].indexOf(character);
                // The random style picks from the same Lang.strings table until it finds a
                // character with the same rounded width, so the line layout does not shift. The
                // loop ends because the original character itself always qualifies.
                if ((randomStyle) && (characterIndex != -1)) {
                    final int width = getRoundedCharWidth(character);
                    char randomChar;
                    do {
                        characterIndex = random.nextInt(Lang.strings[0x62ef & 0x1a67].length());
                        randomChar = Lang.strings[0x1e67 & ~0x5c18].charAt(characterIndex);
                    } while (width != getRoundedCharWidth(randomChar));
                    character = randomChar;
                }
                // Bitmap characters shift by spaceWidth, while unicode glyphs and characters
                // outside the table shift by half a unit. When drawing a shadow, those characters
                // are moved back by that offset, so their shadow sits closer.
                final float offset = ((characterIndex != -1) && (!unicodeFlag)) ? spaceWidth : 0.5F;
                final boolean shiftShadow = ((character == 0) || (characterIndex == -1) || (unicodeFlag)) && (shadow);
                if (shiftShadow) {
                    posX -= offset;
                    posY -= offset;
                }
                // Returns the advance from drawChar or renderGlyph, or the space width.
                float advance = renderChar(character, italicStyle);
                if (shiftShadow) {
                    posX += offset;
                    posY += offset;
                }
                // Bold draws a second copy one offset to the right and widens the advance by the
                // same amount.
                if (boldStyle) {
                    posX += offset;
                    if (shiftShadow) {
                        posX -= offset;
                        posY -= offset;
                    }
                    renderChar(character, italicStyle);
                    posX -= offset;
                    if (shiftShadow) {
                        posX += offset;
                        posY += offset;
                    }
                    advance += offset;
                }
                if (strikethroughStyle) {
                    final RenderContext context = RenderContext.getSharedContext();
                    final VertexBuilder tessellator = context.getBuffer();
                    GlStateManager.disableTexture2D();
                    tessellator.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
                    // fontHeight / 2 uses integer division: 9 / 2 = 4, so the strike line covers
                    // posY + 3 to posY + 4. Mode 7 draws quads.
                    tessellator.vertex3d(posX, posY + (fontHeight / 2), 0.0D).nextVertex();
                    tessellator.vertex3d(posX + advance, posY + (fontHeight / 2), 0.0D).nextVertex();
                    tessellator.vertex3d(posX + advance, posY + (fontHeight / 2) - 1.0F, 0.0D).nextVertex();
                    tessellator.vertex3d(posX, posY + (fontHeight / 2) - 1.0F, 0.0D).nextVertex();
                    context.uploadBuffer();
                    GlStateManager.enableTexture2D();
                }
                if (underlineStyle) {
                    final RenderContext context = RenderContext.getSharedContext();
                    final VertexBuilder tessellator = context.getBuffer();
                    GlStateManager.disableTexture2D();
                    tessellator.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
                    final int underlineStart = underlineStyle ? -1 : 0;
                    tessellator.vertex3d(posX + underlineStart, posY + fontHeight, 0.0D).nextVertex();
                    tessellator.vertex3d(posX + advance, posY + fontHeight, 0.0D).nextVertex();
                    tessellator.vertex3d(posX + advance, posY + fontHeight - 1.0F, 0.0D).nextVertex();
                    tessellator.vertex3d(posX + underlineStart, posY + fontHeight - 1.0F, 0.0D).nextVertex();
                    context.uploadBuffer();
                    GlStateManager.enableTexture2D();
                }
                // The pen moves only after the decorations are drawn, so strike and underline
                // quads span from the start of the character to its advance.
                posX += advance;
            }
        }
    }

    /**
     * The result comes from Arrays.asList and has a fixed size. String.split drops empty trailing
     * pieces and reads the separator as a regular expression.
     */
    public List splitTextToWidth(String text, int wrapWidth) {
        return Arrays.asList(wrapText(text, wrapWidth).split(Lang.strings[0x405f & 0x195d]));
    }

    public int drawStringShadowable(String text, float x, float y, int color, boolean shadow) {
        // Blending is enabled and styles are cleared before each draw, so styles never carry over
        // from a previous draw.
        setupRenderState();
        resetStyles();
        int currentX;
        if (shadow) {
            // The shadow pass at (+1, +1) is drawn first so that the main text lands on top. The
            // wider of the two end positions is returned.
            currentX = Math.max(drawStringInternal(text, x + 1.0F, y + 1.0F, color, true),
                    drawStringInternal(text, x, y, color, false));
        } else {
            // Returns the end x of the single pass.
            currentX = drawStringInternal(text, x, y, color, false);
        }
        return currentX;
    }

    /**
     * If Arabic shaping throws, the text is returned unreordered.
     */
    private String reorderBidi(String text) {
        try {
            // Shaping runs before reordering, so the joined Arabic forms are what get reordered.
            final Bidi bidiLine = new Bidi(new ArabicShaping(8).shape(text), 127);
            bidiLine.setReorderingMode(0);
            return bidiLine.writeReordered(2);
        } catch (final ArabicShapingException e) {
            return text;
        }
    }

    /**
     * This drops the last character for as long as the text ends with the separator entry. Null is
     * passed through.
     */
    private String stripTrailingSeparators(String text) {
        while ((text != null) && (text.endsWith(Lang.strings[0x505d & 0x245d]))) {
            // Removes one character per pass until the text no longer ends with the separator.
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Returns the advance used to move the pen. The bitmap table lookup is done twice when the
     * character is found.
     */
    private float renderChar(char character, boolean italic) {
        // In unicode mode a space advances 4 units and draws nothing. Otherwise it uses the
        // bitmap's space width.
        return character == ' ' ? (unicodeFlag ? 4F : charWidths[character])
                : ((Lang.strings[0x7e7 & 0x1a7f].indexOf(character) != -1) && (!unicodeFlag)
                        ? drawChar(Lang.strings[0x7e7 & 0x1a7f].indexOf(character), italic)
                        : renderGlyph(character, italic));
    }

    /**
     * Matches the style letters k to o and the reset r, in either case. Hex colors are checked
     * separately by isHexDigit.
     */
    private static boolean isFormatCode(char character) {
        return ((character >= 'k') && (character <= 'o')) || ((character >= 'K') && (character <= 'O')) ||
                (character == 'r') || (character == 'R');
    }

    /**
     * The continuation starts with the format codes active at the end of the first line, so color
     * and style carry across the break. A space or newline at the break is dropped.
     */
    String wrapText(String text, int wrapWidth) {
        // Recurses once for each line that overflows, so the number of lines in the result matches
        // the recursion depth.
        final int pos = sizeStringToWidth(text, wrapWidth);
        // Text that fits whole is returned unchanged.
        if (text.length() <= pos) {
            return text;
        }
        final String firstLine = text.substring(0, pos);
        final char splitChar = text.charAt(pos);
        final boolean removeChar = (splitChar == ' ') || (splitChar == '\n');
        final String formatCodes = getFormatCodes(firstLine);
        // The codes put at the start add no width when the next line is sized, because
        // sizeStringToWidth skips section-sign pairs.
        final String secondLine = formatCodes + text.substring(pos + (removeChar ? 1 : 0));
        // Lines are joined with the same Lang.strings entry that splitTextToWidth splits on. The
        // two must stay in step.
        return firstLine + Lang.strings[0x85d & 0x46dd] + wrapText(secondLine, wrapWidth);
    }

    @Override
    public void applyTo(ResourceProvider resourceManager) {
        // The location is remapped before readFontTexture, which reads currentFontLocation. The
        // static page cache is cleared so that each page is rebuilt, and remapped again, on its
        // next use.
        currentFontLocation = ConfigUtils.remapPath(defaultFontLocation);
        for (int i = 0; i < unicodePageLocations.length; ++i) {
            unicodePageLocations[i] = null;
        }
        // The bitmap widths are read first and the glyph widths after. Both overwrite their tables
        // in place.
        readFontTexture();
        loadGlyphWidths();
    }

    /**
     * An IOException is rethrown unchecked, and the stream is closed in every case.
     */
    private void loadGlyphWidths() {
        InputStream inputstream = null;
        try {
            // The path of the glyph table comes from Lang.strings. A missing resource ends in the
            // IOException handler.
            inputstream = openResourceStream(new ResourceLocation(Lang.strings[~0x7d91 & 0x676]));
            // A single read call fills the table from the start of the stream.
            inputstream.read(glyphWidths);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(inputstream);
        }
    }

    /**
     * Returns 0 without drawing when disabled. No shadow is drawn.
     */
    public int drawStringIfEnabled(String text, int x, int y, int color) {
        return enabled ? drawStringShadowable(text, x, y, color, false) : 0;
    }

    /**
     * Returns the final pen x truncated to an int, so a pen ending at 42.5 gives 42.
     */
    private int drawStringInternal(String text, float x, float y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        if (bidiEnabled) {
            // Reordering happens before format codes are read, so codes are read in the reordered
            // order.
            text = reorderBidi(text);
        }
        // Colors whose top six alpha bits are all zero are drawn fully opaque, so 0xFFFFFF and
        // 0x02FFFFFF both come out as opaque white; alpha has to be at least 0x04 to count.
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            // The shadow keeps the alpha and quarters each channel: 0xFFFFFF becomes 0x3F3F3F.
            // Masking with 0xFC first stops bits from one channel spilling into the next on the
            // shift.
            color = ((color & 0xFCFCFC) >> 2) | (color & 0xFF000000);
        }
        // These fields keep the base color, after any shadow darkening, so reset codes can restore
        // it.
        red = ((color >> 16) & 0xFF) / 255F;
        green = ((color >> 8) & 0xFF) / 255F;
        blue = (color & 0xFF) / 255F;
        alpha = ((color >> 24) & 0xFF) / 255F;
        setColor(red, green, blue, alpha);
        // The pen starts at the given position. Each character moves it through
        // renderFormattedText.
        posX = x;
        posY = y;
        renderFormattedText(text, shadow);
        return (int) posX;
    }

    /**
     * Returns 0 for null. Both paths below compute the same width.
     */
    public int getStringWidth(String text) {
        if (text == null) {
            return 0;
        }
        // widths are cached only while the option is switched on
        if (client.game.gameOptions.worldSession.resourceManager.optionButton12.getBooleanValue()) {
            // The cache is emptied once it holds more than 5000 entries. Being a WeakHashMap, it
            // also drops entries whose keys are no longer referenced elsewhere.
            if (widthCache.size() > 5000) {
                widthCache.clear();
            }
            // The cached Integer is unboxed on return. The lambda measures the same string it is
            // keyed by.
            return widthCache.computeIfAbsent(text, s2 -> computeStringWidth(text));
        }
        // Uncached path. Its loop matches computeStringWidth and must stay in step with it.
        float width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            float charWidth = getCharWidth(c);
            if (charWidth < 0 && i < text.length() - 1) {
                c = text.charAt(++i);
                if ((c != 'l') && (c != 'L')) {
                    if ((c == 'r') || (c == 'R')) {
                        bold = false;
                    }
                } else {
                    bold = true;
                }
                charWidth = 0F;
            }
            width += charWidth;
            if ((bold) && (charWidth > 0)) {
                width += unicodeFlag ? 1F : spaceWidth;
            }
        }
        return (int) width;
    }

    /**
     * The stream comes from the global client's resource manager, not from the provider given to
     * applyTo.
     */
    protected InputStream openResourceStream(ResourceLocation location) throws IOException {
        return GameClient2.getInstance().getResourceManager().getResource(location).getInputStream();
    }

    public void setUnicodeFlag(boolean unicodeFlag) {
        this.unicodeFlag = unicodeFlag;
    }

    /**
     * A reload runs the whole applyTo sequence.
     */
    public void onResourceReload(ResourceProvider resourceManager) {
        this.applyTo(resourceManager);
    }

    /**
     * Rounds to the nearest integer, so 6.5 gives 7 and a section sign's -1 stays -1. The random
     * style compares widths with this.
     */
    public int getRoundedCharWidth(char character) {
        return Math.round(getCharWidth(character));
    }

    /**
     * Sets the color for the next vertices. It is protected, so subclasses can intercept it.
     */
    protected void setColor(float r, float g, float b, float a) {
        GlStateManager.color(r, g, b, a);
    }

    /**
     * Each unicode page is a 256-pixel texture of 16x16 cells, 16 pixels each. For example 0x4E2D
     * uses page 0x4E and cell 0x2D, which is column 13, row 2, so texV = 32.
     */
    private float renderGlyph(char character, boolean italic) {
        // An empty glyph draws nothing, binds no page and advances 0.
        if (glyphWidths[character] == 0) {
            return 0F;
        }
        final int pageId = character / 256;
        bindPageTexture(pageId);
        final int shiftedGlyph = glyphWidths[character] >>> 4;
        final int lastColumn = glyphWidths[character] & 15;
        final float firstColumn = shiftedGlyph & 15;
        final float endColumn = lastColumn + 1;
        // Starting texU at firstColumn skips the blank columns on the left of the cell.
        final float texU = ((character) % 16 * 16) + firstColumn;
        final float texV = ((character & 255) / 16) * 16;
        // The 0.02 and the 15.98 keep texture sampling inside the cell. The quad is half the texel
        // size on screen, 7.99 high.
        final float texWidth = (endColumn - firstColumn) - 0.02F;
        final float slant = italic ? 1.0F : 0.0F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(texU / 256.0F, texV / 256.0F);
        GL11.glVertex3f(posX + slant, posY, 0.0F);
        GL11.glTexCoord2f(texU / 256.0F, (texV + 15.98F) / 256.0F);
        GL11.glVertex3f(posX - slant, posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((texU + texWidth) / 256.0F, texV / 256.0F);
        GL11.glVertex3f((posX + (texWidth / 2.0F)) + slant, posY, 0.0F);
        GL11.glTexCoord2f((texU + texWidth) / 256.0F, (texV + 15.98F) / 256.0F);
        GL11.glVertex3f((posX + (texWidth / 2.0F)) - slant, posY + 7.99F, 0.0F);
        GL11.glEnd();
        // Half the used columns plus one unit of spacing, in float. A glyph byte of 0x2C (columns
        // 2 to 12) gives (13 - 2) / 2 + 1 = 6.5.
        return (endColumn - firstColumn) / 2.0F + 1.0F;
    }

    public boolean isUnicodeFlag() {
        return unicodeFlag;
    }

    /**
     * Height is the line count times fontHeight: 3 lines at 9 gives 27.
     */
    public int getWrappedHeight(String str, int maxLength) {
        return fontHeight * splitTextToWidth(str, maxLength).size();
    }

    // The callers' other names for the calls above.

    public int drawStringWithShadow(String text, int x, int y, int color) {
        // Takes int coordinates and always draws with a shadow.
        return this.drawStringShadowable(text, (float) x, (float) y, color, true);
    }

    /**
     * Same result as splitTextToWidth.
     */
    public List splitToWidth(String text, int wrapWidth) {
        return this.splitTextToWidth(text, wrapWidth);
    }

    /**
     * Same result as splitTextToWidth.
     */
    public List splitToLines(String text, int wrapWidth) {
        return this.splitTextToWidth(text, wrapWidth);
    }

    /**
     * Same result as splitTextToWidth.
     */
    public List wrapLines(String text, int wrapWidth) {
        return this.splitTextToWidth(text, wrapWidth);
    }
}
