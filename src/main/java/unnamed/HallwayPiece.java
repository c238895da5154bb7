package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The small village house: five by five of cobblestone and planks with glass windows. Half of
 * them have a fenced roof terrace reached by a ladder.
 */
public class HallwayPiece extends StructurePiece3
{
    private boolean terrace;

    public HallwayPiece()
    {
    }

    public HallwayPiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
        this.terrace = random.nextBoolean();
    }

    public static HallwayPiece createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 5, 6, 5, direction);
        return StructurePiece.findPieceContaining(pieces, box) != null ? null : new HallwayPiece(start, depth, random, box, direction);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState cobblestone = Blocks.cobblestone.getDefaultState();
        BlockState planks = Blocks.planks.getDefaultState();
        BlockState log = Blocks.log.getDefaultState();
        BlockState pane = Blocks.glassPane.getDefaultState();
        this.fillHollowBox(world, box, 0, 0, 0, 4, 0, 4, cobblestone, cobblestone, false);
        this.fillHollowBox(world, box, 0, 1, 0, 4, 3, 4, planks, air, false);
        this.fillHollowBox(world, box, 1, 1, 1, 3, 3, 3, air, air, false);
        this.fillHollowBox(world, box, 0, 4, 0, 4, 4, 4, log, log, false);

        for (int y = 1; y <= 3; ++y)
        {
            this.placeBlock(world, cobblestone, 0, y, 0, box);
            this.placeBlock(world, cobblestone, 4, y, 0, box);
            this.placeBlock(world, cobblestone, 0, y, 4, box);
            this.placeBlock(world, cobblestone, 4, y, 4, box);
        }

        this.placeBlock(world, pane, 0, 2, 2, box);
        this.placeBlock(world, pane, 2, 2, 4, box);
        this.placeBlock(world, pane, 4, 2, 2, box);
        this.placeBlock(world, air, 1, 1, 0, box);
        this.placeBlock(world, air, 1, 2, 0, box);
        this.frontDoor(world, box, random, 1);
        this.placeBlock(world, Blocks.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation), 2, 3, 1, box);

        if (this.terrace)
        {
            BlockState fence = Blocks.oakFence.getDefaultState();

            for (int i = 0; i <= 4; ++i)
            {
                this.placeBlock(world, fence, i, 5, 0, box);
                this.placeBlock(world, fence, i, 5, 4, box);
                this.placeBlock(world, fence, 0, 5, i, box);
                this.placeBlock(world, fence, 4, 5, i, box);
            }

            int ladder = this.getRotatedMeta(Blocks.ladder, 3);

            for (int y = 1; y <= 4; ++y)
            {
                this.placeBlock(world, Blocks.ladder.getStateFromMeta(ladder), 3, y, 3, box);
            }

            this.placeBlock(world, Blocks.torch.getDefaultState(), 2, 5, 2, box);
        }

        this.foundation(world, box, 5, 6, 5);
        this.spawnVillagers(world, box, 1, 1, 2, 1);
        return true;
    }
}
