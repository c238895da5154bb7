/*
 * Loads sky layers per dimension from numbered properties files into one static array and draws
 * the visible ones each frame. initialize clears the array and reloads it only when
 * DisplayManager.isSmoothFilter() is true. Until then applyEffects does nothing and hasRules
 * returns false.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RuleLoader {

	/**
	 * Indexed by dimension id, each entry holding that dimension's layers in file order; null
	 * means nothing is loaded.
	 */
	private static CustomSkyLayer[][] rules = (CustomSkyLayer[][]) null;

	/**
	 * Scans dimensions 0 to 9 and layers 1 to 999, stopping a dimension at the first missing
	 * stream or FileNotFoundException. Other IO errors are printed and the next layer is tried. A
	 * layer is kept only if it validates and its texture loads, and it stores that texture's GL
	 * id. The result is cut to the highest dimension with layers, or is null if none has any.
	 */
	private static CustomSkyLayer[][] loadAll() {
		CustomSkyLayer[][] dimRules = new CustomSkyLayer[10][0];
		String basePath = Strings.strings[4606 & ~24087];
		int maxDim = -1;
		for (int dim = 0; dim < dimRules.length; ++dim) {
			String dimPath = basePath + dim + Strings.strings[~11796 & 3577];
			List layers = new ArrayList();

			for (int layer = 1; layer < 1000; ++layer) {
				String propPath = dimPath + layer + StringTable.strings[4601 & ~24071];

				try {
					InputStream stream = DisplayManager.openResourceStream(new ResourceLocation(propPath));
					if (stream == null) {
						break;
					}

					Properties properties = new Properties();
					properties.load(stream);
					stream.close();
					DisplayManager.logMessage(Strings.strings[9726 & 4586] + propPath);
					String basePathname = dimPath + layer + Strings2.strings[16723 & 1902];
					CustomSkyLayer ruleLayer = new CustomSkyLayer(properties, basePathname);
					if (ruleLayer.validate(propPath)) {
						ResourceLocation loc = new ResourceLocation(ruleLayer.source);
						Texture2 tex = ImageUtils.getOrLoadTexture(loc);
						if (tex == null) {
							DisplayManager.logInfo(Strings.strings[1003 & ~27156] + loc);
						} else {
							ruleLayer.displayList = tex.getGlTextureId();
							layers.add(ruleLayer);
							stream.close();
						}
					}
				} catch (FileNotFoundException e) {
					break;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (layers.size() > 0) {
				dimRules[dim] = (CustomSkyLayer[]) layers.toArray(new CustomSkyLayer[0]);
				maxDim = dim;
			}
		}

		if (maxDim < 0) {
			return (CustomSkyLayer[][]) null;
		} else {
			CustomSkyLayer[][] result = new CustomSkyLayer[maxDim + 1][0];
			System.arraycopy(dimRules, 0, result, 0, result.length);
			return result;
		}
	}

	public static void initialize() {
		clearRules();
		if (DisplayManager.isSmoothFilter()) {
			rules = loadAll();
		}
	}

	public static void applyEffects(World world, float partialTicks, float alpha) {
		if (rules != null) {
			int dimOffset = world.provider.getDimensionId();
			if (dimOffset >= 0 && dimOffset < rules.length) {
				CustomSkyLayer[] layers = rules[dimOffset];
				if (layers != null) {
					// Time of day within a 24000-tick cycle, so a total time of 50000 gives 2000.
					int time = (int) (world.getTotalTime() % 24000L);
					for (int i = 0; i < layers.length; ++i) {
						CustomSkyLayer layer = layers[i];
						if (layer.isVisible(world, time)) {
							layer.render(time, partialTicks, alpha);
						}
					}

					// Runs whenever the dimension has an array, even an empty one.
					BlendStates.applyAlphaBlend(alpha);
				}
			}
		}
	}

	/**
	 * True only when the world's dimension id is in range and its layer array is non-empty.
	 */
	public static boolean hasRules(World world) {
		if (rules == null) {
			return false;
		} else {
			int dim = world.provider.getDimensionId();
			if (dim >= 0 && dim < rules.length) {
				CustomSkyLayer[] layers = rules[dim];
				return layers == null ? false : layers.length > 0;
			} else {
				return false;
			}
		}
	}

	public static void clearRules() {
		rules = (CustomSkyLayer[][]) null;
	}
}
