package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

/**
 * An ore vein: a run of overlapping blobs along a random line, each blob replacing the blocks the
 * target test accepts (stone unless told otherwise).
 */
public class WorldGenMinableOre extends Feature
{
    private final BlockState ore;
    private final int size;
    private final Predicate<BlockState> target;

    public WorldGenMinableOre(BlockState ore, int size)
    {
        this(ore, size, BlockMatcher.of(Blocks.stone));
    }

    public WorldGenMinableOre(BlockState ore, int size, Predicate<BlockState> target)
    {
        this.ore = ore;
        this.size = size;
        this.target = target;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        float angle = rand.nextFloat() * (float)Math.PI;
        double startX = pos.getX() + 8 + Math.sin(angle) * this.size / 8.0D;
        double endX = pos.getX() + 8 - Math.sin(angle) * this.size / 8.0D;
        double startZ = pos.getZ() + 8 + Math.cos(angle) * this.size / 8.0D;
        double endZ = pos.getZ() + 8 - Math.cos(angle) * this.size / 8.0D;
        double startY = pos.getY() + rand.nextInt(3) - 2;
        double endY = pos.getY() + rand.nextInt(3) - 2;

        for (int i = 0; i < this.size; ++i)
        {
            float t = (float)i / (float)this.size;
            double cx = startX + (endX - startX) * t;
            double cy = startY + (endY - startY) * t;
            double cz = startZ + (endZ - startZ) * t;
            double spread = rand.nextDouble() * this.size / 16.0D;
            // blobs are fattest in the middle of the run
            double radius = ((Math.sin(t * Math.PI) + 1.0D) * spread + 1.0D) / 2.0D;

            for (int x = (int)Math.floor(cx - radius); x <= (int)Math.floor(cx + radius); ++x)
            {
                double dx = (x + 0.5D - cx) / radius;

                if (dx * dx >= 1.0D)
                {
                    continue;
                }

                for (int y = (int)Math.floor(cy - radius); y <= (int)Math.floor(cy + radius); ++y)
                {
                    double dy = (y + 0.5D - cy) / radius;

                    if (dx * dx + dy * dy >= 1.0D)
                    {
                        continue;
                    }

                    for (int z = (int)Math.floor(cz - radius); z <= (int)Math.floor(cz + radius); ++z)
                    {
                        double dz = (z + 0.5D - cz) / radius;

                        if (dx * dx + dy * dy + dz * dz < 1.0D)
                        {
                            Vec3i spot = new Vec3i(x, y, z);

                            if (this.target.apply(worldIn.getBlockState(spot)))
                            {
                                worldIn.setBlockState(spot, this.ore, 2);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
