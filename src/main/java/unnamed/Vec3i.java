/*
 * Position type extending BlockPos with offset, add, subtract and cross-product helpers; each
 * returns a new Vec3i, or the same instance when the change is zero. It packs a position into one
 * long and back, with the static block splitting 64 bits into x, y and z fields where x and z
 * share a width and y takes the rest. rangeOf() and rangeOfCopy() order two corners per axis and
 * wrap them in range iterables.
 */
package unnamed;

public class Vec3i extends BlockPos {

    public static final Vec3i ORIGIN = new Vec3i(0, 0, 0);

    /**
     * Bit width of the packed x field; xBits, the z width, is set to the same value.
     */
    private static final int xBits2;
    
    private static final int xBits;
    private static final int yBits;
    private static final int zShift;
    private static final int yShift;
    private static final long xMask;
    private static final long yMask;
    private static final long zMask;

    static {
        xBits2 = 1 + MathHelper.log2(MathHelper.roundUpToPowerOfTwo(30000000));
        xBits = xBits2;
        // If xBits2 were 26, then yBits = 64 - 26 - 26 = 12, zShift = 26 and yShift = 38, so the
        // three fields fill exactly 64 bits.
        yBits = 64 - xBits2 - xBits;
        zShift = xBits;
        yShift = zShift + yBits;

        // The masks keep only each coordinate's low bits, so a negative value packs as its
        // two's-complement tail.
        xMask = (1L << xBits2) - 1L;
        yMask = (1L << yBits) - 1L;
        zMask = (1L << xBits) - 1L;
    }

    public static Iterable<MutableBlockVec> rangeOf(Vec3i from,
                                                    Vec3i to) {
        // Corners are ordered per axis; for example, from (5, 1, -2) to (3, 4, 0) gives min (3, 1,
        // -2) and max (5, 4, 0).
        Vec3i min = new Vec3i(
                Math.min(from.getX(), to.getX()),
                Math.min(from.getY(), to.getY()),
                Math.min(from.getZ(), to.getZ()));
        Vec3i max = new Vec3i(
                Math.max(from.getX(), to.getX()),
                Math.max(from.getY(), to.getY()),
                Math.max(from.getZ(), to.getZ()));
        return new BlockVecRange(min, max);
    }

    public Vec3i offsetX(int distance) {
        return this.offsetBy(Direction2.EAST, distance);
    }

    public Vec3i offsetBy(Direction2 direction, int distance) {
        // Zero distance returns this object itself instead of a copy, as add, subtract and addXYZ
        // do for zero offsets.
        if (distance == 0) {
            return this;
        } else {
            return new Vec3i(this.getX() + direction.getOffsetX() * distance,
                    this.getY() + direction.getOffsetY() * distance,
                    this.getZ() + direction.getOffsetZ() * distance);
        }
    }

    public Vec3i up() {
        return this.offsetUp(1);
    }

    /**
     * Steps along Direction2.DOWN, scaled by distance; down() relies on this.
     */
    public Vec3i offsetY(int distance) {
        return this.offsetBy(Direction2.DOWN, distance);
    }

    public Vec3i add(BlockPos other) {
        if (other.getX() == 0 && other.getY() == 0
                && other.getZ() == 0) {
            return this;
        } else {
            return new Vec3i(this.getX() + other.getX(),
                    this.getY() + other.getY(),
                    this.getZ() + other.getZ());
        }
    }

    public Vec3i subtract(BlockPos other) {
        if (other.getX() == 0 && other.getY() == 0
                && other.getZ() == 0) {
            return this;
        } else {
            return new Vec3i(this.getX() - other.getX(),
                    this.getY() - other.getY(),
                    this.getZ() - other.getZ());
        }
    }

    public Vec3i offsetNorth(int distance) {
        return this.offsetBy(Direction2.NORTH, distance);
    }

    public Vec3i addXYZ(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this
                : new Vec3i(this.getX() + dx,
                this.getY() + dy,
                this.getZ() + dz);
    }

    public Vec3i addXYZd(double dx, double dy,
                         double dz) {
        // Double offsets go to the double constructor, and zero on all three axes returns this
        // unchanged.
        return dx == 0.0D && dy == 0.0D
                && dz == 0.0D ? this
                : new Vec3i(this.getX() + dx,
                this.getY() + dy,
                this.getZ() + dz);
    }

    @Override
    public BlockPos crossProduct(BlockPos other) {
        return this.cross(other);
    }

    public Vec3i offsetOne(Direction2 direction) {
        return this.offsetBy(direction, 1);
    }

    public Vec3i east() {
        return this.offsetX(1);
    }

    /**
     * Steps along Direction2.WEST, scaled by distance; west() relies on this.
     */
    public Vec3i offsetZ(int distance) {
        return this.offsetBy(Direction2.WEST, distance);
    }

    public Vec3i down() {
        return this.offsetY(1);
    }

    public Vec3i(double x, double y, double z) {
        super(x, y, z);
    }

    public Vec3i west() {
        return this.offsetZ(1);
    }

    public Vec3i south() {
        return this.offsetSouth(1);
    }

    // Reverses pack(): each coordinate is shifted up to the top bits and sign-extended back down.
    public static Vec3i unpack(long packed) {
        // Because yShift + xBits2 = 64, the left shift for x is zero, and the arithmetic right
        // shift by yShift sign-extends the top field.
        int x = (int) (packed << 64 - yShift - xBits2
                >> 64 - xBits2);
        int y = (int) (packed << 64 - zShift - yBits >> 64
                - yBits);
        // z is the low xBits bits; they are shifted to the top and back down to restore the sign.
        int z = (int) (packed << 64 - xBits >> 64 - xBits);
        return new Vec3i(x, y, z);
    }

    public Vec3i(Vec3 vec) {
        this(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public Vec3i(Entity entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public Vec3i(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * Right-handed cross product in int arithmetic; for example, (1, 0, 0) × (0, 1, 0) = (0, 0,
     * 1).
     */
    public Vec3i cross(BlockPos other) {
        return new Vec3i(
                this.getY() * other.getZ() - this.getZ() * other.getY(),
                this.getZ() * other.getX() - this.getX() * other.getZ(),
                this.getX() * other.getY() - this.getY() * other.getX());
    }

    // Packs the three coordinates into a single long (x in the high bits, z in the low bits).
    public long pack() {
        // For example, with a 26-bit x field, x = -1 packs as 26 one bits starting at bit yShift,
        // and unpack restores -1 by sign extension.
        return ((long) this.getX() & xMask) << yShift
                | ((long) this.getY() & yMask) << zShift
                | (long) this.getZ() & zMask;
    }

    public Vec3i offsetSouth(int distance) {
        return this.offsetBy(Direction2.SOUTH, distance);
    }

    /**
     * Same corner ordering as rangeOf, but the range yields Vec3i values instead of
     * MutableBlockVec.
     */
    public static Iterable<Vec3i> rangeOfCopy(Vec3i from,
                                              Vec3i to) {
        Vec3i min = new Vec3i(
                Math.min(from.getX(), to.getX()),
                Math.min(from.getY(), to.getY()),
                Math.min(from.getZ(), to.getZ()));
        Vec3i max = new Vec3i(
                Math.max(from.getX(), to.getX()),
                Math.max(from.getY(), to.getY()),
                Math.max(from.getZ(), to.getZ()));
        return new Vec3iRange(min, max);
    }

    public Vec3i north() {
        return this.offsetNorth(1);
    }

    public Vec3i(int x, int y, int z) {
        super(x, y, z);
    }

    public Vec3i offsetUp(int distance) {
        return this.offsetBy(Direction2.UP, distance);
    }
}
