/*
 * Each constant stores its two angles in degrees. fromXY normalises any integer angles into 0 to
 * 359 and searches the sixteen constants for a match. rotateVector does the actual turning with
 * sine and cosine rounded to -1, 0 or 1, so whole-number inputs give exact results. rotatePoint
 * and rotateFacing build on it, the first by moving the pivot to the block centre, the second by
 * matching the result to a Direction2.
 */
package unnamed;

/**
 * A block model variant's rotation: a turn about the x axis, then about the y axis, each a whole
 * quarter turn. Positive y turns north toward east as seen from above; x 90 turns north toward
 * down.
 */
public enum ModelRotation {
    X0_Y0(0, 0),
    X0_Y90(0, 90),
    X0_Y180(0, 180),
    X0_Y270(0, 270),
    X90_Y0(90, 0),
    X90_Y90(90, 90),
    X90_Y180(90, 180),
    X90_Y270(90, 270),
    X180_Y0(180, 0),
    X180_Y90(180, 90),
    X180_Y180(180, 180),
    X180_Y270(180, 270),
    X270_Y0(270, 0),
    X270_Y90(270, 90),
    X270_Y180(270, 180),
    X270_Y270(270, 270);

    /**
     * Both names refer to the rotation that changes nothing, X0_Y0.
     */
    public static final ModelRotation IDENTITY = X0_Y0;
    public static final ModelRotation DEFAULT = X0_Y0;
    private final int x;
    private final int y;

    ModelRotation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The rotation for the given angles in degrees, or null when they are not quarter turns.
     */
    public static ModelRotation fromXY(int x, int y) {
        for (ModelRotation rotation : values()) {
            // The normalisation handles negative angles and angles past a full turn: x = -90 gives
            // ((-90 % 360) + 360) % 360 = 270, and y = 450 gives 90.
            if (rotation.x == ((x % 360) + 360) % 360 && rotation.y == ((y % 360) + 360) % 360) {
                return rotation;
            }
        }

        return null;
    }

    /**
     * Turns a direction vector (x, y, z) in place.
     */
    public void rotateVector(float[] vector) {
        double angleX = Math.toRadians(this.x);
        // Rounding turns tiny floating errors, such as cos of 90 degrees coming out near 6e-17,
        // into an exact 0.
        float cosX = (float) Math.round(Math.cos(angleX));
        float sinX = (float) Math.round(Math.sin(angleX));
        // The x rotation runs first and touches only y and z; the y rotation then uses the turned
        // z1. For example, X90 takes (0, 1, 0) to y1 = 0 and z1 = -1.
        float y1 = vector[1] * cosX + vector[2] * sinX;
        float z1 = -vector[1] * sinX + vector[2] * cosX;
        double angleY = Math.toRadians(this.y);
        float cosY = (float) Math.round(Math.cos(angleY));
        float sinY = (float) Math.round(Math.sin(angleY));
        float x2 = vector[0] * cosY - z1 * sinY;
        float z2 = vector[0] * sinY + z1 * cosY;
        // The components are written only at the end, because the formulas above still read the
        // original values.
        vector[0] = x2;
        vector[1] = y1;
        vector[2] = z2;
    }

    /**
     * Turns a point of the block (0 to 1 on each axis) about the block's centre.
     */
    public void rotatePoint(float[] point) {
        // Centring first makes the turn pivot on (0.5, 0.5, 0.5), so a point inside the unit block
        // stays inside it.
        point[0] -= 0.5F;
        point[1] -= 0.5F;
        point[2] -= 0.5F;
        this.rotateVector(point);
        point[0] += 0.5F;
        point[1] += 0.5F;
        point[2] += 0.5F;
    }

    public Direction2 rotateFacing(Direction2 facing) {
        float[] vector = new float[] {(float) facing.getOffsetX(), (float) facing.getOffsetY(), (float) facing.getOffsetZ()};
        this.rotateVector(vector);

        // The rotated offsets are rounded back to ints so they can match a direction exactly.
        for (Direction2 direction : Direction2.VALUES) {
            if (direction.getOffsetX() == Math.round(vector[0]) && direction.getOffsetY() == Math.round(vector[1]) && direction.getOffsetZ() == Math.round(vector[2])) {
                return direction;
            }
        }

        // Falls back to the input direction when nothing matches.
        return facing;
    }

    public Direction2 rotate(Direction2 facing) {
        return this.rotateFacing(facing);
    }
}
