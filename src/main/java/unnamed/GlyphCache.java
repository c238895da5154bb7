/*
 * Renders text with an AWT font by rasterising glyphs into GL textures on demand. Characters are
 * queued by addGlyphs, addAsciiGlyphs or drawString on unseen text. loadGlyphs then creates each
 * glyph, paints it through the effects list and shelf-packs it into 512-pixel page arrays; it
 * uploads only the changed pages and drops all compiled strings. drawString replays or compiles a
 * display list per string, and drawGlyphs emits one quad per glyph from glyphInfo's page, offset
 * and advance. Effects must be in place before glyphs load, since both padding and painting read
 * them then.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.lwjgl.opengl.GL11;

/**
 * Draws text in an outline font. Each character is painted once into a glyph image by the
 * effects (fill, outline, gradient), packed into 512 by 512 page textures, then drawn as a
 * textured quad. Whole strings are compiled into display lists and kept for the 200 most recent
 * strings.
 */
public class GlyphCache {
    private static final int PAGE_SIZE = 512;
    /**
     * Identity transform, antialiased and with fractional metrics, so glyph bounds and advances
     * are measured the same way every time; shared by all instances.
     */
    private static final FontRenderContext renderContext = new FontRenderContext(null, true, true);
    private final Font font;
    private final int ascent;
    private final int descent;
    private final int leading;
    /**
     * Applied in list order when a glyph is painted, each over the previous one; changes affect
     * only glyphs painted afterwards.
     */
    private final List<Effect> effects = Lists.newArrayList();
    /** Code points waiting to be painted by the next loadGlyphs. */
    private final Set<Integer> queued = new TreeSet<Integer>();
    /**
     * Holds every code point that passed through loadGlyphs, even ones the font cannot show, so
     * absence here means the code point is not loaded yet.
     */
    private final Map<Integer, GlyphEntry> glyphs = Maps.newHashMap();
    /** Per glyph: page index, x offset from the pen and advance width. */
    private final Map<GlyphEntry, int[]> glyphInfo = Maps.newHashMap();
    /**
     * pagePixels and pageTextures run in parallel by index, and only the last page is ever written
     * to.
     */
    private final List<int[]> pagePixels = Lists.newArrayList();
    private final List<Integer> pageTextures = Lists.newArrayList();
    /**
     * The shelf cursor in the last page: the next free x, the top of the current row, and the
     * tallest glyph in that row so far.
     */
    private int pageX;
    private int pageY;
    private int rowHeight;
    private GlyphEntry missingGlyph;
    /** The display list of the string most recently pushed out of the cache, for reuse. */
    int evictedPage = -1;
    private final Map<String, CacheEntry> displayLists = new EvictingMap(this, 200, 1.0F, true);

    public GlyphCache(Font font) {
        this.font = font;
        // The metrics come from a throwaway 1 by 1 image's graphics, not from renderContext.
        java.awt.FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(font);
        this.ascent = metrics.getAscent();
        this.descent = metrics.getDescent();
        this.leading = metrics.getLeading();
    }

    public Font getFont() {
        return this.font;
    }

    public List<Effect> getEffects() {
        return this.effects;
    }

    /** The baseline sits this far below the top of a line. */
    public int getBaseline() {
        return this.ascent;
    }

    /** What effects span vertically: the ascent. */
    public int getHeight() {
        return this.ascent;
    }

    /** Where effects start counting from: the descent. */
    public int getTop() {
        return this.descent;
    }

    /**
     * Room left around each glyph for outlines: the widest outline effect's stroke.
     */
    private int outlinePadding() {
        // Widths are rounded up before the maximum is taken: outlines of 1.5 and 2.2 give max(2,
        // 3) = 3, and with no outline effect the padding is 0.
        int padding = 0;

        for (Effect effect : this.effects) {
            if (effect instanceof OutlineEffect) {
                padding = Math.max(padding, (int) Math.ceil(((OutlineEffect) effect).getWidth()));
            }
        }

        return padding;
    }

    public int getPaddingTop() {
        return this.outlinePadding();
    }

    public int getPaddingLeft() {
        return this.outlinePadding();
    }

    public int getPaddingBottom() {
        return this.outlinePadding();
    }

    public int getPaddingRight() {
        return this.outlinePadding();
    }

