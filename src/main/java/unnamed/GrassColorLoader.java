/*
 * Reload listener that loads an image from a fixed location through the provider and installs it
 * as the grass colour map. An IOException is ignored, and GrassColorizer then keeps whatever map
 * it had before.
 */
package unnamed;

import java.io.IOException;

public class GrassColorLoader implements ResourceListener {
	private static final ResourceLocation sourceLocation = new ResourceLocation(EffectStrings.strings[~0x6d9c & 0xe7c]);


	@Override
	public void applyTo(ResourceProvider provider) {
		try {
			// loadImage may throw IOException without declaring it
			if (false) {
				throw (IOException) null;
			}
			GrassColorizer.setColorMap(TextureUtil.loadImage(provider, sourceLocation));
		} catch (IOException e) {
		}

	}
}
