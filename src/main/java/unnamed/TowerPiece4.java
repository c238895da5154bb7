package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The village hall: a broad cobblestone and plank room with a table and seats and a furnace, and
 * behind it a fenced yard of grass. Two villagers live here, a butcher among them.
 */
public class TowerPiece4 extends StructurePiece3
{
    public TowerPiece4()
    {
    }

    public TowerPiece4(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
    }

    public static TowerPiece4 createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 9, 7, 11, direction);
        return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new TowerPiece4(start, depth, random, box, direction) : null;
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
        BlockState fence = Blocks.oakFence.getDefaultState();
        this.fillHollowBox(world, box, 0, 1, 0, 8, 6, 10, air, air, false);
        // the room at the front, the yard behind
        this.fillHollowBox(world, box, 0, 0, 0, 8, 0, 5, cobblestone, cobblestone, false);
        this.fillHollowBox(world, box, 0, 0, 6, 8, 0, 10, Blocks.grass.getDefaultState(), Blocks.grass.getDefaultState(), false);
        this.fillHollowBox(world, box, 0, 1, 0, 8, 1, 5, cobblestone, air, false);
        this.fillHollowBox(world, box, 0, 2, 0, 8, 3, 5, planks, air, false);
        this.fillHollowBox(world, box, 1, 1, 1, 7, 3, 4, air, air, false);
        this.fillHollowBox(world, box, 0, 4, 0, 8, 4, 5, log, log, false);

        for (int y = 1; y <= 3; ++y)
        {
            this.placeBlock(world, log, 0, y, 0, box);
            this.placeBlock(world, log, 8, y, 0, box);
            this.placeBlock(world, log, 0, y, 5, box);
            this.placeBlock(world, log, 8, y, 5, box);
        }

        for (int x = 0; x <= 8; ++x)
        {
            this.placeBlock(world, fence, x, 1, 10, box);
        }

        for (int z = 6; z <= 9; ++z)
        {
            this.placeBlock(world, fence, 0, 1, z, box);
            this.placeBlock(world, fence, 8, 1, z, box);
        }

        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 2, 2, 0, box);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 6, 2, 0, box);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 3, box);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 8, 2, 3, box);
        this.placeBlock(world, fence, 4, 1, 3, box);
        this.placeBlock(world, Blocks.woodenPressurePlate.getDefaultState(), 4, 2, 3, box);
        this.placeBlock(world, this.stairs(Blocks.oakStairs, 0), 3, 1, 3, box);
        this.placeBlock(world, this.stairs(Blocks.oakStairs, 1), 5, 1, 3, box);
        this.placeBlock(world, Blocks.furnace.getDefaultState(), 7, 1, 4, box);
        this.placeBlock(world, Blocks.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation), 4, 3, 1, box);
        // the back door out to the yard
        this.placeBlock(world, air, 4, 1, 5, box);
        this.placeBlock(world, air, 4, 2, 5, box);
        this.placeBlock(world, air, 4, 1, 0, box);
        this.placeBlock(world, air, 4, 2, 0, box);
        this.frontDoor(world, box, random, 4);
        this.foundation(world, box, 9, 7, 11);
        this.spawnVillagers(world, box, 2, 1, 2, 2);
        return true;
    }

    @Override
    protected int getYOffset(int index, int count)
    {
        return index == 0 ? 4 : 0;
    }
}
