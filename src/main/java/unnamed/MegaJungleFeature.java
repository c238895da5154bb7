/*
 * Once place accepts the spot and height, builds in a fixed order: three crown layers at the top,
 * then side branches from near the top down to halfway, then the 2 by 2 trunk with its vines.
 * Because the trunk is laid last, a log goes wherever isReplaceable accepts what the crowns and
 * branches left in its columns.
 */
package unnamed;

import java.util.Random;

/**
 * The big jungle tree: a two by two trunk hung with vines, side branches with small crowns on its
 * upper half, and a wide crown on top.
 */
public class MegaJungleFeature extends AbstractTreeFeature
{
    public MegaJungleFeature(boolean notify, int baseHeight, int heightRandom, BlockState trunkState, BlockState leafState)
    {
        super(notify, baseHeight, heightRandom, trunkState, leafState);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        int height = this.getHeight(rand);

        if (!this.place(worldIn, rand, pos, height))
        {
            return false;
        }

        Vec3i top = pos.offsetUp(height);
        this.placeCanopyWide(worldIn, top.up(), 2);
        this.placeCanopyWide(worldIn, top, 3);
        this.placeCanopyWide(worldIn, top.down(), 3);

        // side branches every few blocks from halfway up
        for (int y = pos.getY() + height - 2 - rand.nextInt(4); y > pos.getY() + height / 2; y -= 2 + rand.nextInt(4))
        {
            // Branches start 2 to 5 below the top, step down 2 to 5 blocks at a time until they
            // reach half the height, and each points at its own random angle.
            float angle = rand.nextFloat() * (float)Math.PI * 2.0F;
            int bx = pos.getX() + (int)(0.5F + (float)Math.cos(angle) * 4.0F);
            int bz = pos.getZ() + (int)(0.5F + (float)Math.sin(angle) * 4.0F);

            for (int i = 0; i < 5; ++i)
            {
                // Each step starts from 1.5, the middle of the 2 by 2 trunk, and goes i blocks
                // along the angle, rising one block every two steps: heights y-3, y-3, y-2, y-2,
                // y-1. bx and bz end at the tip, where i is 4.
                bx = pos.getX() + (int)(1.5F + (float)Math.cos(angle) * (float)i);
                bz = pos.getZ() + (int)(1.5F + (float)Math.sin(angle) * (float)i);
                this.setBlockAndNotify(worldIn, new Vec3i(bx, y - 3 + i / 2, bz), this.trunkState);
            }

            int spread = 1 + rand.nextInt(2);

            for (int dy = y - spread; dy <= y; ++dy)
            {
                // Leaf layers under the tip widen downward: radius 1 at y, 2 at y-1, and 3 at y-2
                // when spread is 2.
                this.placeCanopy(worldIn, new Vec3i(bx, dy, bz), 1 - (dy - y));
            }
        }

        for (int i = 0; i < height; ++i)
        {
            Vec3i base = pos.offsetUp(i);

            for (int dx = 0; dx <= 1; ++dx)
            {
                for (int dz = 0; dz <= 1; ++dz)
                {
                    Vec3i log = base.addXYZ(dx, 0, dz);

                    if (this.isReplaceable(worldIn.getBlockState(log).getBlock()))
                    {
                        this.setBlockAndNotify(worldIn, log, this.trunkState);
                    }
                }
            }

            // The bottom and top trunk layers get no vines; every other layer tries eight spots,
            // two beside each outer face.
            if (i > 0 && i < height - 1)
            {
                // vines on the two outer faces of each trunk column
                this.tryVine(worldIn, rand, base.west(), Direction2.WEST);
                this.tryVine(worldIn, rand, base.north(), Direction2.NORTH);
                this.tryVine(worldIn, rand, base.addXYZ(2, 0, 0), Direction2.EAST);
                this.tryVine(worldIn, rand, base.addXYZ(0, 0, 2), Direction2.SOUTH);
                this.tryVine(worldIn, rand, base.addXYZ(2, 0, 1), Direction2.EAST);
                this.tryVine(worldIn, rand, base.addXYZ(1, 0, 2), Direction2.SOUTH);
                this.tryVine(worldIn, rand, base.addXYZ(-1, 0, 1), Direction2.WEST);
                this.tryVine(worldIn, rand, base.addXYZ(1, 0, -1), Direction2.NORTH);
            }
        }

        return true;
    }

    private void tryVine(World worldIn, Random rand, Vec3i pos, Direction2 outward)
    {
        // Succeeds two times in three, and only into air; the vine is attached on its side facing
        // back toward the trunk.
        if (rand.nextInt(3) > 0 && worldIn.isAirBlock(pos))
        {
            this.setBlockAndNotify(worldIn, pos, Blocks.vine.getDefaultState().withProperty(VineBlock.getPropertyFor(outward.getOpposite()), Boolean.TRUE));
        }
    }
}
