/*
 * Each face holds its index, its opposite's index, its horizontal index, its sign, its axis and
 * its unit offset, all fixed in the constructor. getOpposite and the index lookups read the shared
 * VALUES array. The static block sorts the four side faces into HORIZONTALS by horizontal index,
 * so the horizontal lookups and randomHorizontal index it directly. The many getters under other
 * names return these same fields.
 */
package unnamed;

import java.util.Locale;
import java.util.Random;

/**
 * The six block faces. The index (0..5) is the order of declaration and the order the face bits
 * are stored in; the horizontal index (0..3) runs SOUTH, WEST, NORTH, EAST, the way yaw turns.
 */
public enum Direction2 implements Named {
    DOWN(0, 1, -1, AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    /** Every face by index. Shared arrays: callers read them and must not write into them. */
    public static final Direction2[] VALUES = values();
    /**
     * ALL and DIRECTIONS are the very same array object as VALUES.
     */
    public static final Direction2[] ALL = VALUES;
    public static final Direction2[] DIRECTIONS = VALUES;
    /**
     * Slot 0 is SOUTH, then WEST, NORTH, EAST.
     */
    private static final Direction2[] HORIZONTALS = new Direction2[4];

    /**
     * The names the ocean-monument room layout (the link rules and room pieces) gives to the four
     * faces it joins rooms across: LEFT is the room above, FRONT the one east, RIGHT the one north
     * and BACK the one south.
     */
    public static final Direction2 LEFT = UP;
    public static final Direction2 FRONT = EAST;
    public static final Direction2 RIGHT = NORTH;
    public static final Direction2 BACK = SOUTH;

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    Direction2(int index, int opposite, int horizontalIndex, AxisDirection axisDirection, Axis axis, int offsetX, int offsetY, int offsetZ) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    static {
        for (Direction2 facing : VALUES) {
            // UP and DOWN carry -1 and stay out of HORIZONTALS.
            if (facing.horizontalIndex >= 0) {
                HORIZONTALS[facing.horizontalIndex] = facing;
            }
        }
    }

    public int getIndex() {
        return this.index;
    }

    /** -1 for UP and DOWN. */
    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public AxisDirection getAxisDirection() {
        return this.axisDirection;
    }

    public Axis getAxis() {
        return this.axis;
    }

    public Plane getPlane() {
        return this.axis.getPlane();
    }

    public Direction2 getOpposite() {
        // Reads the stored index, e.g. NORTH holds 3, which is SOUTH.
        return VALUES[this.opposite];
    }

    /**
     * Turns a horizontal face a quarter clockwise seen from above: NORTH, EAST, SOUTH, WEST.
     */
    public Direction2 rotateY() {
        // UP and DOWN have no quarter turn and throw IllegalStateException, as in rotateYCCW.
        switch (this) {
            case NORTH:
                return EAST;
            case EAST:
                return SOUTH;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            default:
                throw new IllegalStateException(this.name());
        }
    }

    /** The reverse of rotateY. */
    public Direction2 rotateYCCW() {
        switch (this) {
            case NORTH:
                return WEST;
            case WEST:
                return SOUTH;
            case SOUTH:
                return EAST;
            case EAST:
                return NORTH;
            default:
                throw new IllegalStateException(this.name());
        }
    }

    public Direction2 rotateClockwise() {
        return this.rotateY();
    }

    public Direction2 rotateCounterClockwise() {
        return this.rotateYCCW();
    }

    /**
     * Builds a new Vec3i on every call.
     */
    public Vec3i getDirectionVec() { return new Vec3i(this.getOffsetX(), this.getOffsetY(), this.getOffsetZ()); }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getOffsetZ() {
        return this.offsetZ;
    }

    /**
     * These other getter names all return the same three offsets.
     */
    public int getXOffset() {
        return this.getOffsetX();
    }

    public int getZOffset() {
        return this.getOffsetZ();
    }

    public int getFrontOffsetX() {
        return this.getOffsetX();
    }

    public int getFrontOffsetY() {
        return this.getOffsetY();
    }

    public int getFrontOffsetZ() {
        return this.getOffsetZ();
    }

    public int getStepX() {
        return this.getOffsetX();
    }

    public int getStepY() {
        return this.getOffsetY();
    }

    public int getStepZ() {
        return this.getOffsetZ();
    }

    /** Lower-case constant name, the form block models and block states use. */
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    /** Null when no face has that name. */
    public static Direction2 byName(String name) {
        // Matching is exact against the lower-case names, so "North" also gives null.
        if (name != null) {
            for (Direction2 facing : VALUES) {
                if (facing.getName().equals(name)) {
                    return facing;
                }
            }
        }
        return null;
    }

    /** Any index is taken modulo 6, so stored bits never fail the lookup. */
    public static Direction2 byIndex(int index) {
        // The remainder keeps its sign before abs: -1 gives 1 (UP), not 5; -7 gives 1 too, and 8
        // gives 2 (NORTH).
        return VALUES[Math.abs(index % VALUES.length)];
    }

    public static Direction2 fromIndex(int index) {
        return byIndex(index);
    }

    public static Direction2 fromMeta(int meta) {
        return byIndex(meta);
    }

    /** Any index is taken modulo 4. */
    public static Direction2 fromHorizontalIndex(int index) {
        // -1 gives slot 1, WEST; 6 gives slot 2, NORTH.
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    public static Direction2 byHorizontalIndex(int index) {
        return fromHorizontalIndex(index);
    }

    public static Direction2 fromHorizontal(byte index) {
        return fromHorizontalIndex(index);
    }

    /**
     * The horizontal face a yaw looks towards: yaw 0 looks SOUTH, 90 WEST, 180 NORTH, 270 EAST,
     * each taking the quarter turn centred on it.
     */
    public static Direction2 fromAngle(double yaw) {
        // & 3 folds any quarter count into 0..3: yaw 135 gives floor(2.0) = 2, NORTH; yaw -90
        // gives floor(-0.5) = -1, and -1 & 3 = 3, EAST. A yaw of exactly 45 goes to the higher
        // index, WEST.
        return fromHorizontalIndex((int) Math.floor(yaw / 90.0D + 0.5D) & 3);
    }

    public static Direction2 fromYaw(float yaw) {
        return fromAngle(yaw);
    }

    public static Direction2 getFacingFromAxis(AxisDirection axisDirection, Axis axis) {
        for (Direction2 facing : VALUES) {
            if (facing.axisDirection == axisDirection && facing.axis == axis) {
                return facing;
            }
        }
        // Reached only when no constant has this pair; the message is the axis name.
        throw new IllegalArgumentException(axis.getName());
    }

    /** The face whose direction lies closest to the vector (largest dot product); NORTH for zero. */
    public static Direction2 fromVector(float x, float y, float z) {
        Direction2 best = NORTH;
        // Float.MIN_VALUE is the smallest positive float, so only a positive dot product can win.
        // The strict > keeps the earlier face on ties: (1, 0, 1) gives SOUTH, not EAST.
        float bestDot = Float.MIN_VALUE;
        for (Direction2 facing : VALUES) {
            float dot = x * facing.offsetX + y * facing.offsetY + z * facing.offsetZ;
            if (dot > bestDot) {
                bestDot = dot;
                best = facing;
            }
        }
        return best;
    }

    public static Direction2 random(Random rand) {
        // Uses one nextInt(6) draw per call.
        return VALUES[rand.nextInt(VALUES.length)];
    }

    public static Direction2 randomDirection(Random rand) {
        return random(rand);
    }

    public static Direction2 randomHorizontal(Random rand) {
        return HORIZONTALS[rand.nextInt(HORIZONTALS.length)];
    }
}
