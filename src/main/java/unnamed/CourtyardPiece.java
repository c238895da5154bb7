package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The nether wart garden: a high brick hall with beds of soul sand and wart, with ways out to both sides.
 */
public class CourtyardPiece extends FortressPiece
{
    public CourtyardPiece()
    {
    }

    public CourtyardPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static CourtyardPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -5, -3, 0, 13, 14, 13, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new CourtyardPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        StrongholdStart start = (StrongholdStart)parent;
        this.addForwardPiece(start, pieces, random, 3, 5, true);
        this.addRightPiece(start, pieces, random, 3, 5, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        this.fillHollowBox(world, box, 0, 3, 0, 12, 4, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 5, 0, 12, 13, 12, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, 5, 0, 1, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 11, 5, 0, 12, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 5, 11, 10, 12, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 5, 0, 4, 12, 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 8, 5, 0, 10, 12, 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 13, 0, 10, 13, 12, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 5, 5, 1, 7, 7, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 11, 5, 5, 12, 7, 7, this.air(), this.air(), false);

        // two beds of soul sand with nether wart, behind a brick kerb
        BlockState soil = Blocks.soulSand.getDefaultState();
        BlockState wart = Blocks.netherWart.getDefaultState();
        this.fillHollowBox(world, box, 3, 5, 8, 9, 5, 9, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 4, 5, 9, 8, 5, 9, soil, soil, false);
        this.fillHollowBox(world, box, 4, 6, 9, 8, 6, 9, wart, wart, false);
        this.fillHollowBox(world, box, 3, 5, 3, 9, 5, 4, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 4, 5, 3, 8, 5, 3, soil, soil, false);
        this.fillHollowBox(world, box, 4, 6, 3, 8, 6, 3, wart, wart, false);
        this.supports(world, box, 0, 0, 12, 12);
        return true;
    }
}
