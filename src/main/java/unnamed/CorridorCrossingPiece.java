package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A wide hall inside the fortress where corridors meet: one way out to each side, fence windows in its back wall.
 */
public class CorridorCrossingPiece extends FortressPiece
{
    public CorridorCrossingPiece()
    {
    }

    public CorridorCrossingPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static CorridorCrossingPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -3, 0, 0, 9, 7, 9, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new CorridorCrossingPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        StrongholdStart start = (StrongholdStart)parent;
        this.addForwardPiece(start, pieces, random, 0, 3, true);
        this.addRightPiece(start, pieces, random, 0, 3, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        this.fillHollowBox(world, box, 0, 0, 0, 8, 1, 8, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 8, 5, 8, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, 6, 0, 8, 6, 8, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 2, 5, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 6, 2, 0, 8, 5, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 8, 8, 5, 8, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 1, 0, 5, 2, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 6, 0, 5, 7, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 8, 2, 1, 8, 5, 2, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 8, 2, 6, 8, 5, 7, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 3, 3, 8, 5, 4, 8, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 1, 3, 0, 1, 4, 0, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 7, 3, 0, 7, 4, 0, this.fence(), this.fence(), false);
        this.supports(world, box, 0, 0, 8, 8);
        return true;
    }
}
