/*
 * Ravine carver: generate sometimes picks a start in a chunk and seeds addRavine, which walks a
 * wandering path and calls carveRavine for each step near the chunk being filled. carveRavine cuts
 * a tall ellipsoid into primer, skipping the step when water touches its box. wallScale, filled
 * once per ravine, widens or narrows each y level.
 */
package unnamed;

import java.util.Random;

/**
 * The ravine carver: one chunk in fifty starts a long, deep, narrow cleft whose walls ripple from
 * level to level.
 */
public class OceanMonumentStub extends DesertWellFeatureStub
{
    /**
     * One squared width factor per y level, refilled at the start of each addRavine and read by
     * carveRavine for the same ravine.
     */
    private final float[] wallScale = new float[256];

    @Override
    protected void generate(World worldIn, int chunkX, int chunkZ, int originX, int originZ, ChunkBlockStore primer)
    {
        // One start chunk in 50 on average.
        if (this.random.nextInt(50) == 0)
        {
            double x = (double)(chunkX * 16 + this.random.nextInt(16));
            // nextInt(40) + 8 is 8..47, so y lies in 20..66, biased toward the low end.
            double y = (double)(this.random.nextInt(this.random.nextInt(40) + 8) + 20);
            double z = (double)(chunkZ * 16 + this.random.nextInt(16));
            float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
            // The starting pitch lies in (-0.125, 0.125), nearly level.
            float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            // Width is (2a + b) * 2 for a and b in [0, 1), so it lies in [0, 6).
            float width = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
            // The ravine gets its own Random seeded from this one, so that seed fixes its whole
            // path.
            this.addRavine(this.random.nextLong(), originX, originZ, primer, x, y, z, width, yaw, pitch);
        }
    }

    private void addRavine(long seed, int originX, int originZ, ChunkBlockStore primer, double x, double y, double z, float width, float yaw, float pitch)
    {
        Random rand = new Random(seed);
        // Centre of the chunk being filled, used for the reach and box tests.
        double centerX = (double)(originX * 16 + 8);
        double centerZ = (double)(originZ * 16 + 8);
        float yawChange = 0.0F;
        float pitchChange = 0.0F;
        // Example: range 8 gives reach 112 and a length of 85 to 112 steps.
        int reach = this.range * 16 - 16;
        int length = reach - rand.nextInt(reach / 4);
        float scale = 1.0F;

        for (int level = 0; level < 256; ++level)
        {
            // Level 0 always draws a new scale, and other levels do so one time in three, so runs
            // of levels share a width; scale is in [1, 2), squared into [1, 4).
            if (level == 0 || rand.nextInt(3) == 0)
            {
                scale = 1.0F + rand.nextFloat() * rand.nextFloat();
            }

            this.wallScale[level] = scale * scale;
        }

        for (int step = 0; step < length; ++step)
        {
            // Radius follows a half sine over the length and is largest midway: width 4, length
            // 100 and step 50 give 5.5.
            double radius = 1.5D + (double)((float)Math.sin((float)step * (float)Math.PI / (float)length) * width);
            double radiusY = radius * 3.0D;
            // Each step shrinks both radii by a random 0 to 25 percent.
            radius *= (double)rand.nextFloat() * 0.25D + 0.75D;
            radiusY *= (double)rand.nextFloat() * 0.25D + 0.75D;
            float cosPitch = (float)Math.cos(pitch);
            x += (double)((float)Math.cos(yaw) * cosPitch);
            y += (double)((float)Math.sin(pitch));
            z += (double)((float)Math.sin(yaw) * cosPitch);
            // Damping pitch by 0.7 each step keeps the path near level, while yawChange and
            // pitchChange add slow drift.
            pitch *= 0.7F;
            pitch += pitchChange * 0.05F;
            yaw += yawChange * 0.05F;
            pitchChange *= 0.8F;
            yawChange *= 0.5F;
            pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
            yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;

            // One step in four moves the path without carving.
            if (rand.nextInt(4) == 0)
            {
                continue;
            }

            double dx = x - centerX;
            double dz = z - centerZ;
            double left = (double)(length - step);
            double limit = (double)(width + 2.0F + 16.0F);

            // Stops the whole ravine once the remaining steps could no longer bring it within
            // width + 18 blocks of the chunk centre.
            if (dx * dx + dz * dz - left * left > limit * limit)
            {
                return;
            }

            // Carves only when the step lies within 16 blocks plus twice the radius of the chunk
            // centre on x and z.
            if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ + 16.0D + radius * 2.0D)
            {
                this.carveRavine(primer, originX, originZ, x, y, z, radius, radiusY);
            }
        }
    }

    /**
     * Like a cave's ellipsoid, but each level's width set by that level's ripple.
     */
    private void carveRavine(ChunkBlockStore primer, int originX, int originZ, double x, double y, double z, double radius, double radiusY)
    {
        // Bounds are local to the chunk, widened by one block and clamped to 0..16 on x and z and
        // 1..248 on y, with the maximum exclusive.
        int minX = Math.max((int)Math.floor(x - radius) - originX * 16 - 1, 0);
        int maxX = Math.min((int)Math.floor(x + radius) - originX * 16 + 1, 16);
        int minY = Math.max((int)Math.floor(y - radiusY) - 1, 1);
        int maxY = Math.min((int)Math.floor(y + radiusY) + 1, 248);
        int minZ = Math.max((int)Math.floor(z - radius) - originZ * 16 - 1, 0);
        int maxZ = Math.min((int)Math.floor(z + radius) - originZ * 16 + 1, 16);

        for (int lx = minX; lx < maxX; ++lx)
        {
            for (int lz = minZ; lz < maxZ; ++lz)
            {
                // Scans the box plus one level above and below; water on any face of that box
                // cancels this step before any block is changed.
                for (int ly = maxY + 1; ly >= minY - 1; --ly)
                {
                    if (ly >= 0 && ly < 256 && this.isWater(primer.getBlock(lx, ly, lz)) && (lx == minX || lx == maxX - 1 || lz == minZ || lz == maxZ - 1 || ly == minY - 1 || ly == maxY + 1))
                    {
                        return;
                    }
                }
            }
        }

        for (int lx = minX; lx < maxX; ++lx)
        {
            double nx = ((double)(lx + originX * 16) + 0.5D - x) / radius;

            for (int lz = minZ; lz < maxZ; ++lz)
            {
                double nz = ((double)(lz + originZ * 16) + 0.5D - z) / radius;
                boolean hadTop = false;

                // Columns outside the unit circle are skipped before any y work.
                if (nx * nx + nz * nz >= 1.0D)
                {
                    continue;
                }

                // Runs top down so hadTop, once set by grass, stays true for the cells below it in
                // this column.
                for (int ly = maxY - 1; ly >= minY; --ly)
                {
                    double ny = ((double)ly + 0.5D - y) / radiusY;

                    // wallScale multiplies the horizontal term, so a level with factor 4 is cut at
                    // half the radius; dividing ny squared by 6 stretches the shape vertically.
                    if ((nx * nx + nz * nz) * (double)this.wallScale[ly] + ny * ny / 6.0D >= 1.0D)
                    {
                        continue;
                    }

                    BlockState state = primer.getBlock(lx, ly, lz);

                    if (state.getBlock() == Blocks.grass)
                    {
                        hadTop = true;
                    }

                    // canCarve sees the block and the one above it; ly + 1 is at most 248, inside
                    // the column.
                    if (this.canCarve(state, primer.getBlock(lx, ly + 1, lz)))
                    {
                        this.carveBlock(primer, lx, ly, lz, hadTop);
                    }
                }
            }
        }
    }
}
