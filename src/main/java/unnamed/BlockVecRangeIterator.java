package unnamed;

import com.google.common.collect.AbstractIterator;

/**
 * Same x, then y, then z order as BlockVecIterator, but every element is the same mutable object.
 * Callers must copy a position they want to keep.
 */
class BlockVecRangeIterator extends AbstractIterator<MutableBlockVec> {

    final BlockVecRange outer;
    private MutableBlockVec current = null;

    protected MutableBlockVec advance() {
        if(this.current == null) {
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

            // MutableBlockVec keeps y in z2 and z in y2. Its getters read them back the same way,
            // so this assignment matches them.
            this.current.x2 = x;
            this.current.z2 = y;
            this.current.y2 = z;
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
