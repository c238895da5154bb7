/*
 * Builds a 5-block cube whose exit side depends on its orientation: NORTH and EAST go one way,
 * SOUTH and WEST the other. addChildren and addComponentParts make the same orientation test. That
 * keeps the hole cut in the wall on the side where the child piece is spawned. The layout variant
 * is chosen once and then drawn at local (1,1,0).
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A stronghold corridor that turns: five by five, its one way out on the side the small turn
 * piece leaves closed, so that the two turn opposite ways for the same orientation.
 */
public class RoomCrossPiece extends BasePiece
{
    public RoomCrossPiece()
    {
    }

    public RoomCrossPiece(int type, Random random, BoundingBox box, Direction2 facing)
    {
        super(type);
        this.orientation = facing;
        // Picked once here and kept, so every later build draws the same layout.
        this.layout = this.pickVariant(random);
        this.boundingBox = box;
    }

    public static RoomCrossPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type)
    {
        // Offsets -1,-1,0 with size 5,5,5: the box starts one block back on local x and y from the
        // given point and is rotated for facing.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 5, facing);
        // Returns null, so no piece is added, when the box is not above ground or overlaps a piece
        // already in the list.
        return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new RoomCrossPiece(type, random, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random)
    {
        if (this.orientation != Direction2.NORTH && this.orientation != Direction2.EAST)
        {
            this.spawnLeft((StartPiece2)start, pieces, random, 1, 1);
        }
        else
        {
            this.spawnRight((StartPiece2)start, pieces, random, 1, 1);
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        // Checked before anything is placed, so a refusal leaves the world untouched.
        if (this.hasSolidNeighbor(world, box))
        {
            return false;
        }

        BlockState air = Blocks.air.getDefaultState();
        // Shell first: the 0..4 cube is filled with the selector's blocks. The openings below must
        // come after this or they would be covered over.
        this.fillWithSelector(world, box, 0, 0, 0, 4, 4, 4, true, random, PieceRegistry.pieceCache);
        this.placeVariant(world, random, box, this.layout, 1, 1, 0);

        // Must match the test in addChildren: x=0 is cut for SOUTH and WEST, x=4 for NORTH and
        // EAST, as a 3 by 3 hole over y and z 1..3.
        if (this.orientation != Direction2.NORTH && this.orientation != Direction2.EAST)
        {
            this.fillHollowBox(world, box, 0, 1, 1, 0, 3, 3, air, air, false);
        }
        else
        {
            this.fillHollowBox(world, box, 4, 1, 1, 4, 3, 3, air, air, false);
        }

        return true;
    }
}