    /**
     * Queues every character the font can show from the Basic Multilingual Plane's first page
     * (U+0020 to U+00FF) and the general punctuation block.
     */
    public void addGlyphs() {
        this.addAsciiGlyphs();

        // Covers U+2000 to U+206F, queuing only the characters the font can display.
        for (int codePoint = 0x2000; codePoint < 0x2070; ++codePoint) {
            if (this.font.canDisplay(codePoint)) {
                this.queued.add(codePoint);
            }
        }
    }

    /**
     * Queues the printable characters U+0020 to U+00FF.
     */
    public void addAsciiGlyphs() {
        // No canDisplay check here: characters the font lacks are queued as well, and createGlyph
        // picks ForcedGlyph for them.
        for (int codePoint = 32; codePoint < 256; ++codePoint) {
            this.queued.add(codePoint);
        }
    }

    private GlyphEntry createGlyph(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        // Character.toChars gives two chars for a code point above U+FFFF; only glyph 0 of the
        // layout is measured.
        GlyphVector vector = this.font.layoutGlyphVector(renderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);
        Rectangle bounds = vector.getGlyphPixelBounds(0, renderContext, 0.0F, 0.0F);
        GlyphEntry glyph = this.font.canDisplay(codePoint) ? new GlyphEntry(codePoint, bounds, vector, 0, this) : new ForcedGlyph(this, codePoint, bounds, vector, 0, this);
        int advance = (int) Math.ceil(vector.getGlyphMetrics(0).getAdvance());
        // The page stays -1 until paintIntoPage stores it. The x offset is the glyph's pixel
        // bounds less the left padding, and the advance is rounded up, so 6.2 becomes 7.
        this.glyphInfo.put(glyph, new int[] {-1, bounds.x - this.getPaddingLeft(), advance});
        return glyph;
    }

    /**
     * Paints every queued character with the effects and packs it into the pages, then uploads
     * the pages that changed.
     */
    public void loadGlyphs() throws GlyphLoadException {
        // Made once, before any queued glyph, so the missing glyph always lands first on the first
        // page; U+FFFD is the Unicode replacement character.
        if (this.missingGlyph == null) {
            this.missingGlyph = this.createGlyph(0xFFFD);
            this.paintIntoPage(this.missingGlyph);
        }

        Set<Integer> changedPages = new TreeSet<Integer>();
        Iterator<Integer> iterator = this.queued.iterator();

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphEntry glyph = this.createGlyph(codePoint);
            // Kept even when isMissing, so the code point is not queued again and getGlyph
            // substitutes the missing glyph from then on.
            this.glyphs.put(codePoint, glyph);

            if (!glyph.isMissing()) {
                int page = this.paintIntoPage(glyph);

                // An empty glyph, such as a space, returns -1 and marks no page for upload.
                if (page >= 0) {
                    changedPages.add(page);
                }
            }
        }

        // Reached only when no glyph threw. After a throw, the queue and the pages painted but not
        // uploaded stay as they were, and drawString then empties the queue.
        this.queued.clear();

        // The TreeSet uploads each changed page once, in ascending order, however many glyphs went
        // into it.
        for (int page : changedPages) {
            this.uploadPage(page);
        }

