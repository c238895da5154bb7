/*
 * Matching helpers over filter arrays, where a null array means no restriction and returns true,
 * while an empty array matches nothing. IdFilter-based checks delegate to the filter's own type or
 * state test, and the int, sprite and biome checks compare values or references directly.
 */
package unnamed;

public class FilterMatcher
{
	public static boolean matchesType(final int type, final IdFilter[] filters) {
		if (filters == null) {
			return true;
		}
		for (final IdFilter filter : filters) {
			if (filter.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public static boolean matchesState(final AbstractState state, final IdFilter[] filters) {
		if (filters == null) {
			return true;
		}
		for (final IdFilter filter : filters) {
			if (filter.matches(state)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A state that is not an AbstractState is matched by its block id and the metadata its block
	 * gives it.
	 */
	public static boolean matchesState(final BlockState state, final IdFilter[] filters) {
		// An AbstractState goes through IdFilter.matches, which compares its block id and state
		// id.
		if (state instanceof AbstractState) {
			return matchesState((AbstractState) state, filters);
		}
		final Block block = state.getBlock();
		return matchesTypeAndData(Block.getIdFromBlock(block), block.getMetaFromState(state), filters);
	}

	public static boolean matchesTypeAndData(final int type, final int data, final IdFilter[] filters) {
		if (filters == null) {
			return true;
		}
		for (final IdFilter filter : filters) {
			if (filter.matches(type, data)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * IdFilter uses this for its ids array, so a filter built without ids accepts any data value.
	 */
	public static boolean containsInt(final int value, final int[] values) {
		if (values == null) {
			return true;
		}
		for (final int candidate : values) {
			if (candidate == value) {
				return true;
			}
		}
		return false;
	}

	public static boolean matchesRef(final AtlasSprite sprite, final AtlasSprite[] sprites) {
		if (sprites == null) {
			return true;
		}
		for (final AtlasSprite candidate : sprites) {
			// This is an identity comparison, so an equal but distinct sprite object does not
			// match.
			if (candidate == sprite) {
				return true;
			}
		}
		return false;
	}

	public static boolean matchesObject(final Biome2 biome, final Biome2[] biomes) {
		if (biomes == null) {
			return true;
		}
		for (final Biome2 candidate : biomes) {
			if (candidate == biome) {
				return true;
			}
		}
		return false;
	}
}
