/*
 * Places a flat disc of packed ice. Starting at the given position it steps down through air, and
 * continues only if the block it stops on is snow; it then turns dirt, snow or ice into packed ice
 * within a circle of random radius, on the layer below, at and above that block.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends Feature
{
    private final int maxRadius;
    private final Block fillBlock;
    
    public DiskFeature(final int maxRadius) {
        super();
        this.fillBlock = ObjectRegistry.packedIce;
        this.maxRadius = maxRadius;
    }
    
    @Override
    public boolean generate(final World world, final Random random, Vec3i pos) {
        // The y > 2 bound keeps the descent from running through an all-air column indefinitely.
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != ObjectRegistry.snow) {
            return false;
        }
        final int maxRadius = this.maxRadius;
        // Gives a radius from 2 to maxRadius - 1; maxRadius 4 yields 2 or 3. maxRadius must exceed
        // 2, otherwise nextInt throws IllegalArgumentException.
        final int radius = random.nextInt(maxRadius - 2) + 2;
        final int halfHeight = 1;
        for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                final int dx = x - pos.getX();
                final int dz = z - pos.getZ();
                // Circle test on squared distances: with radius 2, offset (2, 0) is inside but (2,
                // 1) is not, since 5 > 4.
                if (dx * dx + dz * dz <= radius * radius) {
                    for (int y = pos.getY() - halfHeight; y <= pos.getY() + halfHeight; ++y) {
                        final Vec3i newPos = new Vec3i(x, y, z);
                        final Block block = world.getBlockState(newPos).getBlock();
                        if (block == ObjectRegistry.dirt || block == ObjectRegistry.snow || block == ObjectRegistry.ice) {
                            world.setBlockState(newPos, this.fillBlock.getDefaultState(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
