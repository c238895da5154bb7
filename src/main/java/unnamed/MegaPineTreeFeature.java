/*
 * Once place accepts the spot and height, lays round leaf layers that taper to the top, then the 2
 * by 2 trunk. postGenerate, called separately with the trunk's position, turns nearby grass and
 * dirt into podzol. Redwoods get a crown of baseHeight plus 0 to 4 layers, other trees 3 plus 0 to
 * 4.
 */
package unnamed;

import java.util.Random;

/**
 * The giant spruce: a two by two trunk under a long cone of leaves. The redwood form has a taller
 * crown. Podzol spreads round its foot once it stands.
 */
public class MegaPineTreeFeature extends AbstractTreeFeature
{
    private static final BlockState LOG = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.SPRUCE);
    private static final BlockState LEAVES = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.SPRUCE).withProperty(BlockMushroom.growthPending, Boolean.FALSE);
    private static final BlockState PODZOL = Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.PODZOL);
    private final boolean redwood;

    public MegaPineTreeFeature(boolean notify, boolean redwood)
    {
        super(notify, 13, 15, LOG, LEAVES);
        this.redwood = redwood;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        int height = this.getHeight(rand);

        if (!this.place(worldIn, rand, pos, height))
        {
            return false;
        }

        int crown = rand.nextInt(5) + (this.redwood ? this.baseHeight : 3);
        int top = pos.getY() + height;
        int previous = 0;

        for (int y = top - crown; y <= top; ++y)
        {
            int fromTop = top - y;
            // The radius grows from 0 at the top to 3 at the crown's foot: with a crown of 7,
            // fromTop 7 down to 0 gives 3, 3, 2, 2, 1, 1, 0, 0.
            int radius = (int)Math.floor((float)fromTop / (float)crown * 3.5F);
            // A layer below the top whose radius equals the one beneath gets one more on even y,
            // breaking runs of equal layers into wider and narrower tiers.
            this.placeCanopyWide(worldIn, new Vec3i(pos.getX(), y, pos.getZ()), radius + (fromTop > 0 && radius == previous && (y & 1) == 0 ? 1 : 0));
            previous = radius;
        }

        for (int i = 0; i < height; ++i)
        {
            for (int dx = 0; dx <= 1; ++dx)
            {
                for (int dz = 0; dz <= 1; ++dz)
                {
                    Vec3i log = pos.addXYZ(dx, i, dz);
                    Material2 material = worldIn.getBlockState(log).getBlock().getMaterial();

                    // Only air and leaves give way, so crown leaves in the trunk columns become
                    // logs while any other block stays as it is.
                    if (material == Material2.AIR || material == Material2.LEAVES)
                    {
                        this.setBlockAndNotify(worldIn, log, this.trunkState);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Turns the grass and dirt round the trunk's foot into podzol, in a rough disc.
     */
    @Override
    public void postGenerate(World worldIn, Random rand, BlockPos pos)
    {
        Vec3i origin = new Vec3i(pos);

        for (int i = 0; i < 5; ++i)
        {
            // Each disc's centre is offset by -2 to 2 on each axis, from rand(4) - 2 plus rand(2).
            this.placePodzolDisc(worldIn, origin.addXYZ(rand.nextInt(4) - 2 + rand.nextInt(2), 0, rand.nextInt(4) - 2 + rand.nextInt(2)));
        }
    }

    private void placePodzolDisc(World worldIn, Vec3i center)
    {
        for (int dx = -2; dx <= 2; ++dx)
        {
            for (int dz = -2; dz <= 2; ++dz)
            {
                // Skipping the four corners leaves 21 columns of the 5 by 5 square.
                if (Math.abs(dx) == 2 && Math.abs(dz) == 2)
                {
                    continue;
                }

                // Scans each column from 2 above to 3 below, and the first grass or dirt becomes
                // podzol. A non-air block below the centre ends the scan, but blocks at or above
                // it, such as the trunk, are passed over.
                for (int dy = 2; dy >= -3; --dy)
                {
                    Vec3i ground = center.addXYZ(dx, dy, dz);
                    Block block = worldIn.getBlockState(ground).getBlock();

                    if (block == Blocks.grass || block == Blocks.dirt)
                    {
                        this.setBlockAndNotify(worldIn, ground, PODZOL);
                        break;
                    }

                    if (block.getMaterial() != Material2.AIR && dy < 0)
                    {
                        break;
                    }
                }
            }
        }
    }
}
