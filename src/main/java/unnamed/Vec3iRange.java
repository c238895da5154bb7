package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

/**
 * Box from min to max; each iterator() call makes a fresh BlockVecIterator, whose positions are
 * handed out as Vec3i.
 */
final class Vec3iRange implements Iterable<Vec3i> {

    final Vec3i min;
    final Vec3i max;

    Vec3iRange(Vec3i min, Vec3i max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Iterator<Vec3i> iterator() {
        return Iterators.transform(new BlockVecIterator(this), Vec3i::new);
    }
}
