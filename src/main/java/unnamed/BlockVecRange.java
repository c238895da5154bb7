/*
 * Holds the two corners of a box. Each iterator() call starts a new walk from min, and that walk
 * reuses one MutableBlockVec.
 */
package unnamed;

import java.util.Iterator;

final class BlockVecRange implements Iterable<MutableBlockVec> {

    final BlockPos max;
    final BlockPos min;

    @Override
    public Iterator<MutableBlockVec> iterator() {
        return new BlockVecRangeIterator(this);
    }

    BlockVecRange(BlockPos min, BlockPos max) {
        this.min = min;
        this.max = max;
    }
}
