/*
 * Places a pillar on an air block that sits on end stone. It first checks that every column of a
 * round footprint has end stone beneath, then fills that footprint upward with the given block.
 * Finally it spawns a ShiftingBlockEntity and sets a bedrock block at the top.
 */
package unnamed;

import java.util.Random;

/**
 * A spike for the End: a round pillar of the given block rising from the end stone, with an ender
 * crystal on bedrock at its top.
 */
public class SpawnFeature extends Feature
{
    private final Block block;

    public SpawnFeature(Block block)
    {
        this.block = block;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        if (!worldIn.isAirBlock(pos) || worldIn.getBlockState(pos.down()).getBlock() != Blocks.endStone)
        {
            return false;
        }

        // Height ranges from 6 to 37 and radius from 1 to 4.
        int height = rand.nextInt(32) + 6;
        int radius = rand.nextInt(4) + 1;

        // the footprint must stand wholly on end stone
        for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
        {
            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
            {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                // A column counts when dx squared plus dz squared is at most radius squared plus
                // 1. Example: radius 1 keeps all of the 3 by 3, since a corner gives 2 ≤ 2; radius
                // 2 drops the four corners, since 8 > 5, but keeps (2,1), since 5 ≤ 5.
                if (dx * dx + dz * dz <= radius * radius + 1 && worldIn.getBlockState(new Vec3i(x, pos.getY() - 1, z)).getBlock() != Blocks.endStone)
                {
                    return false;
                }
            }
        }

        // The y < 256 bound cuts a pillar short at the world top, while the entity and bedrock
        // still go at pos.Y + height.
        for (int y = pos.getY(); y < pos.getY() + height && y < 256; ++y)
        {
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();

                    if (dx * dx + dz * dz <= radius * radius + 1)
                    {
                        worldIn.setBlockState(new Vec3i(x, y, z), this.block.getDefaultState(), 2);
                    }
                }
            }
        }

        ShiftingBlockEntity crystal = new ShiftingBlockEntity(worldIn, (double)pos.getX() + 0.5D, (double)(pos.getY() + height), (double)pos.getZ() + 0.5D);
        worldIn.spawnEntity(crystal);
        // The bedrock lands at the height the entity was spawned at, one above the last pillar
        // layer.
        worldIn.setBlockState(pos.offsetUp(height), Blocks.bedrock.getDefaultState(), 2);
        return true;
    }
}
