/*
 * Immutable double-precision 3D vector; every operation returns a new Vec3, and the constructor
 * never stores negative zero. Besides arithmetic, lengths and rotations, the intersectAt methods
 * find where the segment from this point to another crosses a plane of constant x, y or z.
 */
package unnamed;

public class Vec3 {
    public final double xCoord;
    public final double yCoord;
    public final double zCoord;

    public Vec3 intersectAtY(Vec3 other, double yComponent) {
        double dx = other.xCoord - xCoord;
        double dy = other.yCoord - yCoord;
        double dz = other.zCoord - zCoord;

        // Segments nearly parallel to the plane (squared y span under about 1e-7) give null,
        // avoiding division by a near-zero dy.
        if (dy * dy < 1.0000000116860974E-7D)
            return null;
        else {
            // t is the fraction along the segment; outside 0..1 the crossing lies beyond an end
            // point and null is returned. E.g. from (0,0,0) to (0,10,0) at y 2.5, t is 0.25,
            // giving (0,2.5,0).
            double t = (yComponent - yCoord) / dy;
            return t >= 0.0D && t <= 1.0D ? new Vec3(xCoord + dx * t, yCoord + dy * t, zCoord + dz * t) : null;
        }
    }

    public Vec3(double xCoord, double yCoord, double zCoord) {
        // Because -0.0 == 0.0 is true, both zeros become positive zero, so toString never prints
        // -0.0.
        if (xCoord == -0.0D)
            xCoord = 0.0D;

        if (yCoord == -0.0D)
            yCoord = 0.0D;

        if (zCoord == -0.0D)
            zCoord = 0.0D;

        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.zCoord = zCoord;
    }

    public double distanceTo(Vec3 vec) {
        double dx = vec.xCoord - xCoord;
        double dy = vec.yCoord - yCoord;
        double dz = vec.zCoord - zCoord;
        return (double) MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public Vec3 subtract(double x, double y, double z) {
        return add(-x, -y, -z);
    }

    public Vec3 crossProduct(Vec3 vec) {
        return new Vec3(yCoord * vec.zCoord - zCoord * vec.yCoord, zCoord * vec.xCoord - xCoord * vec.zCoord, xCoord * vec.yCoord - yCoord * vec.xCoord);
    }

    public Vec3 normalize() {
        double length = MathHelper.sqrt(xCoord * xCoord + yCoord * yCoord + zCoord * zCoord);
        // Vectors shorter than 0.0001 become the zero vector instead of being divided by a tiny
        // length.
        return length < 0.0001D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(xCoord / length, yCoord / length, zCoord / length);
    }

    public Vec3 intersectAtZ(Vec3 other, double zComponent) {
        double dx = other.xCoord - xCoord;
        double dy = other.yCoord - yCoord;
        double dz = other.zCoord - zCoord;

        // Same test and interpolation as intersectAtY, applied on the z axis.
        if (dz * dz < 1.0000000116860974E-7D)
            return null;
        else {
            double t = (zComponent - zCoord) / dz;
            return t >= 0.0D && t <= 1.0D ? new Vec3(xCoord + dx * t, yCoord + dy * t, zCoord + dz * t) : null;
        }
    }

    public Vec3 add(Vec3 vec) {
        return add(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    /** The same as add(vec). */
    public Vec3 addVec(Vec3 vec) {
        return this.add(vec);
    }

    public Vec3(BlockPos pos) {
        // Uses the block's corner coordinates, not its center.
        this((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    public Vec3 rotateYaw(float amount) {
        float sin = MathHelper.sin(amount);
        float cos = MathHelper.cos(amount);
        // Rotates around the y axis using MathHelper's sin and cos of amount; y is kept.
        double newX = xCoord * (double) cos + zCoord * (double) sin;
        double newY = yCoord;
        double newZ = zCoord * (double) cos - xCoord * (double) sin;
        return new Vec3(newX, newY, newZ);
    }

    public Vec3 intersectAtX(Vec3 other, double xComponent) {
        double dx = other.xCoord - xCoord;
        double dy = other.yCoord - yCoord;
        double dz = other.zCoord - zCoord;

        // Same as intersectAtY on the x axis; (0,0,0) to (10,0,0) gives (2.5,0,0) at x 2.5 and
        // null at x 12.
        if (dx * dx < 1.0000000116860974E-7D)
            return null;
        else {
            double t = (xComponent - xCoord) / dx;
            return t >= 0.0D && t <= 1.0D ? new Vec3(xCoord + dx * t, yCoord + dy * t, zCoord + dz * t) : null;
        }
    }

    public Vec3 add(double xAdd, double yAdd, double zAdd) {
        return new Vec3(xCoord + xAdd, yCoord + yAdd, zCoord + zAdd);
    }

    public double length() {
        return (double) MathHelper.sqrt(xCoord * xCoord + yCoord * yCoord + zCoord * zCoord);
    }

    @Override
    public String toString() {
        return StringTable.strings[0x296 & 0x11fe] + xCoord + Strings2.strings[~0x7325 & 0x11d7] + yCoord + Strings2.strings[0x20d6 & 0x12d2] + zCoord + Strings2.strings[0x1a47 & 0x205f];
    }

    public Vec3 rotatePitch(float amount) {
        float sin = MathHelper.sin(amount);
        float cos = MathHelper.cos(amount);
        double newX = xCoord;
        // Rotates around the x axis; x is kept.
        double newY = yCoord * (double) cos + zCoord * (double) sin;
        double newZ = zCoord * (double) cos - yCoord * (double) sin;
        return new Vec3(newX, newY, newZ);
    }

    public double dotProduct(Vec3 vec) {
        return xCoord * vec.xCoord + yCoord * vec.yCoord + zCoord * vec.zCoord;
    }

    public Vec3 vectorTo(Vec3 vec) {
        // Returns vec minus this, the opposite order to subtract.
        return new Vec3(vec.xCoord - xCoord, vec.yCoord - yCoord, vec.zCoord - zCoord);
    }

    public Vec3 subtract(Vec3 vec) {
        return subtract(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public double squaredDistanceTo(Vec3 coordinates) {
        double dx = coordinates.xCoord - xCoord;
        double dy = coordinates.yCoord - yCoord;
        double dz = coordinates.zCoord - zCoord;
        // No square root, so it is cheaper than distanceTo when only comparing distances.
        return dx * dx + dy * dy + dz * dz;
    }
}
