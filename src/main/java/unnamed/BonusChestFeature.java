/*
 * Puts one chest of starter items near a spot. generate walks down through air and leaves to the
 * ground and steps back up one. It then tries up to four random nearby spots. The first spot that
 * is air over a block with a solid top gets the chest, filled from items with count rolls. It also
 * gets torches on each horizontal neighbour that is air over a solid top. The result is true once
 * a chest is placed, and false when the start lies below height 1 or all four tries fail.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The bonus chest by the spawn point: a chest of starter items on the first open ground found,
 * with torches on the free sides round it.
 */
public class BonusChestFeature extends Feature
{
    private final List<LootPoolEntry> items;
    private final int count;

    public BonusChestFeature(List<LootPoolEntry> items, int count)
    {
        this.items = items;
        this.count = count;
    }

    public boolean place(ServerWorld worldIn, Random rand, BlockPos pos)
    {
        // place only wraps the position for generate.
        return this.generate(worldIn, rand, new Vec3i(pos));
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        Block block;

        while (((block = worldIn.getBlockState(pos).getBlock()).getMaterial() == Material2.AIR || block.getMaterial() == Material2.LEAVES) && pos.getY() > 1)
        {
            pos = pos.down();
        }

        if (pos.getY() < 1)
        {
            return false;
        }

        pos = pos.up();

        for (int i = 0; i < 4; ++i)
        {
            // Each offset is the difference of two rolls, so x and z run from -3 to 3 and y from
            // -2 to 2, with small offsets likelier; rolls of 3 and 0 give +3.
            Vec3i spot = pos.addXYZ(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));

            if (!worldIn.isAirBlock(spot) || !World.doesBlockHaveSolidTopSurface(worldIn, spot.down()))
            {
                continue;
            }

            worldIn.setBlockState(spot, Blocks.chest.getDefaultState(), 2);
            BlockEntityBase chest = worldIn.getTileEntity(spot);

            if (chest instanceof ChestTileEntity)
            {
                LootPoolEntry.fillInventory(rand, this.items, (ChestTileEntity)chest, this.count);
            }

            for (Direction2 side : Plane.HORIZONTAL)
            {
                Vec3i torch = spot.offsetOne(side);

                if (worldIn.isAirBlock(torch) && World.doesBlockHaveSolidTopSurface(worldIn, torch.down()))
                {
                    worldIn.setBlockState(torch, Blocks.torch.getDefaultState(), 2);
                }
            }

            return true;
        }

        return false;
    }
}
