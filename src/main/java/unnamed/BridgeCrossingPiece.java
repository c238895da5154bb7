/*
 * Builds a 19 by 10 by 19 crossing. createPiece fits it onto an opening when the box is valid and
 * free. The protected constructor starts a fortress at height 64 to 73, and addChildren asks for
 * pieces off the three other sides. postProcess builds two crossing decks, their rails, and the
 * arches and supports beneath.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The great crossing of the fortress bridges: two bridges crossing at right angles over a square
 * of nineteen. A fortress grows from one of these, set down at a random turn.
 */
public class BridgeCrossingPiece extends FortressPiece
{
    public BridgeCrossingPiece()
    {
    }

    public BridgeCrossingPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    /**
     * The crossing a fortress starts from, at block (x, z).
     */
    protected BridgeCrossingPiece(Random random, int x, int z)
    {
        super(0);
        this.orientation = Plane.HORIZONTAL.random(random);
        // Both ends are inclusive, so x and z span 19 blocks and y spans 64 to 73, 10 blocks.
        this.boundingBox = new BoundingBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
    }

    public static BridgeCrossingPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        // The box is shifted 8 to the side and 3 down from the given spot before it is turned to
        // direction.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -8, -3, 0, 19, 10, 19, direction);
        // Null when the box fails isValidBox or overlaps a piece already placed.
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new BridgeCrossingPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        StrongholdStart start = (StrongholdStart)parent;
        this.generateRoom(start, pieces, random, 8, 3, false);
        this.addForwardPiece(start, pieces, random, 3, 8, false);
        this.addRightPiece(start, pieces, random, 3, 8, false);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        BlockState brick = this.brick();
        BlockState fence = this.fence();
        BlockState air = this.air();
        // the deck of each bridge, its rails and the air over it
        this.fillHollowBox(world, box, 7, 3, 0, 11, 4, 18, brick, brick, false);
        this.fillHollowBox(world, box, 0, 3, 7, 18, 4, 11, brick, brick, false);
        // Air from 8 to 10 at heights 5 to 7 clears each walkway, leaving the edge columns 7 and
        // 11 for the rails.
        this.fillHollowBox(world, box, 8, 5, 0, 10, 7, 18, air, air, false);
        this.fillHollowBox(world, box, 0, 5, 8, 18, 7, 10, air, air, false);
        // Brick rails at height 5 on the deck edges 7 and 11 stop at 7 and resume at 11, so the
        // two walkways meet open in the middle.
        this.fillHollowBox(world, box, 7, 5, 0, 7, 5, 7, brick, brick, false);
        this.fillHollowBox(world, box, 7, 5, 11, 7, 5, 18, brick, brick, false);
        this.fillHollowBox(world, box, 11, 5, 0, 11, 5, 7, brick, brick, false);
        this.fillHollowBox(world, box, 11, 5, 11, 11, 5, 18, brick, brick, false);
        this.fillHollowBox(world, box, 0, 5, 7, 7, 5, 7, brick, brick, false);
        this.fillHollowBox(world, box, 11, 5, 7, 18, 5, 7, brick, brick, false);
        this.fillHollowBox(world, box, 0, 5, 11, 7, 5, 11, brick, brick, false);
        this.fillHollowBox(world, box, 11, 5, 11, 18, 5, 11, brick, brick, false);
        // Fences at height 6 follow the same broken lines on top of the rails.
        this.fillHollowBox(world, box, 7, 6, 0, 7, 6, 7, fence, fence, false);
        this.fillHollowBox(world, box, 7, 6, 11, 7, 6, 18, fence, fence, false);
        this.fillHollowBox(world, box, 11, 6, 0, 11, 6, 7, fence, fence, false);
        this.fillHollowBox(world, box, 11, 6, 11, 11, 6, 18, fence, fence, false);
        this.fillHollowBox(world, box, 0, 6, 7, 7, 6, 7, fence, fence, false);
        this.fillHollowBox(world, box, 11, 6, 7, 18, 6, 7, fence, fence, false);
        this.fillHollowBox(world, box, 0, 6, 11, 7, 6, 11, fence, fence, false);
        this.fillHollowBox(world, box, 11, 6, 11, 18, 6, 11, fence, fence, false);
        // the arches under the decks
        this.fillHollowBox(world, box, 7, 2, 0, 11, 2, 2, brick, brick, false);
        this.fillHollowBox(world, box, 7, 2, 16, 11, 2, 18, brick, brick, false);
        this.fillHollowBox(world, box, 0, 2, 7, 2, 2, 11, brick, brick, false);
        this.fillHollowBox(world, box, 16, 2, 7, 18, 2, 11, brick, brick, false);
        // supports gets the centre square 7 to 11 and the two outermost rows at each of the four
        // ends.
        this.supports(world, box, 7, 7, 11, 11);
        this.supports(world, box, 7, 0, 11, 1);
        this.supports(world, box, 7, 17, 11, 18);
        this.supports(world, box, 0, 7, 1, 11);
        this.supports(world, box, 17, 7, 18, 11);
        return true;
    }
}
