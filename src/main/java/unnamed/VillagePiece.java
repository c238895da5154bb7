package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The village library: a long planked hall on a cobblestone base under a stair roof, its walls
 * lined with bookshelves, a crafting table and a reading corner. Its villager is a librarian.
 */
public class VillagePiece extends StructurePiece3
{
    public VillagePiece()
    {
    }

    public VillagePiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
    }

    public static VillagePiece createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 9, 9, 6, direction);
        return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new VillagePiece(start, depth, random, box, direction) : null;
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
        BlockState pane = Blocks.glassPane.getDefaultState();
        this.fillHollowBox(world, box, 1, 1, 1, 7, 5, 4, air, air, false);
        this.fillHollowBox(world, box, 0, 0, 0, 8, 0, 5, cobblestone, cobblestone, false);
        this.fillHollowBox(world, box, 0, 1, 0, 8, 1, 5, cobblestone, air, false);
        this.fillHollowBox(world, box, 0, 2, 0, 8, 4, 5, planks, air, false);
        this.fillHollowBox(world, box, 1, 1, 1, 7, 4, 4, air, air, false);
        this.fillHollowBox(world, box, 1, 5, 1, 7, 5, 4, planks, planks, false);

        // the stair roof, sloping up from the long sides to a ridge
        for (int i = 0; i <= 2; ++i)
        {
            for (int x = 0; x <= 8; ++x)
            {
                this.placeBlock(world, this.stairs(Blocks.oakStairs, 3), x, 5 + i, i, box);
                this.placeBlock(world, this.stairs(Blocks.oakStairs, 2), x, 5 + i, 5 - i, box);
            }
        }


        for (int x = 2; x <= 6; x += 2)
        {
            this.placeBlock(world, pane, x, 3, 0, box);
            this.placeBlock(world, pane, x, 3, 5, box);
        }

        this.fillHollowBox(world, box, 1, 1, 4, 7, 1, 4, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
        this.fillHollowBox(world, box, 1, 2, 4, 7, 2, 4, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
        this.placeBlock(world, Blocks.craftingTable.getDefaultState(), 7, 1, 1, box);
        this.placeBlock(world, Blocks.oakFence.getDefaultState(), 5, 1, 2, box);
        this.placeBlock(world, Blocks.woodenPressurePlate.getDefaultState(), 5, 2, 2, box);
        this.placeBlock(world, this.stairs(Blocks.oakStairs, 1), 4, 1, 2, box);
        this.placeBlock(world, Blocks.torch.getDefaultState(), 2, 3, 4, box);
        this.placeBlock(world, air, 1, 1, 0, box);
        this.placeBlock(world, air, 1, 2, 0, box);
        this.frontDoor(world, box, random, 1);
        this.foundation(world, box, 9, 9, 6);
        this.spawnVillagers(world, box, 2, 1, 2, 1);
        return true;
    }

    @Override
    protected int getYOffset(int index, int count)
    {
        return 1;
    }
}
