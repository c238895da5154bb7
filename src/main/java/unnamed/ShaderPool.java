/*
 * Each of the two constants carries a label, a file suffix and its own name-keyed map of
 * ManagedTexture, and getGlType picks the matching GL stage constant at call time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The two shader stages a program links; each keeps its own cache of compiled shaders by name.
 */
public enum ShaderPool {

	VERTEX(Tokens.of(ShaderPool.class, 0), ".vsh"),
	FRAGMENT(Tokens.of(ShaderPool.class, 1), ".fsh");

	private final String label;
	private final String suffix;
	private final Map<String, ManagedTexture> cache = new HashMap<>();

	ShaderPool(final String label, final String suffix) {

		this.label = label;
		this.suffix = suffix;
	}

	public String getLabel() {

		return label;
	}

	public String getSuffix() {

		return suffix;
	}

	public Map<String, ManagedTexture> getCache() {

		// Returns the live map, so whatever a caller puts in or removes changes the pool for every
		// later caller.
		return cache;
	}

	/** The GL shader type, read when asked since GlCompat sets its constants at start-up. */
	public int getGlType() {

		return this == VERTEX ? GlCompat.vertexShaderTypeConst : GlCompat.fragmentShaderTypeConst;
	}
}
