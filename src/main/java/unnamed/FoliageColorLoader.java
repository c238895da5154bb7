/*
 * Reload listener that loads an image from a fixed location through the provider and installs it
 * as the foliage colour map. An IOException is ignored, and FoliageColorizer then keeps whatever
 * map it had before.
 */
package unnamed;

import java.io.IOException;

public class FoliageColorLoader implements ResourceListener {
	private static final ResourceLocation otherLocation = new ResourceLocation(Strings.strings[0x4b1f & 0x2bf]);

	@Override
	public void applyTo(ResourceProvider provider) {
		try {
			// loadImage may throw IOException without declaring it
			if (false) {
				throw (IOException) null;
			}
			FoliageColorizer.setColorMap(TextureUtil.loadImage(provider, otherLocation));
		} catch (IOException e) {
		}

	}
}
