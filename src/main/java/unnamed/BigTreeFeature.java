/*
 * Grows a big oak on grass, dirt or farmland. It rolls a height and cuts it to the run of
 * replaceable blocks above. For each branch it picks a start on the trunk and an end at most five
 * blocks out. Only if every block on the straight line between them is replaceable does it place a
 * leaf cluster at the end and logs along the line. The top cluster and the trunk come last, so the
 * trunk logs overwrite leaves the cluster put in its column.
 */
package unnamed;

import java.util.Random;

/**
 * The big oak: a tall trunk with branches reaching out and up from its upper two thirds, each
 * ending in a round cluster of leaves, and one more cluster on the top.
 */
public class BigTreeFeature extends AbstractFeature
{
    private static final BlockState LOG = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.OAK);
    private static final BlockState LEAVES = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.OAK).withProperty(BlockMushroom.growthPending, Boolean.FALSE);

    public BigTreeFeature()
    {
        this(false);
    }

    public BigTreeFeature(boolean notify)
    {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Height starts at 5 to 16. The world bound check below adds 4, which covers the top
        // cluster reaching up to three blocks above the trunk's last block.
        int height = 5 + rand.nextInt(12);
        Block soil = worldIn.getBlockState(pos.down()).getBlock();

        if (soil != Blocks.grass && soil != Blocks.dirt && soil != Blocks.farmland)
        {
            return false;
        }

        if (pos.getY() < 1 || pos.getY() + height + 4 > 256)
        {
            return false;
        }

        // the trunk may be cut short by something solid above
        int trunk = 0;

        while (trunk < height && this.isReplaceable(worldIn.getBlockState(pos.offsetUp(trunk)).getBlock()))
        {
            ++trunk;
        }

        // With fewer than five free blocks it gives up before changing anything. Otherwise the
        // free run becomes the height: a roll of 12 with a solid block 7 up gives height 7.
        if (trunk < 5)
        {
            return false;
        }

        height = trunk;
        this.setDirt(worldIn, pos.down());
        // One branch per four blocks, plus one: height 7 gives 2 branches and height 16 gives 5.
        int branches = 1 + height / 4;

        for (int i = 0; i < branches; ++i)
        {
            // Starts lie from a third of the way up to two below the top. For height 9 that is 3 +
            // nextInt(5), so 3 to 7. Math.max keeps nextInt's bound at least 1.
            int startY = height / 3 + rand.nextInt(Math.max(1, height - height / 3 - 1));
            double angle = rand.nextDouble() * Math.PI * 2.0D;
            // The decorator plants trees 8 to 23 blocks into a 32-block square of generated
            // chunks: branch plus leaf cluster (radius 3) stay within 8 of the trunk, or
            // reading past the square generates and decorates a neighbour mid-decoration.
            double length = Math.min(5.0D, (0.3D + rand.nextDouble() * 0.3D) * height);
            int ex = pos.getX() + (int)Math.round(Math.cos(angle) * length);
            int ez = pos.getZ() + (int)Math.round(Math.sin(angle) * length);
            // The end rises half the branch length above its start, but never more than one block
            // above the trunk. A length of 4 starting at 5 ends 2 higher, at y + 7.
            int ey = Math.min(pos.getY() + startY + (int)(length * 0.5D), pos.getY() + height + 1);
            Vec3i start = pos.offsetUp(startY);
            Vec3i end = new Vec3i(ex, ey, ez);

            // A branch blocked anywhere along its line is skipped whole, leaves included.
            if (this.lineIsClear(worldIn, start, end))
            {
                this.placeLeafCluster(worldIn, end);
                this.placeLine(worldIn, start, end);
            }
        }

        this.placeLeafCluster(worldIn, pos.offsetUp(height - 1));

        for (int i = 0; i < height; ++i)
        {
            this.setBlockAndNotify(worldIn, pos.offsetUp(i), LOG);
        }

        return true;
    }

    private boolean lineIsClear(World worldIn, Vec3i from, Vec3i to)
    {
        // Steps equal the largest axis distance, so each step moves at most one block per axis and
        // the line has no gaps. Step 0, the start, is never tested. When from equals to, steps is
        // 0 and the loop does nothing, so along never divides by zero.
        int steps = this.stepsBetween(from, to);

        for (int i = 1; i <= steps; ++i)
        {
            if (!this.isReplaceable(worldIn.getBlockState(this.along(from, to, i, steps)).getBlock()))
            {
                return false;
            }
        }

        return true;
    }

    private void placeLine(World worldIn, Vec3i from, Vec3i to)
    {
        int steps = this.stepsBetween(from, to);

        for (int i = 1; i <= steps; ++i)
        {
            this.setBlockAndNotify(worldIn, this.along(from, to, i, steps), LOG);
        }
    }

    private int stepsBetween(Vec3i from, Vec3i to)
    {
        return Math.max(Math.abs(to.getX() - from.getX()), Math.max(Math.abs(to.getY() - from.getY()), Math.abs(to.getZ() - from.getZ())));
    }

    private Vec3i along(Vec3i from, Vec3i to, int step, int steps)
    {
        // Each coordinate is the start plus the rounded fraction of its delta. From (0,0,0) to
        // (4,2,1), step 2 of 4 gives (2,1,1), because Math.round(0.5) is 1.
        double t = (double)step / (double)steps;
        return new Vec3i(from.getX() + (int)Math.round((to.getX() - from.getX()) * t), from.getY() + (int)Math.round((to.getY() - from.getY()) * t), from.getZ() + (int)Math.round((to.getZ() - from.getZ()) * t));
    }

    /**
     * A cluster five layers high: two blocks wide at its bottom and top, three in between.
     */
    private void placeLeafCluster(World worldIn, Vec3i center)
    {
        for (int dy = -1; dy <= 3; ++dy)
        {
            double radius = dy == -1 || dy == 3 ? 2.0D : 3.0D;

            for (int dx = -3; dx <= 3; ++dx)
            {
                for (int dz = -3; dz <= 3; ++dz)
                {
                    // Columns outside the layer's radius are skipped. At radius 3, (3,0) stays,
                    // but (3,1) is dropped because 10 > 9.
                    if (dx * dx + dz * dz > radius * radius)
                    {
                        continue;
                    }

                    Vec3i leafPos = center.addXYZ(dx, dy, dz);
                    Material2 material = worldIn.getBlockState(leafPos).getBlock().getMaterial();

                    // Only air and existing leaves are overwritten, so a cluster never replaces
                    // logs, ground or other blocks.
                    if (material == Material2.AIR || material == Material2.LEAVES)
                    {
                        this.setBlockAndNotify(worldIn, leafPos, LEAVES);
                    }
                }
            }
        }
    }
}
