/*
 * Walks the box in the same order as BlockVecIterator: x first, then y, then z. Instead of
 * creating a position per step, it updates and returns the same MutableBlockVec each time. A
 * caller that wants to keep a position must copy it before calling next again.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class BlockVecRangeIterator extends AbstractIterator<MutableBlockVec> {

    final BlockVecRange outer;
    private MutableBlockVec current = null;

    protected MutableBlockVec advance() {
        if(this.current == null) {
            // Each iterator gets its own vector on its first step. Iterators from the same range
            // therefore do not interfere with each other.
            this.current = new MutableBlockVec(this.outer.min.getX(), this.outer.min.getY(), this.outer.min.getZ());
            return this.current;
        } else if(this.current.equals(this.outer.max)) {
            return this.endOfData();
        } else {
            int x = this.current.getX();
            int y = this.current.getY();
            int z = this.current.getZ();
            if(x < this.outer.max.getX()) {
                ++x;
            } else if(y < this.outer.max.getY()) {
                x = this.outer.min.getX();
                ++y;
            } else if(z < this.outer.max.getZ()) {
                x = this.outer.min.getX();
                y = this.outer.min.getY();
                ++z;
            }

            // Updated in place, so every reference returned earlier now reports this new position
            // too.
            this.current.x = x;
            this.current.y = y;
            this.current.z = z;
            return this.current;
        }
    }

    BlockVecRangeIterator(BlockVecRange outer) {
        this.outer = outer;
    }

    @Override
    protected MutableBlockVec computeNext() {
        return this.advance();
    }
}
