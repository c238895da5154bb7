/*
 * Keeps one static level, 1 until clearCache first runs, which scaleOcclusion then applies to
 * every corner shade.
 */
package unnamed;

/**
 * Lighting values the block renderer reads for every corner, worked out once when the renderers
 * are reloaded rather than per vertex: how strongly solid blocks darken the corners next to them
 * (the ambient occlusion level, 0 none to 1 full).
 */
public final class ShaderCache {

	private static float occlusionLevel = 1.0F;

	private ShaderCache() {
	}

	/** Takes the ambient occlusion level from the settings (or the shader pack) again. */
	public static void clearCache() {

		occlusionLevel = Math.max(0.0F, Math.min(1.0F, DisplayManager.getAspectRatio()));
	}

	/** A block's corner shade (1 for none) scaled by the level. */
	public static float scaleOcclusion(final float shade) {

		// Pulls the shade toward 1 by the level: shade 0.6 at level 0.5 gives 1 - 0.4 * 0.5 = 0.8,
		// and level 0 always gives 1.
		return 1.0F - (1.0F - shade) * occlusionLevel;
	}
}
