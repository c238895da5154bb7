package unnamed;

/**
 * Position whose coordinates live in its own mutable fields. The base is built with zeros, and the
 * getters ignore the base values.
 */
public final class MutableBlockVec extends BlockPos {

    int x2;
    /**
     * Holds the y coordinate. getY reads it.
     */
    int z2;
    /**
     * Holds the z coordinate. getZ reads it.
     */
    int y2;

    @Override
    public int getX() {
        return this.x2;
    }

    @Override
    public int getZ() {
        return this.y2;
    }

    @Override
    public int getY() {
        return this.z2;
    }

    @Override
    public BlockPos crossProduct(BlockPos other) {
        return super.crossProduct(other);
    }

    public MutableBlockVec() {
        this(0, 0, 0);
    }

    public MutableBlockVec(int x, int y, int z) {
        super(0, 0, 0);
        this.x2 = x;
        this.z2 = y;
        this.y2 = z;
    }

    public MutableBlockVec set(int x, int y, int z) {
        this.x2 = x;
        this.z2 = y;
        this.y2 = z;
        return this;
    }

    /** Moves to the block holding the point (x, y, z). */
    public MutableBlockVec setPositionD(double x, double y, double z) {
        return this.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
