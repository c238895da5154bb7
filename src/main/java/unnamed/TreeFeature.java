/*
 * Grows a small tree at a given spot. generate draws a height, checks the space through hasSpace
 * and the soil below, then lays the crown, the trunk and, when vines is set, trunk vines through
 * placeVine and crown vines. Blocks are written only where isOpen finds air, leaves or vine, so
 * the tree grows around whatever already stands there. The wood and leaves states are fixed at
 * construction and shared by every call.
 */
package unnamed;

import java.util.Random;

/**
 * The plain tree: a straight trunk under a four-layer crown, two layers two blocks wide and two
 * one block wide. Jungle bushes and swamp-like trees pass their own states and may hang vines.
 */
public class TreeFeature extends AbstractFeature
{
    private static final BlockState OAK_LOG = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.OAK);
    private static final BlockState OAK_LEAVES = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.OAK).withProperty(BlockMushroom.growthPending, Boolean.FALSE);
    private final int minHeight;
    private final boolean vines;
    protected final BlockState wood;
    protected final BlockState leaves;

    public TreeFeature(boolean notify)
    {
        this(notify, 4, OAK_LOG, OAK_LEAVES, false);
    }

    public TreeFeature(boolean notify, int minHeight, BlockState wood, BlockState leaves, boolean vines)
    {
        super(notify);
        this.minHeight = minHeight;
        this.wood = wood;
        this.leaves = leaves;
        this.vines = vines;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // The height is minHeight plus 0, 1 or 2, so the default constructor gives 4 to 6.
        int height = this.minHeight + rand.nextInt(3);

        // Together with the check below, the tree fits only while pos.getY() + height + 1 stays
        // below 256; with height 5 the highest start is y 249.
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256 || !this.hasSpace(worldIn, pos, height))
        {
            return false;
        }

        Vec3i below = pos.down();
        Block soil = worldIn.getBlockState(below).getBlock();

        // Only grass, dirt or farmland under the start block can carry a tree.
        if ((soil != Blocks.grass && soil != Blocks.dirt && soil != Blocks.farmland) || pos.getY() >= 256 - height - 1)
        {
            return false;
        }

        this.setDirt(worldIn, below);
        // top is one above the last trunk block, since the trunk fills pos.getY() to top - 1, so
        // the top leaf layer caps the trunk.
        int top = pos.getY() + height;

        for (int y = top - 3; y <= top; ++y)
        {
            int layer = y - top;
            // layer runs -3 to 0 and integer division truncates toward zero, so -3 / 2 is -1 and
            // the radius is 2, 2, 1, 1 from the bottom layer up.
            int radius = 1 - layer / 2;

            for (int dx = -radius; dx <= radius; ++dx)
            {
                for (int dz = -radius; dz <= radius; ++dz)
                {
                    // corners are left off on the top layer and half the time below it
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && (layer == 0 || rand.nextInt(2) == 0))
                    {
                        continue;
                    }

                    Vec3i leafPos = new Vec3i(pos.getX() + dx, y, pos.getZ() + dz);

                    // Leaves go only into open blocks, so solid neighbours survive inside the
                    // crown.
                    if (this.isOpen(worldIn, leafPos))
                    {
                        this.setBlockAndNotify(worldIn, leafPos, this.leaves);
                    }
                }
            }
        }

        for (int i = 0; i < height; ++i)
        {
            Vec3i trunkPos = pos.offsetUp(i);

            // Leaves count as open, so crown leaves in the trunk column are replaced by wood,
            // while a solid block leaves a gap in the trunk.
            if (this.isOpen(worldIn, trunkPos))
            {
                this.setBlockAndNotify(worldIn, trunkPos, this.wood);

                // i > 0 keeps vines off the base block; each side then gets a vine two times in
                // three, and only into air.
                if (this.vines && i > 0)
                {
                    for (Direction2 side : Plane.HORIZONTAL)
                    {
                        if (rand.nextInt(3) > 0 && worldIn.isAirBlock(trunkPos.offsetOne(side)))
                        {
                            this.placeVine(worldIn, trunkPos.offsetOne(side), side);
                        }
                    }
                }
            }
        }

        if (this.vines)
        {
            // vines hang from the crown's outer leaves, up to four blocks down
            for (int y = top - 3; y <= top; ++y)
            {
                // The last argument is the crown radius for that layer, 2, 2, 1, 1 from the
                // bottom, matching the leaf loop above.
                this.hangVines(worldIn, rand, pos.getX(), y, pos.getZ(), 2 - (y - top + 3) / 2);
            }
        }

        return true;
    }

    /**
     * The column from pos up to one above the crown must be replaceable: only the trunk at the
     * base, three wide on the trunk, five wide round the crown.
     */
    private boolean hasSpace(World worldIn, Vec3i pos, int height)
    {
        MutableBlockVec check = new MutableBlockVec();

        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y)
        {
            // Radius 0 on the base row, 2 on the top three rows and 1 between: with height 5 from
            // y 64, row 64 is one block, 65 to 67 are three wide and 68 to 70 five wide.
            int radius = y == pos.getY() ? 0 : (y >= pos.getY() + 1 + height - 2 ? 2 : 1);

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    // A row below 0 or at 256 and above fails at once, before any block is read.
                    if (y < 0 || y >= 256 || !this.isReplaceable(worldIn.getBlockState(check.set(x, y, z)).getBlock()))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Open means air, leaves or vine; generate writes leaves and wood only into such blocks.
     */
    private boolean isOpen(World worldIn, BlockPos pos)
    {
        Material2 material = worldIn.getBlockState(pos).getBlock().getMaterial();
        return material == Material2.AIR || material == Material2.LEAVES || material == Material2.VINE;
    }

    /**
     * A vine placed beside its support, which lies opposite to the side it was stepped out to.
     */
    protected void placeVine(World worldIn, BlockPos pos, Direction2 outward)
    {
        // The side flag set is the one facing the support, so the vine clings to the trunk it
        // stepped out from.
        this.setBlockAndNotify(worldIn, pos, Blocks.vine.getDefaultState().withProperty(VineBlock.getPropertyFor(outward.getOpposite()), Boolean.TRUE));
    }
}