        // Strings compiled before may have used the missing glyph for characters now loaded.
        this.clearDisplayLists();
    }

    /**
     * Returns the page index the glyph went into, or -1 for an empty glyph.
     */
    private int paintIntoPage(GlyphEntry glyph) throws GlyphLoadException {
        int width = glyph.getWidth();
        int height = glyph.getHeight();

        // Zero-size glyphs get no texture region, but drawGlyphs and getWidth still advance the
        // pen by their stored advance.
        if (width <= 0 || height <= 0) {
            return -1;
        }

        // A glyph wider or taller than a page could not fit even an empty one, so it fails with
        // its code point as the message.
        if (width > PAGE_SIZE || height > PAGE_SIZE) {
            throw new GlyphLoadException(Integer.toString(glyph.getCodePoint()));
        }

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        for (Effect effect : this.effects) {
            effect.paint(image, graphics, this, glyph);
        }

        graphics.dispose();

        // Shelf packing: glyphs go left to right, a new row when the width runs out, a new page
        // when the height does.
        if (this.pagePixels.isEmpty() || this.pageX + width > PAGE_SIZE) {
            this.pageX = 0;
            this.pageY += this.rowHeight;
            this.rowHeight = 0;
        }

        // A new page resets the cursor; glGenTextures here needs the GL context to be current on
        // this thread.
        if (this.pagePixels.isEmpty() || this.pageY + height > PAGE_SIZE) {
            this.pagePixels.add(new int[PAGE_SIZE * PAGE_SIZE]);
            this.pageTextures.add(GL11.glGenTextures());
            this.pageX = 0;
            this.pageY = 0;
            this.rowHeight = 0;
        }

        int page = this.pagePixels.size() - 1;
        int[] pixels = this.pagePixels.get(page);
        int[] row = new int[width];

        for (int y = 0; y < height; ++y) {
            image.getRGB(0, y, width, 1, row, 0, width);
            // The page is row-major with a stride of 512, so pixel (x, y) of the glyph lands at
            // (pageY + y) × 512 + pageX + x.
            System.arraycopy(row, 0, pixels, (this.pageY + y) * PAGE_SIZE + this.pageX, width);
        }

        glyph.setTexture(new Region(this.pageX, this.pageY, width, height));
        this.glyphInfo.get(glyph)[0] = page;
        this.pageX += width;
        this.rowHeight = Math.max(this.rowHeight, height);
        return page;
    }

    private void uploadPage(int page) {
        int[] pixels = this.pagePixels.get(page);
        // A fresh buffer of 512 × 512 × 4 = 1,048,576 bytes is made on every upload.
        ByteBuffer bytes = BufferAllocator.createDirectByteBuffer(pixels.length * 4);

        // ARGB ints become RGBA bytes.
        for (int pixel : pixels) {
            bytes.put((byte) (pixel >> 16 & 255));
            bytes.put((byte) (pixel >> 8 & 255));
            bytes.put((byte) (pixel & 255));
            // The unsigned shift leaves just the top byte, the alpha, without sign extension.
            bytes.put((byte) (pixel >>> 24));
        }

        bytes.flip();
        GlStateManager.bindTexture(this.pageTextures.get(page));
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        // The whole page is sent again even when only one glyph changed.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, PAGE_SIZE, PAGE_SIZE, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, bytes);
    }

    private void clearDisplayLists() {
        for (CacheEntry entry : this.displayLists.values()) {
            // pageIndex holds a display list name here, not a page number.
            GL11.glDeleteLists(entry.pageIndex, 1);
        }

        this.displayLists.clear();
        // -1 makes drawString generate a new list for the next string instead of reusing one.
        this.evictedPage = -1;
    }

    private GlyphEntry getGlyph(int codePoint) {
        GlyphEntry glyph = this.glyphs.get(codePoint);

        // Not loaded yet: the code point is queued for the next load and drawn as the missing
        // glyph meanwhile. missingGlyph is null before the first loadGlyphs, which is why
        // drawGlyphs tests for null.
        if (glyph == null) {
            this.queued.add(codePoint);
            return this.missingGlyph;
        }

        return glyph.isMissing() ? this.missingGlyph : glyph;
    }

    /**
     * Draws the text with its top left corner at (x, y). Characters not loaded yet are loaded
     * first; a newline starts a new line.
     */
    public void drawString(float x, float y, String text, GlyphColor color) {
        if (text == null || text.isEmpty()) {
            return;
        }

        // Steps by code point, so a surrogate pair counts as one character.
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (!this.glyphs.containsKey(text.codePointAt(i))) {
                this.queued.add(text.codePointAt(i));
            }
        }

        // The missingGlyph test also forces a first load when nothing is queued.
        if (!this.queued.isEmpty() || this.missingGlyph == null) {
            try {
                this.loadGlyphs();
            } catch (GlyphLoadException exception) {
                // The characters that failed are not in glyphs, so the next drawString of the same
                // text queues them again.
                this.queued.clear();
            }
        }

        GlStateManager.enableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The color is set outside the display list, so a cached string can be drawn in any color.
        color.bind();
        // The translation is also applied outside the list, so one compiled string serves every
        // position; it is undone at the end without a matrix push.
        GL11.glTranslatef(x, y, 0.0F);
        CacheEntry entry = this.displayLists.get(text);

        if (entry != null) {
            GL11.glCallList(entry.pageIndex);
        } else {
            // When the map is full and an earlier eviction left evictedPage set, that list name is
            // recompiled instead of a new one being generated.
            int list = this.displayLists.size() >= 200 && this.evictedPage >= 0 ? this.evictedPage : GL11.glGenLists(1);
            entry = new CacheEntry();
            entry.pageIndex = list;
            // Stored as short, so a size above 32767 pixels wraps.
            entry.width = (short) this.getWidth(text);
            entry.height = (short) this.getHeight(text);
            GL11.glNewList(list, GL11.GL_COMPILE_AND_EXECUTE);
            this.drawGlyphs(text);
            GL11.glEndList();
            this.displayLists.put(text, entry);
        }

        GL11.glTranslatef(-x, -y, 0.0F);
    }

    private void drawGlyphs(String text) {
        int penX = 0;
        int penY = 0;
        int boundPage = -1;
        // The step between lines: with ascent 12, descent 3 and leading 1, lines sit 16 pixels
        // apart.
        int lineHeight = this.ascent + this.descent + this.leading;

        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int codePoint = text.codePointAt(i);

            // Only '\n' breaks a line; '\r' is looked up like any other character.
            if (codePoint == '\n') {
                penX = 0;
                penY += lineHeight;
                continue;
            }

            GlyphEntry glyph = this.getGlyph(codePoint);

            if (glyph == null) {
                continue;
            }

            int[] info = this.glyphInfo.get(glyph);
            Region region = glyph.getTexture();

            // Glyphs without a region or page draw nothing, but they still advance the pen below.
            if (region != null && info[0] >= 0) {
                // Rebinds only when the page changes, so text whose glyphs share one page binds
                // once.
                if (info[0] != boundPage) {
                    boundPage = info[0];
                    GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.pageTextures.get(boundPage));
                }

                // Converts the pixel region to texture coordinates: a region at x 128 gives u0 =
                // 128 / 512 = 0.25.
                float u0 = (float) region.getX() / (float) PAGE_SIZE;
                float v0 = (float) region.getY() / (float) PAGE_SIZE;
                float u1 = (float) (region.getX() + region.getWidth()) / (float) PAGE_SIZE;
                float v1 = (float) (region.getY() + region.getHeight()) / (float) PAGE_SIZE;
                float left = (float) (penX + info[1]);
                float top = (float) (penY + glyph.getOffsetY());
                GL11.glBegin(GL11.GL_QUADS);
                GL11.glTexCoord2f(u0, v0);
                GL11.glVertex2f(left, top);
                GL11.glTexCoord2f(u0, v1);
                GL11.glVertex2f(left, top + (float) region.getHeight());
                GL11.glTexCoord2f(u1, v1);
                GL11.glVertex2f(left + (float) region.getWidth(), top + (float) region.getHeight());
                GL11.glTexCoord2f(u1, v0);
                GL11.glVertex2f(left + (float) region.getWidth(), top);
                GL11.glEnd();
            }

            penX += info[2];
        }

        // The GL binding changed behind the state mirror.
        GlStateManager.bindCurrentTexture();
    }

    /**
     * The width of the widest line, in pixels.
     */
    public int getWidth(String text) {
        int widest = 0;
        int width = 0;

        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int codePoint = text.codePointAt(i);

            if (codePoint == '\n') {
                widest = Math.max(widest, width);
                width = 0;
                continue;
            }

            // Loaded glyphs use their stored advance; unloaded ones are laid out on the spot
            // without being queued, so widths work before loading.
            GlyphEntry glyph = this.glyphs.get(codePoint);

            if (glyph != null) {
                width += this.glyphInfo.get(glyph)[2];
            } else {
                char[] chars = Character.toChars(codePoint);
                width += (int) Math.ceil(this.font.layoutGlyphVector(renderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT).getGlyphMetrics(0).getAdvance());
            }
        }

        // Includes the last line, which no newline closes.
        return Math.max(widest, width);
    }

    /**
     * The height of all lines, in pixels.
     */
    public int getHeight(String text) {
        int lines = 1;

        // Counts chars, which for '\n' is the same as counting code points. For example, "a\nb"
        // with ascent 12, descent 3 and leading 1 gives 2 × 15 + 1 = 31.
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '\n') {
                ++lines;
            }
        }

        return lines * (this.ascent + this.descent) + (lines - 1) * this.leading;
    }
}
