package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village lamp post: a fence post with a block of black wool on top and a torch on each side of
 * it. It fills gaps where no house fits.
 */
public class LampPiece extends StructurePiece3
{
    public LampPiece()
    {
    }

    public LampPiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
    }

    public static BoundingBox findPieceBox(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 3, 4, 2, direction);
        return StructurePiece.findPieceContaining(pieces, box) != null ? null : box;
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState fence = Blocks.oakFence.getDefaultState();
        this.fillHollowBox(world, box, 0, 0, 0, 2, 3, 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeBlock(world, fence, 1, 0, 0, box);
        this.placeBlock(world, fence, 1, 1, 0, box);
        this.placeBlock(world, fence, 1, 2, 0, box);
        this.placeBlock(world, Blocks.wool.getStateFromMeta(15), 1, 3, 0, box);
        // each torch hangs on the wool and faces away from it; local x runs east in a piece facing
        // north or south, and south in one facing west or east
        BlockState torch = Blocks.torch.getDefaultState();
        Direction2 right = this.orientation.getAxis() == Axis.Z ? Direction2.EAST : Direction2.SOUTH;
        this.placeBlock(world, torch.withProperty(TripwireHookBlock.facingProperty, right.getOpposite()), 0, 3, 0, box);
        this.placeBlock(world, torch.withProperty(TripwireHookBlock.facingProperty, right), 2, 3, 0, box);
        this.placeBlock(world, torch.withProperty(TripwireHookBlock.facingProperty, this.orientation), 1, 3, 1, box);
        this.placeBlock(world, torch.withProperty(TripwireHookBlock.facingProperty, this.orientation.getOpposite()), 1, 3, -1, box);
        return true;
    }
}
