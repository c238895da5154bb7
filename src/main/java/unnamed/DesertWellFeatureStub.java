/*
 * Picks how many tunnel starts the chunk at (chunkX, chunkZ) gets, places each at a random column
 * and height, and hands each to addRoom and addTunnel with a fresh seed drawn from the shared
 * random. addTunnel replays one tunnel from its own seeded Random. It steers the tunnel step by
 * step, forks it once, drops it once it can no longer reach the target chunk (originX, originZ),
 * and calls carve for each step that lands near that chunk. carve checks the edge of the
 * ellipsoid's box for water, then clears blocks through canCarve and carveBlock. The small
 * protected methods supply the tuning numbers.
 */
package unnamed;

import java.util.Random;

/**
 * The cave carver. A chunk now and then starts a few winding tunnels, some from a round room;
 * each tunnel may fork once. Tunnels cut through stone, dirt and the surface, turn to lava below
 * y 10, and stop short of water.
 */
public class DesertWellFeatureStub extends MapGenBase
{
    @Override
    protected void generate(World worldIn, int chunkX, int chunkZ, int originX, int originZ, ChunkBlockStore primer)
    {
        // Three nested draws lean toward few starts: nextInt(15) gives 0 to 14, so the middle
        // bound is 1 to 15 and the count is 0 to 14, with small counts far more likely. The draws
        // are made before the chance test, so they are spent in every chunk.
        int count = this.random.nextInt(this.random.nextInt(this.random.nextInt(this.startBound()) + 1) + 1);

        if (this.random.nextInt(this.startChance()) != 0)
        {
            count = 0;
        }

        for (int i = 0; i < count; ++i)
        {
            double x = (double)(chunkX * 16 + this.random.nextInt(16));
            double y = (double)this.startHeight();
            double z = (double)(chunkZ * 16 + this.random.nextInt(16));
            int tunnels = 1;

            // One start in four opens with a room, and then one to four tunnels leave from it
            // instead of one.
            if (this.random.nextInt(4) == 0)
            {
                this.addRoom(this.random.nextLong(), originX, originZ, primer, x, y, z);
                tunnels += this.random.nextInt(4);
            }

            for (int j = 0; j < tunnels; ++j)
            {
                float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
                // Pitch lies in -0.125 to 0.125 radians, so tunnels start nearly level; width lies
                // in 0 to 3.
                float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float width = this.random.nextFloat() * 2.0F + this.random.nextFloat();

                if (this.random.nextInt(10) == 0)
                {
                    // One tunnel in ten is widened by a factor of 1 to 4 that leans toward 1, e.g.
                    // width 2 times 2.5 gives 5.
                    width *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
                }

                // Step 0 and length 0 make addTunnel draw its own length and walk the whole
                // tunnel.
                this.addTunnel(this.random.nextLong(), originX, originZ, primer, x, y, z, width * this.widthScale(), yaw, pitch, 0, 0, 1.0D);
            }
        }
    }

    /** Bound of the nested draw for how many tunnel starts a chunk has. */
    protected int startBound()
    {
        return 15;
    }

    /** One chunk in this many has tunnel starts at all. */
    protected int startChance()
    {
        return 7;
    }

    protected int startHeight()
    {
        // nextInt(120) + 8 is 8 to 127, so the start height is 0 to 126, weighted toward low
        // values.
        return this.random.nextInt(this.random.nextInt(120) + 8);
    }

    protected float widthScale()
    {
        return 1.0F;
    }

    protected int maxHeight()
    {
        return 248;
    }

