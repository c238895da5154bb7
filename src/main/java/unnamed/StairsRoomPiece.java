/*
 * A fortress piece 7 wide, 11 high and 7 deep, kept only when its box is valid and free, that
 * offers one further piece off its right side. postProcess lays a two-deep brick floor, clears
 * everything above it, and raises brick walls on the front, left and back. The right wall stops
 * lower to leave an opening, and fence rails run along the top. A six-column stair climbs to a
 * brick landing at y 8, and supports are filled in under the floor.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A stair tower on the fortress bridges: a climb of six blocks to a landing that leads out to the right.
 */
public class StairsRoomPiece extends FortressPiece
{
    public StairsRoomPiece()
    {
    }

    public StairsRoomPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static StairsRoomPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, int depth, Direction2 direction)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -2, 0, 0, 7, 11, 7, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StairsRoomPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        // Requests the right-hand piece with offsets 6 and 2; the false flag is passed on
        // unchanged.
        this.addRightPiece((StrongholdStart)parent, pieces, random, 6, 2, false);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        this.fillHollowBox(world, box, 0, 0, 0, 6, 1, 6, this.brick(), this.brick(), false);
        // Clearing to air before the walls go up removes any terrain inside the box.
        this.fillHollowBox(world, box, 0, 2, 0, 6, 10, 6, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 1, 8, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 5, 2, 0, 6, 8, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 1, 0, 8, 6, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 1, 2, 6, 5, 8, 6, this.brick(), this.brick(), false);
        // The right wall stops at y 5, leaving x = 6 open from y 6 to 8 beside the landing.
        this.fillHollowBox(world, box, 6, 2, 1, 6, 5, 6, this.brick(), this.brick(), false);
        // Fence rails top the right side at y 9 and 10 and the front at y 9.
        this.fillHollowBox(world, box, 6, 9, 1, 6, 10, 5, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 0, 9, 0, 6, 9, 0, this.fence(), this.fence(), false);

        // the stair climbs along the back wall, then the left one, to the upper landing
        for (int i = 0; i < 6; ++i)
        {
            // i from 0 to 4 gives x 1 to 5 at z 5, and i = 5 gives x 5 at z 4. Each column rises
            // from y 2 to 2 + i, so the last step tops out at y 7, one below the landing at y 8.
            int x = 1 + Math.min(i, 4);
            int z = 5 - Math.max(0, i - 4);
            this.fillHollowBox(world, box, x, 2, z, x, 2 + i, z, this.brick(), this.brick(), false);
        }

        this.fillHollowBox(world, box, 4, 8, 1, 5, 8, 5, this.brick(), this.brick(), false);
        this.supports(world, box, 0, 0, 6, 6);
        return true;
    }
}
