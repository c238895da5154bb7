/*
 * A stronghold piece that reserves a 9 by 5 by 11 box in front of its entrance. createPiece
 * refuses the piece when the box is not above ground or overlaps a piece already listed, and
 * addChildren asks for one piece onward through the front. addComponentParts gives up when
 * hasSolidNeighbor is true. Otherwise it builds the shell through the shared block selector,
 * places the entrance variant picked at construction, opens the far wall, and lays the cell wall
 * at x = 4 with stone, bars and two-block iron doors.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The stronghold prison: a hall eleven long with four cells behind iron bars and iron doors
 * along one side, and a way on at its far end.
 */
public class StairsPiece extends BasePiece
{
    public StairsPiece()
    {
    }

    public StairsPiece(int type, Random random, BoundingBox box, Direction2 facing)
    {
        super(type);
        this.orientation = facing;
        // The entrance layout is drawn once from random here, so building later places the same
        // variant each time.
        this.layout = this.pickVariant(random);
        this.boundingBox = box;
    }

    public static StairsPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type)
    {
        // The offsets -1, -1, 0 and the 9 by 5 by 11 size are given in the piece's own frame and
        // rotated by facing.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 9, 5, 11, facing);
        return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StairsPiece(type, random, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random)
    {
        // Requests the next piece through the front, with offsets 1 and 1.
        this.spawnFront((StartPiece2)start, pieces, random, 1, 1);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        // Returning false here leaves the piece unbuilt on this pass.
        if (this.hasSolidNeighbor(world, box))
        {
            return false;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState bars = Blocks.ironBars.getDefaultState();
        this.fillWithSelector(world, box, 0, 0, 0, 8, 4, 10, true, random, PieceRegistry.pieceCache);
        this.placeVariant(world, random, box, this.layout, 1, 1, 0);
        // Opens the far wall at z = 10 across x 1 to 3 and y 1 to 3 as the way on.
        this.fillHollowBox(world, box, 1, 1, 10, 3, 3, 10, air, air, false);
        // the cell wall: stone at the ends and between the cells, bars along their fronts
        this.fillWithSelector(world, box, 4, 1, 1, 4, 3, 1, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 4, 1, 3, 4, 3, 3, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 4, 1, 7, 4, 3, 7, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 4, 1, 9, 4, 3, 9, false, random, PieceRegistry.pieceCache);
        this.fillHollowBox(world, box, 4, 1, 4, 4, 3, 6, bars, bars, false);
        // A row of bars along z = 5 from x 5 to 7 splits the space behind the wall into two sides.
        this.fillHollowBox(world, box, 5, 1, 5, 7, 3, 5, bars, bars, false);
        // Bars fill the third block above each doorway, because the doors are only two high.
        this.placeBlock(world, bars, 4, 3, 2, box);
        this.placeBlock(world, bars, 4, 3, 8, box);
        // Each door is two blocks. The lower block at y 1 takes the rotated meta, and the upper
        // block at y 2 takes the same meta plus 8.
        this.placeBlock(world, Blocks.ironDoor.getStateFromMeta(this.getRotatedMeta(Blocks.ironDoor, 3)), 4, 1, 2, box);
        this.placeBlock(world, Blocks.ironDoor.getStateFromMeta(this.getRotatedMeta(Blocks.ironDoor, 3) + 8), 4, 2, 2, box);
        this.placeBlock(world, Blocks.ironDoor.getStateFromMeta(this.getRotatedMeta(Blocks.ironDoor, 3)), 4, 1, 8, box);
        this.placeBlock(world, Blocks.ironDoor.getStateFromMeta(this.getRotatedMeta(Blocks.ironDoor, 3) + 8), 4, 2, 8, box);
        return true;
    }
}
