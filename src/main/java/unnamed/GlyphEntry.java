/*
 * Measures one glyph from a GlyphVector at construction: its padded size, vertical offset, a
 * translated outline and whether the cache's font can display it. The texture region is assigned
 * afterwards through setTexture.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;

public class GlyphEntry
{
	private int codePoint;
	private Region texture;
	private boolean missing;
	private Shape outline;
	private short width;
	private short height;
	private short offsetY;

	public GlyphEntry(final int codePoint, final Rectangle bounds, final GlyphVector vector, final int glyphIndex, final GlyphCache cache) {
		this.codePoint = codePoint;
		final GlyphMetrics metrics = vector.getGlyphMetrics(glyphIndex);
		int leftBearing = (int)metrics.getLSB();
		// Positive bearings are clamped to zero so that only overhang widens the box; bounds width
		// 10 with LSB -2 and RSB 3 gives width 12.
		if (leftBearing > 0) {
			leftBearing = 0;
		}
		int rightBearing = (int)metrics.getRSB();
		if (rightBearing > 0) {
			rightBearing = 0;
		}
		final int glyphWidth = bounds.width - leftBearing - rightBearing;
		final int glyphHeight = bounds.height;
		// A zero-sized box leaves width, height and offsetY at 0, but the outline and missing flag
		// are still set.
		if (glyphWidth > 0 && glyphHeight > 0) {
			final int paddingTop = cache.getPaddingTop();
			final int paddingRight = cache.getPaddingRight();
			final int paddingBottom = cache.getPaddingBottom();
			final int paddingLeft = cache.getPaddingLeft();
			final int spacing = 1;
			// Adds padding on both sides plus one unit of spacing; width 12 with paddings 2 and 2
			// stores 17.
			this.width = (short)(glyphWidth + paddingLeft + paddingRight + spacing);
			this.height = (short)(glyphHeight + paddingTop + paddingBottom + spacing);
			// Baseline 20, bounds.y -15 and top padding 2 give an offsetY of 3.
			this.offsetY = (short)(cache.getBaseline() + bounds.y - paddingTop);
		}
		this.outline = vector.getGlyphOutline(glyphIndex, -bounds.x + cache.getPaddingLeft(), -bounds.y + cache.getPaddingTop());
		this.missing = !cache.getFont().canDisplay((char)codePoint);
	}

	public Region getTexture() {
		return this.texture;
	}

	public int getWidth() {
		return this.width;
	}

	public int getCodePoint() {
		return this.codePoint;
	}

	public void setTexture(final Region texture) {
		this.texture = texture;
	}

	public boolean isMissing() {
		return this.missing;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getHeight() {
		return this.height;
	}

	public Shape getOutline() {
		return this.outline;
	}

	public void setOutline(final Shape outline) {
		this.outline = outline;
	}
}
