/*
 * A BlockPos whose coordinates live in its own mutable fields. The superclass is built with zeros
 * and the getters are overridden, so set() changes the reported position in place without creating
 * a new object.
 */
package unnamed;

public final class MutableBlockVec extends BlockPos {

    /**
     * Package-private so that BlockVecRangeIterator can write the fields directly on each step.
     */
    int x;
    int y;
    int z;

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getZ() {
        return this.z;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public BlockPos crossProduct(BlockPos other) {
        return super.crossProduct(other);
    }

    public MutableBlockVec() {
        this(0, 0, 0);
    }

    public MutableBlockVec(int x, int y, int z) {
        // The superclass always receives zeros. The real coordinates are visible only through the
        // overridden getters.
        super(0, 0, 0);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public MutableBlockVec set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /** Moves to the block holding the point (x, y, z). */
    public MutableBlockVec setPositionD(double x, double y, double z) {
        return this.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
