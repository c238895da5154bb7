/*
 * Grows the tree only after checking all the space it may take, so a false return leaves the world
 * untouched. The main trunk rises height levels from the base. From bendAt it steps sideways once
 * per level for up to bends levels. growBranch returns the last log placed, and a two-layer crown
 * is laid there. If a second random direction differs from the first, a side branch with its own
 * smaller crown grows that way.
 */
package unnamed;

import java.util.Random;

/**
 * The acacia: a trunk that leans out to one side for its upper part and ends in a flat crown, with
 * now and then a second, shorter branch leaning the other way.
 */
public class SavannaTreeFeature extends AbstractFeature
{
    private static final BlockState LOG = Blocks.log2.getDefaultState().withProperty(NewLogBlock.VARIANT, WoodType.ACACIA);
    private static final BlockState LEAVES = Blocks.leaves2.getDefaultState().withProperty(NewLeavesBlock.VARIANT, WoodType.ACACIA).withProperty(BlockMushroom.growthPending, Boolean.FALSE);

    public SavannaTreeFeature(boolean notify)
    {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Two rolls of 0..2 plus 5 give heights 5 to 9, with 7 the most likely.
        int height = rand.nextInt(3) + rand.nextInt(3) + 5;

        // Keeps the base above y 0 and the top within 256; for example, base 250 with height 6
        // gives 257 and fails.
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256)
        {
            return false;
        }

        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y)
        {
            // Radius of the space to check: 0 at the base, 2 for the top three levels, 1 in
            // between. With height 7 at y 64, y runs 64..72 and radius 2 covers 70..72.
            int radius = y == pos.getY() ? 0 : (y >= pos.getY() + 1 + height - 2 ? 2 : 1);

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    if (y >= 256 || !this.isReplaceable(worldIn.getBlockState(new Vec3i(x, y, z)).getBlock()))
                    {
                        return false;
                    }
                }
            }
        }

        // The block under the base must be grass or dirt. It is turned into dirt only after every
        // check has passed.
        Block soil = worldIn.getBlockState(pos.down()).getBlock();

        if ((soil != Blocks.grass && soil != Blocks.dirt) || pos.getY() >= 256 - height - 1)
        {
            return false;
        }

        this.setDirt(worldIn, pos.down());
        Direction2 lean = Plane.HORIZONTAL.random(rand);
        // bendAt is height-4 to height-1 and bends is 1 to 3. With height 7, bendAt 5 and bends 2,
        // levels 0..4 go straight up and levels 5 and 6 each step once, so the top log ends two
        // blocks out.
        int bendAt = height - rand.nextInt(4) - 1;
        int bends = 3 - rand.nextInt(3);
        Vec3i top = this.growBranch(worldIn, pos, 0, height, lean, bendAt, bends);
        // The crown is radius 3 at the top log's level, up to 45 leaves, plus radius 2 one level
        // above, up to 21.
        this.placeCrown(worldIn, top, 3);
        this.placeCrown(worldIn, top.up(), 2);

        Direction2 other = Plane.HORIZONTAL.random(rand);

        if (other != lean)
        {
            // start is bendAt-2 or bendAt-1. Because bendAt is also passed as start, the branch
            // steps sideways on each of its first length levels, then ends with one straight log.
            int start = bendAt - rand.nextInt(2) - 1;
            int length = 1 + rand.nextInt(3);
            Vec3i end = this.growBranch(worldIn, pos, start, start + length + 1, other, start, length);

            // The returned position starts at trunk height start. So this holds only when a log
            // was placed above that level; if every spot was blocked, no crown is placed.
            if (end.getY() > pos.getY() + start)
            {
                this.placeCrown(worldIn, end, 2);
                this.placeCrown(worldIn, end.up(), 1);
            }
        }

        return true;
    }

    /**
     * Places logs from level from to level to above pos, stepping sideways once per level after
     * bendAt while bends last. Returns the last log's position.
     */
    private Vec3i growBranch(World worldIn, Vec3i pos, int from, int to, Direction2 lean, int bendAt, int bends)
    {
        int x = pos.getX();
        int z = pos.getZ();
        // Returned when no log gets placed, so callers still get a point at the starting level.
        Vec3i last = pos.offsetUp(from);

        for (int i = from; i < to; ++i)
        {
            if (i >= bendAt && bends > 0)
            {
                x += lean.getOffsetX();
                z += lean.getOffsetZ();
                --bends;
            }

            Vec3i logPos = new Vec3i(x, pos.getY() + i, z);
            // Only air and leaves are replaced. Any other block is skipped, but the sideways step
            // still counts, so the branch carries on past it.
            Material2 material = worldIn.getBlockState(logPos).getBlock().getMaterial();

            if (material == Material2.AIR || material == Material2.LEAVES)
            {
                this.setBlockAndNotify(worldIn, logPos, LOG);
                last = logPos;
            }
        }

        return last;
    }

    private void placeCrown(World worldIn, Vec3i center, int radius)
    {
        for (int dx = -radius; dx <= radius; ++dx)
        {
            for (int dz = -radius; dz <= radius; ++dz)
            {
                // Skips the four corners: radius 2 places at most 25 - 4 = 21 leaves.
                if (Math.abs(dx) == radius && Math.abs(dz) == radius)
                {
                    continue;
                }

                Vec3i leafPos = center.addXYZ(dx, 0, dz);

                // Only air is filled, so existing blocks, such as the log at the crown's centre,
                // stay as they are.
                if (worldIn.getBlockState(leafPos).getBlock().getMaterial() == Material2.AIR)
                {
                    this.setBlockAndNotify(worldIn, leafPos, LEAVES);
                }
            }
        }
    }
}
