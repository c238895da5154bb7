/*
 * Iterates over every integer position in the box from range.min to range.max. x changes fastest,
 * then y, then z, and each step returns a new BlockPos.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class BlockVecIterator extends AbstractIterator<BlockPos> {

    private BlockPos current = null;

    final Vec3iRange range;

    @Override
    protected BlockPos computeNext() {
        return this.nextVec();
    }

    BlockVecIterator(Vec3iRange range) {
        this.range = range;
    }

    /**
     * The first call returns range.min itself, and iteration ends on the call after range.max has
     * been returned. With min (0,0,0) and max (1,1,0) the output is (0,0,0), (1,0,0), (0,1,0),
     * (1,1,0). Each coordinate of min must be no greater than max's, or max is never reached.
     */
    protected BlockPos nextVec() {
        if(this.current == null) {
            this.current = this.range.min;
            return this.current;
        } else if(this.current.equals(this.range.max)) {
            this.endOfData();
            return null;
        } else {
            int x = this.current.getX();
            int y = this.current.getY();
            int z = this.current.getZ();
            if(x < this.range.max.getX()) {
                ++x;
            } else if(y < this.range.max.getY()) {
                x = this.range.min.getX();
                ++y;
            } else if(z < this.range.max.getZ()) {
                x = this.range.min.getX();
                y = this.range.min.getY();
                ++z;
            }

            this.current = new BlockPos(x, y, z);
            return this.current;
        }
    }
}
