/*
 * Immutable integer block coordinate with squared-distance math, an integer cross product, and
 * ordering and hashing that agree with equals on x, y and z. Positions come from ints, from
 * doubles passed through MathHelper.floor, or from an entity's position. Every offset helper
 * returns a Vec3i built from a copy of this position, not a new BlockPos.
 */
package unnamed;

import com.google.common.base.Objects;

public class BlockPos implements Comparable {
    /**
     * Shared origin; the fields are final, so one instance can be handed out freely.
     */
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /** The origin as a full position, for callers that offset from it. */
    public static final Vec3i ZERO2 = new Vec3i(0, 0, 0);
    private final int x;
    private final int y;
    private final int z;

    /**
     * Squared Euclidean distance from the block's corner (its integer coordinates, not its center)
     * to a point; e.g. (0,0,0) to (3,4,0) gives 25. There is no square root, so compare the result
     * against a squared radius.
     */
    public double distanceSqTo(double x, double y, double z) {
        double dx = (double) this.getX() - x;
        double dy = (double) this.getY() - y;
        double dz = (double) this.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double squaredDistanceTo(BlockPos other) {
        return this.distanceSqTo((double) other.getX(), (double) other.getY(), (double) other.getZ());
    }

    /**
     * Integer cross product; e.g. (1,0,0) crossed with (0,1,0) yields (0,0,1).
     */
    public BlockPos crossProduct(BlockPos vec) {
        return new BlockPos(this.getY() * vec.getZ() - this.getZ() * vec.getY(), this.getZ() * vec.getX() - this.getX() * vec.getZ(), this.getX() * vec.getY() - this.getY() * vec.getX());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BlockPos)) {
            return false;
        } else {
            BlockPos blockpos = (BlockPos) obj;
            // Equal only when all three coordinates match, which keeps equals consistent with
            // hashCode and with compareOrder returning zero.
            return this.getX() != blockpos.getX() ? false : (this.getY() != blockpos.getY() ? false : this.getZ() == blockpos.getZ());
        }
    }

    @Override
    public int compareTo(Object obj) {
        // The cast is unchecked, so comparing with anything that is not a BlockPos throws
        // ClassCastException.
        return this.compareOrder((BlockPos) obj);
    }

    /** The block an entity stands in. */
    public BlockPos(Entity entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockPos(double x, double y, double z) {
        // Each double goes through MathHelper.floor before the int constructor stores it.
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(Strings2.strings[~0x4734 & 0x3bf], this.getX()).add(Strings2.strings[~0x7c30 & 0x4c9d], this.getY()).add(Strings2.strings[~0x7c70 & 0xcaf], this.getZ()).toString();
    }

    public int getZ() {
        return this.z;
    }

    public double squaredDistanceToCenter(double x, double y, double z) {
        // Adds 0.5 on each axis to measure from the block's center; block (1,2,3) against point
        // (1.5,2.5,3.5) gives 0.
        double dx = (double) this.getX() + 0.5D - x;
        double dy = (double) this.getY() + 0.5D - y;
        double dz = (double) this.getZ() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public int hashCode() {
        // Mixes y, then z, then x with the multiplier 31; e.g. (1,2,3) hashes to (2 + 3*31)*31 + 1
        // = 2946. Different positions may share a hash, and equals separates them.
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    public int compareOrder(BlockPos other) {
        // Orders by y first, then z, then x; e.g. (5,1,0) sorts before (0,2,0) because 1 - 2 is
        // negative, whatever the x values.
        return this.getY() == other.getY() ? (this.getZ() == other.getZ() ? this.getX() - other.getX() : this.getZ() - other.getZ()) : this.getY() - other.getY();
    }

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    // The offsets live on Vec3i; a plain BlockPos offsets a Vec3i copy of itself.
    public Vec3i offsetOne(Direction2 direction) { return new Vec3i(this).offsetOne(direction); }
    public Vec3i offset(Direction2 direction) { return this.offsetOne(direction); }
    public Vec3i offsetBy(Direction2 direction, int distance) { return new Vec3i(this).offsetBy(direction, distance); }
    public Vec3i up() { return new Vec3i(this).up(); }
    public Vec3i above() { return this.up(); }
    public Vec3i down() { return new Vec3i(this).down(); }
    public Vec3i downBy(int distance) { return new Vec3i(this).offsetY(distance); }
    public Vec3i down(int distance) { return this.downBy(distance); }
    /** Every position in the box between the two corners (Vec3i.rangeOf). */
    public static Iterable<MutableBlockVec> rangeOf(Vec3i from, Vec3i to) { return Vec3i.rangeOf(from, to); }
    public Vec3i north() { return new Vec3i(this).north(); }
    public Vec3i offsetNorth(int distance) { return new Vec3i(this).offsetNorth(distance); }
    public Vec3i offsetSouth(int distance) { return new Vec3i(this).offsetSouth(distance); }
    public Vec3i offsetX(int distance) { return new Vec3i(this).offsetX(distance); }
    public Vec3i offsetY(int distance) { return new Vec3i(this).offsetY(distance); }
    public Vec3i offsetZ(int distance) { return new Vec3i(this).offsetZ(distance); }
    public Vec3i offsetUp(int distance) { return new Vec3i(this).offsetUp(distance); }
    public Vec3i south() { return new Vec3i(this).south(); }
    public Vec3i east() { return new Vec3i(this).east(); }
    public Vec3i west() { return new Vec3i(this).west(); }
    public Vec3i addXYZ(int dx, int dy, int dz) { return new Vec3i(this).addXYZ(dx, dy, dz); }
    public Vec3i add(int dx, int dy, int dz) { return this.addXYZ(dx, dy, dz); }
    public Vec3i add(BlockPos other) { return new Vec3i(this).add(other); }
    public double distanceSq(double x, double y, double z) { return this.distanceSqTo(x, y, z); }
}
