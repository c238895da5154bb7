/*
 * GlyphEntry whose isMissing answer comes from a fixed constant expression instead of the font
 * canDisplay check made by the GlyphEntry constructor.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.font.GlyphVector;

class ForcedGlyph extends GlyphEntry
{
	final GlyphCache owner;

	ForcedGlyph(final GlyphCache owner, final int codePoint, final Rectangle bounds, final GlyphVector vector, final int glyphIndex, final GlyphCache cache) {
		super(codePoint, bounds, vector, glyphIndex, cache);
		this.owner = owner;
	}

	@Override
	public boolean isMissing() {
		return (((0x1355 ^ 0x105E) & (0x2879 ^ 0x287E)) != 0x0);
	}
}
