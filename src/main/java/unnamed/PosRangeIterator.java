/*
 * Walks every position of a PosRange inclusively, moving fastest in x, then y, then z, and reuses
 * one mutable SubPos throughout.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class PosRangeIterator extends AbstractIterator{
    private SubPos current = null;
    final PosRange range;

    protected Object computeNext() {
        return this.advance();
    }

    /**
     * Each step returns the same SubPos object moved to the next position, so callers must copy
     * any values they keep. From (0,0,0) to (1,1,0) it yields (0,0,0), (1,0,0), (0,1,0) and
     * (1,1,0), then ends. The walk stops only on reaching max exactly, and rangeOfSub sorts the
     * corners so that this happens.
     */
    SubPos advance() {
        if (current == null) {
            current = new SubPos(range.min.getX(), range.min.getY(), range.min.getZ(), 3);
            return current;
        } else if (current.equals(range.max)) {
            return (SubPos)this.endOfData();
        } else {
            int i = current.getX();
            int j = current.getY();
            int k = current.getZ();
            if (i < range.max.getX()) {
                ++i;
            } else if (j < range.max.getY()) {
                i = range.min.getX();
                ++j;
            } else if (k < range.max.getZ()) {
                i = range.min.getX();
                j = range.min.getY();
                ++k;
            }
            current.setPos(i, j, k);
            return current;
        }
    }
    PosRangeIterator(PosRange range) {

        this.range = range;
    }
}
