/*
 * Builds one fortress room piece. createPiece fits a 13 by 14 by 13 box at an opening and keeps it
 * only when the box is valid and overlaps no placed piece. addChildren branches further rooms off
 * it. postProcess lays brick, air, fences and the lava well, clipped to the box being generated.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The fortress gate hall: a high room of brick with a lava well in its floor, opening ahead into the halls.
 */
public class GatePiece extends FortressPiece
{
    public GatePiece()
    {
    }

    public GatePiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static GatePiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        // The box starts five to the side of the given point and three below it, at the opening,
        // and is then rotated to face the direction.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -5, -3, 0, 13, 14, 13, direction);
        // Null tells the caller that nothing was placed here.
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new GatePiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        // The parent is cast to StrongholdStart, so this piece must be added under a start of that
        // type or the cast throws.
        this.generateRoom((StrongholdStart)parent, pieces, random, 5, 3, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        // Coordinates are local, min corner then max corner; this fills y 3 to 4 across the whole
        // 13 by 13 footprint as the floor.
        this.fillHollowBox(world, box, 0, 3, 0, 12, 4, 12, this.brick(), this.brick(), false);
        // The room space is cleared first so that the walls filled after it overwrite the air.
        this.fillHollowBox(world, box, 0, 5, 0, 12, 13, 12, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, 5, 0, 1, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 11, 5, 0, 12, 12, 12, this.brick(), this.brick(), false);
        // The back wall here and the front wall below stop at x 4 and resume at x 8, leaving x 5
        // to 7 open at both ends.
        this.fillHollowBox(world, box, 2, 5, 11, 4, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 8, 5, 11, 10, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 5, 0, 4, 12, 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 8, 5, 0, 10, 12, 1, this.brick(), this.brick(), false);
        // The roof at y 13, spanning between the side walls.
        this.fillHollowBox(world, box, 2, 13, 0, 10, 13, 12, this.brick(), this.brick(), false);

        // Odd z from 1 to 11: every other column of both side walls gets fences at y 10 to 11 in
        // place of brick.
        for (int i = 1; i <= 11; i += 2)
        {
            this.fillHollowBox(world, box, 0, 10, i, 0, 11, i, this.fence(), this.fence(), false);
            this.fillHollowBox(world, box, 12, 10, i, 12, 11, i, this.fence(), this.fence(), false);
        }

        // the lava well in the middle of the floor, walled in
        this.fillHollowBox(world, box, 4, 4, 4, 8, 5, 8, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 5, 4, 5, 7, 5, 7, this.brick(), this.brick(), false);
        // Placed after the well walls so that the centre block at (6, 5, 6) ends up as lava.
        this.placeBlock(world, Blocks.flowingLava.getDefaultState(), 6, 5, 6, box);
        this.supports(world, box, 0, 0, 12, 12);
        return true;
    }
}
