/*
 * Builds a room spanning four layout nodes: this node, its east child and the up child of each, so
 * the room is two nodes wide and two high. generate reads those nodes' children and door flags to
 * decide which ceilings to lay and which wall openings to cut. Walls, pillars and lamps are placed
 * first and openings are cut last, so no later fill closes them.
 */
package unnamed;

import java.util.Random;

public class LargeRoomPiece extends StructurePiece2 {

    /**
     * Expects node to have an east child, and both node and that child to have up children; a
     * missing one throws NullPointerException when it is reached. Always returns true.
     */
    @Override
    public boolean generate(World world, Random random, BoundingBox box) {

        LayoutNode east = node.children[Direction2.EAST.getIndex()];
        LayoutNode current = this.node;
        LayoutNode upper = this.node.children[Direction2.UP.getIndex()];
        LayoutNode eastUpper = east.children[Direction2.UP.getIndex()];

        // Integer division makes this true for extent 25 or more (24/25 = 0, 25/25 = 1); floor
        // doors then go at the west half (x 0) and the east half (x 8), using each node's DOWN
        // flag.
        if (this.node.extent / 25 > 0) {
            placeDoor(world, box, 8, 0, east.doors[Direction2.DOWN.getIndex()]);
            placeDoor(world, box, 0, 0, current.doors[Direction2.DOWN.getIndex()]);
        }

        // A ceiling at height 8 covers a half only when nothing sits above that half's upper node:
        // x 1..7 for the west half here, x 8..14 for the east half next.
        if (upper.children[Direction2.UP.getIndex()] == null) {
            fillWithBlocks(world, box, 1, 8, 1, 7, 8, 6, secondaryBlock);
        }

        if (eastUpper.children[Direction2.UP.getIndex()] == null) {
            fillWithBlocks(world, box, 8, 8, 1, 14, 8, 6, secondaryBlock);
        }

        // The loop value goes in the height slot and runs over courses 1 to 7. Courses 2 and 6 use
        // secondaryBlock as bands, the rest primaryBlock, and each pass lays the walls at x 0, x
        // 15, z 0 and z 7.
        for (int x = 1; x <= 7; ++x) {
            BlockState tile = primaryBlock;

            if (x == 2 || x == 6) {
                tile = secondaryBlock;
            }

            fillWithBlocks(world, box, 0, x, 0, 0, x, 7, tile, tile, false);
            fillWithBlocks(world, box, 15, x, 0, 15, x, 7, tile, tile, false);
            fillWithBlocks(world, box, 1, x, 0, 15, x, 0, tile, tile, false);
            fillWithBlocks(world, box, 1, x, 7, 14, x, 7, tile, tile, false);
        }

        // Full-height primaryBlock columns near the west end (x 2..4) and the east end (x 11..13),
        // from course 1 to 7.
        fillWithBlocks(world, box, 2, 1, 3, 2, 7, 4, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 3, 1, 2, 4, 7, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 3, 1, 5, 4, 7, 5, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 13, 1, 3, 13, 7, 4, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 11, 1, 2, 12, 7, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 11, 1, 5, 12, 7, 5, primaryBlock, primaryBlock, false);

        // Low posts up to course 3 at x 5 and x 10, then a slab at course 7 with hanging posts and
        // corner blocks that frame the centre.
        fillWithBlocks(world, box, 5, 1, 3, 5, 3, 4, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 10, 1, 3, 10, 3, 4, primaryBlock, primaryBlock, false);

        fillWithBlocks(world, box, 5, 7, 2, 10, 7, 5, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 5, 5, 2, 5, 7, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 10, 5, 2, 10, 7, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 5, 5, 5, 5, 7, 5, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 10, 5, 5, 10, 7, 5, primaryBlock, primaryBlock, false);

        placeBlock(world, primaryBlock, 6, 6, 2, box);
        placeBlock(world, primaryBlock, 9, 6, 2, box);
        placeBlock(world, primaryBlock, 6, 6, 5, box);
        placeBlock(world, primaryBlock, 9, 6, 5, box);

        // Course 4 ledges over the low posts, with lamps at the four corners of the centre frame.
        fillWithBlocks(world, box, 5, 4, 3, 6, 4, 4, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 9, 4, 3, 10, 4, 4, primaryBlock, primaryBlock, false);

        placeBlock(world, lampBlock, 5, 4, 2, box);
        placeBlock(world, lampBlock, 5, 4, 5, box);
        placeBlock(world, lampBlock, 10, 4, 2, box);
        placeBlock(world, lampBlock, 10, 4, 5, box);

        // Openings are two wide and two high: courses 1..2 for the lower nodes, 5..6 for the upper
        // ones. This node and its up child open at x 3..4 and on the west wall; the east child and
        // its up child open at x 11..12 and on the east wall.
        if (current.doors[Direction2.SOUTH.getIndex()]) {
            fillWithAir(world, box, 3, 1, 0, 4, 2, 0, false);
        }

        if (current.doors[Direction2.NORTH.getIndex()]) {
            fillWithAir(world, box, 3, 1, 7, 4, 2, 7, false);
        }

        if (current.doors[Direction2.WEST.getIndex()]) {
            fillWithAir(world, box, 0, 1, 3, 0, 2, 4, false);
        }

        if (east.doors[Direction2.SOUTH.getIndex()]) {
            fillWithAir(world, box, 11, 1, 0, 12, 2, 0, false);
        }

        if (east.doors[Direction2.NORTH.getIndex()]) {
            fillWithAir(world, box, 11, 1, 7, 12, 2, 7, false);
        }

        if (east.doors[Direction2.EAST.getIndex()]) {
            fillWithAir(world, box, 15, 1, 3, 15, 2, 4, false);
        }

        if (upper.doors[Direction2.SOUTH.getIndex()]) {
            fillWithAir(world, box, 3, 5, 0, 4, 6, 0, false);
        }

        if (upper.doors[Direction2.NORTH.getIndex()]) {
            fillWithAir(world, box, 3, 5, 7, 4, 6, 7, false);
        }

        if (upper.doors[Direction2.WEST.getIndex()]) {
            fillWithAir(world, box, 0, 5, 3, 0, 6, 4, false);
        }

        if (eastUpper.doors[Direction2.SOUTH.getIndex()]) {
            fillWithAir(world, box, 11, 5, 0, 12, 6, 0, false);
        }

        if (eastUpper.doors[Direction2.NORTH.getIndex()]) {
            fillWithAir(world, box, 11, 5, 7, 12, 6, 7, false);
        }

        if (eastUpper.doors[Direction2.EAST.getIndex()]) {
            fillWithAir(world, box, 15, 5, 3, 15, 6, 4, false);
        }

        return true;
    }

    public LargeRoomPiece(Direction2 dir, LayoutNode node, Random random) {
        super(1, dir, node, 2, 2, 1);
    }

    public LargeRoomPiece() {
    }
}
