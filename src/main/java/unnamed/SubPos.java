/*
 * Mutable block position that can cache its six neighbours as child positions, down to a set
 * depth, and moves them lazily after it moves itself. rangeOfSub builds iterable boxes whose
 * iterators reuse one such position.
 */
package unnamed;

/**
 * Mutable position. The base is built at the origin, and the real coordinates live in x, y and
 * z, read through the overridden getters.
 */
public class SubPos extends Vec3i {
    private int y;
    private int z;
    /**
     * Set by setPos and cleared by updateChildren. It tells offsetOne to move the cached children
     * before returning one.
     */
    private boolean dirty;
    /**
     * The number of levels of neighbour caching below this position. Children are built with depth
     * minus one, and depth 0 caches nothing.
     */
    private final int depth;
    private SubPos[] children;
    private int x;

    @Override
    public int getX() {
        return x;
    }

    public void setPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        dirty = true;
    }

    public static Iterable<SubPos> rangeOfSub(Vec3i min, Vec3i max) {
        // Corners are sorted per axis, with both ends inclusive. For example, (3,0,1) and (1,2,0)
        // become min (1,0,0) and max (3,2,1).
        Vec3i actualMin = new Vec3i(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()), Math.min(min.getZ(), max.getZ()));
        Vec3i actualMax = new Vec3i(Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()), Math.max(min.getZ(), max.getZ()));
        return new PosRange(actualMin, actualMax);
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public Vec3i offsetOne(Direction2 direction) {
        if (depth <= 0) {
            return super.offsetBy(direction, 1);
        }
        if (children == null) {
            // Sized to Direction2.ALL and indexed by direction index. It is created only on the
            // first neighbour request.
            children = new SubPos[Direction2.ALL.length];
        }

        if (dirty) {
            updateChildren();
        }

        int i = direction.getIndex();
        SubPos child = children[i];
        // A child is made once per direction and returned again on later calls. The caller
        // therefore gets the same object each time, and it moves along with this position.
        if (child == null) {
            int j = x + direction.getOffsetX();
            int k = y + direction.getOffsetY();
            int l = z + direction.getOffsetZ();
            child = new SubPos(j, k, l, depth - 1);
            children[i] = child;
        }

        return child;
    }


    public void setPositionD(double posX, double posY, double posZ) {
        setPos(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ));
    }

    @Override
    public Vec3i offsetBy(Direction2 direction, int n) {
        // Only single steps use the neighbour cache; any other distance goes to the base class.
        return n == 1 ? offsetOne(direction) : super.offsetBy(direction, n);
    }

    private void updateChildren() {
        // Moving a child through setPos also marks it dirty, so its own children catch up the next
        // time it is asked for a neighbour.
        for (int i = 0; i < 6; i++) {
            SubPos subpos = children[i];
            if (subpos != null) {
                Direction2 d = Direction2.ALL[i];
                subpos.setPos(x + d.getOffsetX(), y + d.getOffsetY(), z + d.getOffsetZ());
            }
        }

        dirty = false;
    }

    public SubPos(int x, int y, int z) {
        this(x, y, z, 0);
    }

    public SubPos(int x, int y, int z, int depth) {
        super(0, 0, 0);
        this.x = x;
        this.y = y;
        this.z = z;
        this.depth = depth;
    }

    public SubPos(double x, double y, double z) {
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
