/*
 * Builds a single-storey room spanning this layout node and its east child. generate places
 * optional floor doors and ceilings, three wall courses and a central block with two lamps. It
 * then cuts openings from each node's door flags last, so nothing refills them.
 */
package unnamed;

import java.util.Random;

public class SmallRoomPiece extends StructurePiece2 {

    /**
     * Expects node to have an east child; otherwise the first use of east throws
     * NullPointerException. Always returns true.
     */
    @Override
    public boolean generate(World world, Random random, BoundingBox box) {

        LayoutNode east = node.children[Direction2.EAST.getIndex()];
        LayoutNode current = this.node;

        // True for extent 25 or more (25/25 = 1), which adds floor doors at x 0 and x 8.
        if (this.node.extent / 25 > 0) {
            placeDoor(world, box, 8, 0, east.doors[Direction2.DOWN.getIndex()]);
            placeDoor(world, box, 0, 0, current.doors[Direction2.DOWN.getIndex()]);
        }

        // A height 4 ceiling covers each half only when that half's node has nothing above it.
        if(current.children[Direction2.UP.getIndex()] == null){
            fillWithBlocks(world, box, 1, 4, 1, 7, 4, 6, secondaryBlock);
        }

        if(east.children[Direction2.UP.getIndex()] == null){
            fillWithBlocks(world, box, 8, 4, 1, 14, 4, 6, secondaryBlock);
        }

        // Wall courses from the top down: course 3 in primaryBlock, course 2 as a secondaryBlock
        // band, course 1 in primaryBlock, each around x 0, x 15, z 0 and z 7.
        fillWithBlocks(world, box, 0, 3, 0, 0, 3, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 15, 3, 0, 15, 3, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 3, 0, 15, 3, 0, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 3, 7, 14, 3, 7, primaryBlock, primaryBlock, false);

        fillWithBlocks(world, box, 0, 2, 0, 0, 2, 7, secondaryBlock, secondaryBlock, false);
        fillWithBlocks(world, box, 15, 2, 0, 15, 2, 7, secondaryBlock, secondaryBlock, false);
        fillWithBlocks(world, box, 1, 2, 0, 15, 2, 0, secondaryBlock, secondaryBlock, false);
        fillWithBlocks(world, box, 1, 2, 7, 14, 2, 7, secondaryBlock, secondaryBlock, false);

        fillWithBlocks(world, box, 0, 1, 0, 0, 1, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 15, 1, 0, 15, 1, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 1, 0, 15, 1, 0, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 1, 7, 14, 1, 7, primaryBlock, primaryBlock, false);

        // Central block against the z 0 wall: primaryBlock at courses 1 and 3 over x 5..10 and a
        // narrower secondaryBlock layer between them, with lamps replacing two of its blocks at z
        // 3.
        fillWithBlocks(world, box, 5, 1, 0, 10, 1, 4, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 6, 2, 0, 9, 2, 3, secondaryBlock, secondaryBlock, false);
        fillWithBlocks(world, box, 5, 3, 0, 10, 3, 4, primaryBlock, primaryBlock, false);

        placeBlock(world, lampBlock, 6, 2, 3, box);
        placeBlock(world, lampBlock, 9, 2, 3, box);

        // Two-wide, two-high openings at courses 1..2: x 3..4 and the west wall for this node, x
        // 11..12 and the east wall for the east child.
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

        return true;
    }

    public SmallRoomPiece(Direction2 dir, LayoutNode node, Random random) {
        super(1, dir, node, 2, 1, 1);
    }

    public SmallRoomPiece() {
    }
}
