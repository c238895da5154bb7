/*
 * Shares boxed Integers from a table filled at class load: values 1 to 65534 come from the table,
 * and all others come from Integer.valueOf.
 */
package unnamed;

public class IntegerCache {

    private static final Integer[] CACHE = new Integer[65535];

    static {
        for (int index = 0, length = CACHE.length; index < length; ++index) {
            CACHE[index] = Integer.valueOf(index);
        }
    }

    public static Integer valueOf(int value) {
        return value > 0 && value < CACHE.length ? CACHE[value] : Integer.valueOf(value);
    }
}
