/*
 * Checks the integer block positions and the box geometry that movement and aiming use: packing a
 * position into one value and back, stepping one block along each face, limiting a box's move
 * against a block on each axis, and a segment's first hit on a box. Each test builds its own
 * values, and nothing is shared between tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Block positions as the world packs them, and the box maths that movement and aiming rest on. */
class GeometryTest {

    @Test
    void packedPositionsUnpackToTheSameBlock() {
        // The list includes -1 together with y 255, both world-border extremes on x and z, and a
        // mixed-sign point, so every packed field is checked at its edges.
        int[][] positions = {{0, 0, 0}, {-1, 255, -1}, {29999999, 0, -30000000}, {-30000000, 128, 29999999}, {12, 64, -7}};
        for (int[] p : positions) {
            Vec3i pos = new Vec3i(p[0], p[1], p[2]);
            assertEquals(pos, Vec3i.unpack(pos.pack()));
        }
        // Swapping x and z must give a different packed value, so the two fields cannot overlap.
        assertNotEquals(new Vec3i(1, 0, 0).pack(), new Vec3i(0, 0, 1).pack());
    }

    @Test
    void stepsAlongEachFaceMoveOneBlockAndTheOppositeUndoesThem() {
        Vec3i start = new Vec3i(5, 60, -5);
        for (Direction2 face : Direction2.values()) {
            Vec3i next = start.offsetOne(face);
            // The z term adds 5 because the start z is -5, and the three terms together must sum
            // to exactly one block of movement.
            assertEquals(1, Math.abs(next.getX() - 5) + Math.abs(next.getY() - 60) + Math.abs(next.getZ() + 5), face.name());
            assertEquals(start, next.offsetOne(face.getOpposite()));
        }
        assertEquals(new Vec3i(5, 61, -5), start.up());
        assertEquals(new Vec3i(4, 60, -5), start.west());
        assertEquals(new Vec3i(5, 60, -6), start.north());
    }

    @Test
    void movingBoxStopsFlushAgainstABlockOnEachAxis() {
        AxisAlignedBox block = new AxisAlignedBox(0, 0, 0, 1, 1, 1);
        AxisAlignedBox falling = new AxisAlignedBox(0.2, 1.25, 0.2, 0.8, 3, 0.8);
        // The falling box's bottom is 0.25 above the block's top at 1.0, so a drop of 1.0 is cut
        // to -0.25, while a drop of 0.1 fits in the gap and passes unchanged.
        assertEquals(-0.25, block.calculateYOffset(falling, -1.0), 1e-9);
        assertEquals(-0.1, block.calculateYOffset(falling, -0.1), 1e-9);
        AxisAlignedBox walking = new AxisAlignedBox(-1, 0.5, 0.2, -0.4, 2, 0.8);
        // From maxX -0.4 to the block face at 0, the move of 1.0 is cut to 0.4.
        assertEquals(0.4, block.calculateXOffset(walking, 1.0), 1e-9);
        AxisAlignedBox beside = new AxisAlignedBox(-1, 0.5, 1.0, -0.4, 2, 1.6);
        // This box's z range of 1.0 to 1.6 only touches the block's z face at 1.0 without
        // overlapping it, so the whole move of 1.0 is allowed.
        assertEquals(1.0, block.calculateXOffset(beside, 1.0), 1e-9);
        // A box spanning z 1.5 to 2 moving -1.0 stops at the block's face at z 1, after -0.5.
        assertEquals(-0.5, block.calculateZOffset(new AxisAlignedBox(0, 0, 1.5, 1, 1, 2), -1.0), 1e-9);
        // Boxes that only share a face do not count as intersecting.
        assertFalse(block.intersects(beside.offset(1, 0, 0)));
    }

    @Test
    void rayHitsTheNearestFaceOrNothing() {
        AxisAlignedBox box = new AxisAlignedBox(0, 0, 0, 1, 1, 1);
        // The downward segment through the centre first meets the top face, at y 1.0.
        HitResult top = box.calculateIntercept(new Vec3(0.5, 3, 0.5), new Vec3(0.5, -3, 0.5));
        assertEquals(Direction2.UP, top.hitSide);
        assertEquals(1.0, top.hitVec.yCoord, 1e-9);
        // Coming from x -2, the segment meets the west face first.
        HitResult side = box.calculateIntercept(new Vec3(-2, 0.5, 0.5), new Vec3(3, 0.5, 0.5));
        assertEquals(Direction2.WEST, side.hitSide);
        // At y 2 the segment passes above the box, so there is no hit and the result is null.
        assertNull(box.calculateIntercept(new Vec3(-2, 2, 0.5), new Vec3(3, 2, 0.5)));
    }
}