    protected void addRoom(long seed, int originX, int originZ, ChunkBlockStore primer, double x, double y, double z)
    {
        // A room is a wide, flat piece: width 1 to 7, no yaw or pitch, half as tall as wide, and
        // step and length -1, which addTunnel turns into a start at the midpoint, where the radius
        // is 1.5 plus the width.
        this.addTunnel(seed, originX, originZ, primer, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
    }

    /**
     * Walks one tunnel from (x, y, z), its width swelling in the middle, and carves what of it
     * falls in the chunk at (originX, originZ). A step of -1 makes a single room.
     */
    protected void addTunnel(long seed, int originX, int originZ, ChunkBlockStore primer, double x, double y, double z, float width, float yaw, float pitch, int step, int length, double heightScale)
    {
        double centerX = (double)(originX * 16 + 8);
        double centerZ = (double)(originZ * 16 + 8);
        float yawChange = 0.0F;
        float pitchChange = 0.0F;
        // A private Random seeded from the argument makes the length, fork point, steering and
        // skipped steps depend only on the seed and the start values.
        Random rand = new Random(seed);

        if (length <= 0)
        {
            // range is inherited; with range 8, reach is 112 and length falls between 85 and 112.
            int reach = this.range * 16 - 16;
            length = reach - rand.nextInt(reach / 4);
        }

        boolean room = false;

        // For a room, step jumps to the midpoint, and the room flag makes the loop skip the fork
        // and the random skipping and stop after its first carve.
        if (step == -1)
        {
            step = length / 2;
            room = true;
        }

        // The fork step lies in the middle half: length 100 gives 25 to 74.
        int forkAt = rand.nextInt(length / 2) + length / 4;
        // One tunnel in six levels out slowly: its pitch decays by 0.92 per step instead of 0.7.
        boolean steep = rand.nextInt(6) == 0;

        for (; step < length; ++step)
        {
            // Radius follows a sine over the length: 1.5 at both ends and 1.5 + width in the
            // middle, e.g. width 3 at step 50 of 100 gives 4.5.
            double radius = 1.5D + (double)((float)Math.sin((float)step * (float)Math.PI / (float)length) * width);
            double radiusY = radius * heightScale;
            float cosPitch = (float)Math.cos(pitch);
            x += (double)((float)Math.cos(yaw) * cosPitch);
            y += (double)((float)Math.sin(pitch));
            z += (double)((float)Math.sin(yaw) * cosPitch);
            pitch *= steep ? 0.92F : 0.7F;
            pitch += pitchChange * 0.1F;
            yaw += yawChange * 0.1F;
            // The turn rates are damped, then nudged by a random amount (pitch within ±2, yaw
            // within ±4), and only a tenth is applied per step, so the path bends smoothly.
            pitchChange *= 0.9F;
            yawChange *= 0.75F;
            pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
            yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;

            // At the fork the tunnel splits into two branches at right angles to its heading, each
            // going on from this step to the same length with a third of the pitch, and this
            // tunnel ends. Branch width is 0.5 to just under 1, so branches never fork again.
            if (!room && step == forkAt && width > 1.0F && length > 0)
            {
                this.addTunnel(rand.nextLong(), originX, originZ, primer, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw - (float)Math.PI / 2.0F, pitch / 3.0F, step, length, 1.0D);
                this.addTunnel(rand.nextLong(), originX, originZ, primer, x, y, z, rand.nextFloat() * 0.5F + 0.5F, yaw + (float)Math.PI / 2.0F, pitch / 3.0F, step, length, 1.0D);
                return;
            }

            // Outside rooms, one step in four carves nothing but still moves and steers.
            if (room || rand.nextInt(4) != 0)
            {
                double dx = x - centerX;
                double dz = z - centerZ;
                double left = (double)(length - step);
                // E.g. 100 blocks out with 40 steps left and width 2: 10000 - 1600 = 8400 exceeds
                // 20 squared = 400, so the tunnel ends for this chunk.
                double reach = (double)(width + 2.0F + 16.0F);

                // too far away ever to reach the chunk being made
                if (dx * dx + dz * dz - left * left > reach * reach)
                {
                    return;
                }

                // Only positions within 16 + 2 × radius of the chunk centre on x and z carve;
                // farther ones keep walking.
                if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ + 16.0D + radius * 2.0D)
                {
                    this.carve(primer, originX, originZ, x, y, z, radius, radiusY);

                    // A room outside the box keeps walking along its heading until it lands in it
                    // or is dropped.
                    if (room)
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Cuts the ellipsoid at (x, y, z) out of the chunk, unless water lies at its rim.
     */
    protected void carve(ChunkBlockStore primer, int originX, int originZ, double x, double y, double z, double radius, double radiusY)
    {
        // The box is the ellipsoid's bounds in chunk-local x and z, padded by one and clamped to
        // 0..16, with y clamped to 1..maxHeight; every max bound is exclusive.
        int minX = Math.max((int)Math.floor(x - radius) - originX * 16 - 1, 0);
        int maxX = Math.min((int)Math.floor(x + radius) - originX * 16 + 1, 16);
        int minY = Math.max((int)Math.floor(y - radiusY) - 1, 1);
        int maxY = Math.min((int)Math.floor(y + radiusY) + 1, this.maxHeight());
        int minZ = Math.max((int)Math.floor(z - radius) - originZ * 16 - 1, 0);
        int maxZ = Math.min((int)Math.floor(z + radius) - originZ * 16 + 1, 16);

        for (int lx = minX; lx < maxX; ++lx)
        {
            for (int lz = minZ; lz < maxZ; ++lz)
            {
                // The water scan reaches one layer past the box in y, and the ly test keeps that
                // layer within 0 to 255.
                for (int ly = maxY + 1; ly >= minY - 1; --ly)
                {
                    if (ly >= 0 && ly < 256 && this.isWater(primer.getBlock(lx, ly, lz)))
                    {
                        // Only water on the box's outer faces counts; water inside it does not
                        // stop the carve. Where the box was clamped, the chunk border counts as a
                        // face.
                        boolean rim = lx == minX || lx == maxX - 1 || lz == minZ || lz == maxZ - 1 || ly == minY - 1 || ly == maxY + 1;

                        if (rim)
                        {
                            // Rim water cancels the whole ellipsoid for this step, so the cave
                            // does not open into that water here.
                            return;
                        }
                    }
                }
            }
        }

        for (int lx = minX; lx < maxX; ++lx)
        {
            // nx, nz and ny give a block centre's offset from the ellipsoid centre in radii;
            // squares summing below 1 mean inside.
            double nx = ((double)(lx + originX * 16) + 0.5D - x) / radius;

            for (int lz = minZ; lz < maxZ; ++lz)
            {
                double nz = ((double)(lz + originZ * 16) + 0.5D - z) / radius;

                if (nx * nx + nz * nz >= 1.0D)
                {
                    continue;
                }

                // Reset per column; as the column is walked downward it turns true once grass or
                // mycelium is met and stays true for the blocks below.
                boolean hadTop = false;

                for (int ly = maxY - 1; ly >= minY; --ly)
                {
                    double ny = ((double)ly + 0.5D - y) / radiusY;

                    // ny <= -0.7 leaves the lowest part of the ellipsoid uncut, giving a flat
                    // floor: with radiusY 4, blocks more than 2.8 below the centre stay.
                    if (ny <= -0.7D || nx * nx + ny * ny + nz * nz >= 1.0D)
                    {
                        continue;
                    }

                    BlockState state = primer.getBlock(lx, ly, lz);
                    Block block = state.getBlock();

                    if (block == Blocks.grass || block == Blocks.mycelium)
                    {
                        hadTop = true;
                    }

                    // The block above is read so canCarve can refuse a block under water; at the
                    // box top that is at most y 248.
                    if (this.canCarve(state, primer.getBlock(lx, ly + 1, lz)))
                    {
                        this.carveBlock(primer, lx, ly, lz, hadTop);
                    }
                }
            }
        }
    }

    protected boolean isWater(BlockState state)
    {
        return state.getBlock() == Blocks.flowingWater || state.getBlock() == Blocks.water;
    }

    /**
     * The land blocks a cave may cut, never under standing water.
     */
    protected boolean canCarve(BlockState state, BlockState above)
    {
        Block block = state.getBlock();

        // Tested first, so water above overrides the list below.
        if (above.getBlock().getMaterial() == Material2.WATER)
        {
            return false;
        }

        return block == Blocks.stone || block == Blocks.dirt || block == Blocks.grass || block == Blocks.hardenedClay || block == Blocks.stainedHardenedClay || block == Blocks.sandstone || block == Blocks.redSandstone || block == Blocks.mycelium || block == Blocks.snowLayer || ((block == Blocks.sand || block == Blocks.gravel) && above.getBlock().getMaterial() != Material2.WATER);
    }

    /**
     * Clears one block, leaving lava in the deepest part; where the top block was cut away, the
     * dirt left below grows grass again.
     */
    protected void carveBlock(ChunkBlockStore primer, int x, int y, int z, boolean hadTop)
    {
        // carve never goes below y 1, so lava fills y 1 to 9.
        if (y < 10)
        {
            primer.setBlock(x, y, z, Blocks.lava.getDefaultState());
            return;
        }

        primer.setBlock(x, y, z, Blocks.air.getDefaultState());

        // y > 0 keeps the read of y - 1 in range. If the new grass is carved on the next lower
        // step, the grass passes down to the dirt under the cave floor.
        if (hadTop && y > 0 && primer.getBlock(x, y - 1, z).getBlock() == Blocks.dirt)
        {
            primer.setBlock(x, y - 1, z, Blocks.grass.getDefaultState());
        }
    }
}
