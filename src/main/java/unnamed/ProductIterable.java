/*
 * Iterates over every combination of its sources. With no sources it yields exactly one empty
 * array. Otherwise each iterator() call builds a new ProductIterator.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

class ProductIterable<T> implements Iterable<T[]> {

    private final Class<T> type;
    private final Iterable<? extends T>[] sources;

    ProductIterable(Class<T> type, Iterable<? extends T>[] sources) {
        this.type = type;
        this.sources = sources;
    }

    @Override
    public Iterator<T[]> iterator() {
        // Zero sources is handled here because ProductIterator would never produce a tuple from an
        // empty iterator array.
        return this.sources.length <= 0?Collections.singletonList(Cartesian.newArray(this.type, 0)).iterator():new ProductIterator(this.type, this.sources);
    }
}
