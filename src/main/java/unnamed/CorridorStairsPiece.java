package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A flight of stairs inside the fortress, seven blocks down over ten.
 */
public class CorridorStairsPiece extends FortressPiece
{
    public CorridorStairsPiece()
    {
    }

    public CorridorStairsPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static CorridorStairsPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -7, 0, 5, 14, 10, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new CorridorStairsPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        this.generateRoom((StrongholdStart)parent, pieces, random, 1, 0, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        // seven steps down over ten blocks, under a roof that steps down with them
        for (int z = 0; z <= 9; ++z)
        {
            int floor = Math.max(1, 7 - z);
            int top = Math.min(Math.max(floor + 5, 14 - z), 13);
            this.fillHollowBox(world, box, 0, 0, z, 4, floor, z, this.brick(), this.brick(), false);
            this.fillHollowBox(world, box, 1, floor + 1, z, 3, top - 1, z, this.air(), this.air(), false);

            if (z <= 6)
            {
                this.placeBlock(world, Blocks.netherBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.netherBrickStairs, 2)), 1, floor + 1, z, box);
                this.placeBlock(world, Blocks.netherBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.netherBrickStairs, 2)), 2, floor + 1, z, box);
                this.placeBlock(world, Blocks.netherBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.netherBrickStairs, 2)), 3, floor + 1, z, box);
            }

            this.fillHollowBox(world, box, 0, top, z, 4, top, z, this.brick(), this.brick(), false);
            this.fillHollowBox(world, box, 0, floor + 1, z, 0, top - 1, z, this.brick(), this.brick(), false);
            this.fillHollowBox(world, box, 4, floor + 1, z, 4, top - 1, z, this.brick(), this.brick(), false);

            if ((z & 1) == 0)
            {
                this.fillHollowBox(world, box, 0, floor + 2, z, 0, floor + 3, z, this.fence(), this.fence(), false);
                this.fillHollowBox(world, box, 4, floor + 2, z, 4, floor + 3, z, this.fence(), this.fence(), false);
            }

            for (int x = 0; x <= 4; ++x)
            {
                this.fillDownward(world, this.brick(), x, -1, z, box);
            }
        }
        return true;
    }
}
