/*
 * Guava Function that wraps an Object array as a fixed-size List view using Arrays.asList, with an
 * unchecked cast to the element type.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Arrays;
import java.util.List;

class ArrayToList<T> implements Function<Object[], List<T>> {

    public List<T> asList(Object[] array) {
        return Arrays.asList((T[])array);
    }

    @Override
    public List<T> apply(Object[] array) {
        return this.asList(array);
    }
}
