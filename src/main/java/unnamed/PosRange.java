/*
 * Iterable box between two corner positions; each call to iterator starts a fresh walk from min.
 */
package unnamed;

import java.util.Iterator;

final class PosRange implements Iterable{
    final Vec3i max;
    final Vec3i min;

    PosRange(Vec3i min, Vec3i max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Iterator iterator() {
        return new PosRangeIterator(this);
    }
}
