/*
 * Grows a swamp oak. generate sinks the base through water and checks the soil and the space. It
 * lays the crown before the trunk, so trunk logs can replace leaves, and finally hands each crown
 * layer to hangVines.
 */
package unnamed;

import java.util.Random;

/**
 * The swamp tree: an oak standing in up to one block of water, with a wide flat crown and vines
 * hanging from its rim.
 */
public class DecoratorSettings extends AbstractFeature
{
    private static final BlockState LOG = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.OAK);
    private static final BlockState LEAVES = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.OAK).withProperty(BlockMushroom.growthPending, Boolean.FALSE);

    public DecoratorSettings()
    {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Height is 5 to 8.
        int height = rand.nextInt(4) + 5;

        // The base drops through water until it rests on the first non-water block, so the tree
        // stands in the pool.
        while (worldIn.getBlockState(pos.down()).getBlock().getMaterial() == Material2.WATER)
        {
            pos = pos.down();
        }

        // A base at y 248 with height 8 gives 257 and is rejected; at y 247 the same height just
        // fits.
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256)
        {
            return false;
        }

        Block soil = worldIn.getBlockState(pos.down()).getBlock();

        if (soil != Blocks.grass && soil != Blocks.dirt)
        {
            return false;
        }

        for (int dy = 0; dy <= height + 1; ++dy)
        {
            // The space check covers only the base column at dy 0, a 3x3 area above it, and 7x7
            // for the two top levels.
            int radius = dy == 0 ? 0 : (dy >= height - 1 ? 3 : 1);

            for (int dx = -radius; dx <= radius; ++dx)
            {
                for (int dz = -radius; dz <= radius; ++dz)
                {
                    Block block = worldIn.getBlockState(pos.addXYZ(dx, dy, dz)).getBlock();

                    // the lowest block may stand in water
                    if (!this.isReplaceable(block) && !(dy <= 1 && block.getMaterial() == Material2.WATER))
                    {
                        return false;
                    }
                }
            }
        }

        this.setDirt(worldIn, pos.down());
        int top = pos.getY() + height;

        for (int y = top - 3; y <= top; ++y)
        {
            // Integer division rounds toward zero, so y - top of -3 or -2 gives radius 3, and -1
            // or 0 gives radius 2.
            int radius = 2 - (y - top) / 2;

            for (int dx = -radius; dx <= radius; ++dx)
            {
                for (int dz = -radius; dz <= radius; ++dz)
                {
                    // Corners are always cut on the top layer and cut half the time on the layers
                    // below it.
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && (y == top || rand.nextInt(2) == 0))
                    {
                        continue;
                    }

                    Vec3i leafPos = new Vec3i(pos.getX() + dx, y, pos.getZ() + dz);

                    // Leaves go into anything that is not a normal cube, replacing plants or water
                    // in the way.
                    if (!worldIn.getBlockState(leafPos).getBlock().isNormalCube())
                    {
                        this.setBlockAndNotify(worldIn, leafPos, LEAVES);
                    }
                }
            }
        }

        for (int i = 0; i < height; ++i)
        {
            Vec3i trunkPos = pos.offsetUp(i);
            Material2 material = worldIn.getBlockState(trunkPos).getBlock().getMaterial();

            // Water is accepted so the trunk can start submerged. Leaves are accepted because the
            // crown is already placed.
            if (material == Material2.AIR || material == Material2.LEAVES || material == Material2.WATER)
            {
                this.setBlockAndNotify(worldIn, trunkPos, LOG);
            }
        }

        for (int y = top - 3; y <= top; ++y)
        {
            // The vine radius is one more than that layer's leaf radius: 4 for the lower two
            // layers and 3 for the upper two.
            this.hangVines(worldIn, rand, pos.getX(), y, pos.getZ(), 3 - (y - top) / 2);
        }

        return true;
    }
}
