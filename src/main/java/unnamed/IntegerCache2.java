/*
 * Boxes ints by reusing one shared Integer for each value from 0 to 4095, taken from a table built
 * once at class load, and allocates new objects for all other values.
 */
package unnamed;

public class IntegerCache2
{
	private static final Integer[] cache;

	private static Integer[] createCache(final int size) {
		final Integer[] values = new Integer[size];
		for (int value = 0; value < size; ++value) {
			values[value] = value;
		}
		return values;
	}

	public static Integer valueOf(final int value) {
		return (value >= 0 && value < 4096) ? IntegerCache2.cache[value] : new Integer(value);
	}

	static {
		cache = createCache(4096);
	}
}
