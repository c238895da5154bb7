/*
 * Orders GlyphEntry objects by ascending height by subtracting their heights.
 */
package unnamed;

import java.util.Comparator;

final class WidthComparator implements Comparator
{
	@Override
	public int compare(final Object first, final Object second) {
		return ((GlyphEntry)first).getHeight() - ((GlyphEntry)second).getHeight();
	}
}
