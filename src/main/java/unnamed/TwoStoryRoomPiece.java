/*
 * Builds a room one node wide and two nodes high from this layout node and its up child. generate
 * places an optional floor door and top ceiling, then a course 4 ring with corner fill between the
 * storeys. A loop then makes one pass per storey, building each of the four walls either solid or
 * framed around a doorway, according to that storey's door flags.
 */
package unnamed;

import java.util.Random;

public class TwoStoryRoomPiece extends StructurePiece2 {

    /**
     * Expects node to have an up child; otherwise upper.children throws NullPointerException.
     * Always returns true.
     */
    @Override
    public boolean generate(World world, Random random, BoundingBox box) {

        // The floor door appears only for extent 25 or more, since 24/25 is 0 and 25/25 is 1.
        if (this.node.extent / 25 > 0) {
            placeDoor(world, box, 0, 0, this.node.doors[Direction2.DOWN.getIndex()]);
        }

        LayoutNode upper = this.node.children[Direction2.UP.getIndex()];

        // A ceiling at height 8 is laid only when nothing sits above the upper node.
        if(upper.children[Direction2.UP.getIndex()] == null){
            fillWithBlocks(world, box, 1, 8, 1, 6, 8, 6, secondaryBlock);
        }

        // Course 4 ring on all four walls, between the two storeys.
        fillWithBlocks(world, box, 0, 4, 0, 0, 4, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 7, 4, 0, 7, 4, 7, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 4, 0, 6, 4, 0, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 4, 7, 6, 4, 7, primaryBlock, primaryBlock, false);

        // L-shaped fill on course 4 inside the ring, three blocks in each corner.
        fillWithBlocks(world, box, 2, 4, 1, 2, 4, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 4, 2, 1, 4, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 5, 4, 1, 5, 4, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 6, 4, 2, 6, 4, 2, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 2, 4, 5, 2, 4, 6, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 1, 4, 5, 1, 4, 5, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 5, 4, 5, 5, 4, 6, primaryBlock, primaryBlock, false);
        fillWithBlocks(world, box, 6, 4, 5, 6, 4, 5, primaryBlock, primaryBlock, false);

        LayoutNode current = this.node;

        // lower storey first, then the node above it
        for (int x = 1; x <= 5; x += 4) {

            // The loop value is the storey's lowest course: 1, then 5, stopping because 9 exceeds
            // 5, so the walls cover courses 1..3 and then 5..7. y holds the wall's fixed position,
            // 0 or 7: on the third axis for the z walls and on the first axis for the west and
            // east walls.
            int y = 0;

            // With a door, posts at 2 and 5 rise three courses and a lintel spans 3..4 on the top
            // course, leaving an opening two wide and two high. Without one, the wall is solid
            // over 0..7 and its middle course is secondaryBlock: course 2 in the first pass,
            // course 6 in the second.
            if (current.doors[Direction2.SOUTH.getIndex()]) {
                fillWithBlocks(world, box, 2, x, y, 2, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 5, x, y, 5, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 3, x + 2, y, 4, x + 2, y, primaryBlock, primaryBlock, false);
            } else {
                fillWithBlocks(world, box, 0, x, y, 7, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 0, x + 1, y, 7, x + 1, y, secondaryBlock, secondaryBlock, false);
            }

            y = 7;

            if (current.doors[Direction2.NORTH.getIndex()]) {
                fillWithBlocks(world, box, 2, x, y, 2, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 5, x, y, 5, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 3, x + 2, y, 4, x + 2, y, primaryBlock, primaryBlock, false);
            } else {
                fillWithBlocks(world, box, 0, x, y, 7, x + 2, y, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, 0, x + 1, y, 7, x + 1, y, secondaryBlock, secondaryBlock, false);
            }

            y = 0;

            if (current.doors[Direction2.WEST.getIndex()]) {
                fillWithBlocks(world, box, y, x, 2, y, x + 2, 2, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x, 5, y, x + 2, 5, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x + 2, 3, y, x + 2, 4, primaryBlock, primaryBlock, false);
            } else {
                fillWithBlocks(world, box, y, x, 0, y, x + 2, 7, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x + 1, 0, y, x + 1, 7, secondaryBlock, secondaryBlock, false);
            }

            y = 7;

            if (current.doors[Direction2.EAST.getIndex()]) {
                fillWithBlocks(world, box, y, x, 2, y, x + 2, 2, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x, 5, y, x + 2, 5, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x + 2, 3, y, x + 2, 4, primaryBlock, primaryBlock, false);
            } else {
                fillWithBlocks(world, box, y, x, 0, y, x + 2, 7, primaryBlock, primaryBlock, false);
                fillWithBlocks(world, box, y, x + 1, 0, y, x + 1, 7, secondaryBlock, secondaryBlock, false);
            }

            // The second pass reads its door flags from the upper node.
            current = upper;
        }

        return true;
    }

    public TwoStoryRoomPiece() {
    }

    public TwoStoryRoomPiece(Direction2 dir, LayoutNode node, Random random) {
        super(1, dir, node, 1, 2, 1);
    }
}
