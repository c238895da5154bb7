/*
 * Builds nether-style chunks. getChunk reseeds the shared Random from the chunk coordinates, fills
 * a ChunkBlockStore with netherrack and lava from an interpolated 3-D density field
 * (generateNoise, then generateTerrain), lets buildSurface rework the column tops and bedrock,
 * runs the stronghold and village map generators, and copies biome ids into the new Chunk.
 * setNeighbor then scatters the feature generators through the world around that chunk's corner.
 * The Random, the noise generators and all noise buffers are instance fields reused on every call,
 * so calls on one instance must not overlap, and the order of Random draws fixes the blocks
 * placed.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TerrainChunkGenerator implements ChunkAccess
{
    /**
     * 16x16 buffers reused across chunks; each generator call is handed the old array and its
     * return value is stored back.
     */
    private double[] sandNoise = new double[256];
    private double[] surfaceDepth;
    private double[] gravelNoise;
    private final SpreadBlockFeature lakeGenerator;
    private final Random random;
    private final NoiseGeneratorOctaves depthNoiseGen;
    private final NoiseGeneratorOctaves minNoiseGen;
    private final NoiseGeneratorOctaves maxNoiseGen;
    public final NoiseGeneratorOctaves detailNoiseGen;
    private final boolean generateStructures;
    private final World world;
    private final NoiseGeneratorOctaves sandNoiseGen;
    private final NoiseGeneratorOctaves gravelNoiseGen;
    public final NoiseGeneratorOctaves scaleNoiseGen;
    /**
     * Coarse density grid of 5x17x5 samples, filled by generateNoise in x, z, y order and kept
     * between chunks.
     */
    private double[] noiseField;
    double[] minNoise;
    double[] maxNoise;
    double[] depthNoise;
    double[] scaleNoise;
    double[] detailNoise;
    private final EndIslandFeature caveGenerator;
    private final EndIslandCopyFeature clayGenerator;
    private final Feature ironOreGenerator;
    private final BlockDecorator oreGenerator;
    private final BlockDecorator lavaLakeGenerator;
    private final WorldGenPlant flowerGenerator;
    private final WorldGenPlant mushroomGenerator;
    private final VillageGenerator villageGenerator;
    private final MapGenBase mapFeatures;

    /**
     * Walks every column from y 127 down to 0. It replaces the top of each netherrack run with top
     * and filler blocks chosen by noise, and writes bedrock near the floor and ceiling. It only
     * recolours netherrack that is already there, so generateTerrain must run on the store first.
     */
    public void buildSurface(final int chunkX, final int chunkZ, final ChunkBlockStore blockStore) {
        // With the sea level of 63 set in the constructor, seaLevel here is 64.
        final int seaLevel = this.world.getSeaLevel() + 1;
        // 0.03125 is 1/32; the depth noise below uses twice this, 1/16.
        final double scale = 0.03125;
        this.sandNoise = this.sandNoiseGen.generateNoiseOctaves(this.sandNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale, scale, 1.0);
        // Sampled in the x-z plane at a fixed y of 109 with sizes 16,1,16, so it also yields 256
        // values read with the same i + j*16 index.
        this.gravelNoise = this.sandNoiseGen.generateNoiseOctaves(this.gravelNoise, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, scale, 1.0, scale);
        this.surfaceDepth = this.gravelNoiseGen.generateNoiseOctaves(this.surfaceDepth, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale * 2.0, scale * 2.0, scale * 2.0);
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // setBlock is called with (j, y, i), so j is x and i is z. Up to 0.2 of random
                // jitter lets noise values just below zero still turn true.
                final boolean useSand = this.sandNoise[i + j * 16] + this.random.nextDouble() * 0.2 > 0.0;
                final boolean useGravel = this.gravelNoise[i + j * 16] + this.random.nextDouble() * 0.2 > 0.0;
                // Example: noise 3.0 gives 1.0 + 3.0 + up to 0.25, cast to 4. Noise -7.5 gives
                // -2.5 + 3.0 + r, under 1, so the cast yields 0 and the run takes the depth <= 0
                // branch.
                final int depth = (int)(this.surfaceDepth[i + j * 16] / 3.0 + 3.0 + this.random.nextDouble() * 0.25);
                // -1 means the walk is not inside a netherrack run, so the next netherrack block
                // met starts a new run.
                int remaining = -1;
                // topBlock and fillerBlock are only reassigned in some branches, so a run outside
                // the sea-level band reuses whatever the previous run in this column chose.
                BlockState topBlock = Blocks.netherrack.getDefaultState();
                BlockState fillerBlock = Blocks.netherrack.getDefaultState();
                for (int y = 127; y >= 0; --y) {
                    // y 127 always fails the first test and y 0 always fails the second, so both
                    // are always bedrock; rows 123-126 and 1-4 become bedrock at random. The
                    // second nextInt is drawn only when the first test passes.
                    if (y < 127 - this.random.nextInt(5) && y > this.random.nextInt(5)) {
                        final BlockState current = blockStore.getBlock(j, y, i);
                        // Air, or a null block, ends the current run; blocks that are neither air
                        // nor netherrack leave remaining unchanged.
                        if (current.getBlock() == null || current.getBlock().getMaterial() == Material2.AIR) {
                            remaining = -1;
                        }
                        else if (current.getBlock() == Blocks.netherrack) {
                            if (remaining == -1) {
                                // A depth of zero or less gives no top block; below sea level it
                                // becomes lava a few lines down.
                                if (depth <= 0) {
                                    topBlock = null;
                                    fillerBlock = Blocks.netherrack.getDefaultState();
                                }
                                else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                                    // With seaLevel 64 this band is y 60 to 65.
                                    topBlock = Blocks.netherrack.getDefaultState();
                                    fillerBlock = Blocks.netherrack.getDefaultState();
                                    if (useGravel) {
                                        topBlock = Blocks.gravel.getDefaultState();
                                        fillerBlock = Blocks.netherrack.getDefaultState();
                                    }
                                    // Checked after gravel, so soul sand wins when both flags are
                                    // true.
                                    if (useSand) {
                                        topBlock = Blocks.soulSand.getDefaultState();
                                        fillerBlock = Blocks.soulSand.getDefaultState();
                                    }
                                }
                                // The null check runs first, so getBlock is never called on a null
                                // topBlock.
                                if (y < seaLevel && (topBlock == null || topBlock.getBlock().getMaterial() == Material2.AIR)) {
                                    topBlock = Blocks.lava.getDefaultState();
                                }
                                // The next depth netherrack blocks below get fillerBlock; with
                                // depth 4 that is the top block plus four fillers, and the fifth
                                // stays netherrack.
                                remaining = depth;
                                // Only a run starting at y 63 or higher shows topBlock; a lower
                                // run starts with fillerBlock.
                                if (y >= seaLevel - 1) {
                                    blockStore.setBlock(j, y, i, topBlock);
                                }
                                else {
                                    blockStore.setBlock(j, y, i, fillerBlock);
                                }
                            }
                            else if (remaining > 0) {
                                --remaining;
                                blockStore.setBlock(j, y, i, fillerBlock);
                            }
                        }
                    }
                    else {
                        // Written unconditionally, so bedrock replaces air and lava as well as
                        // netherrack.
                        blockStore.setBlock(j, y, i, Blocks.bedrock.getDefaultState());
                    }
                }
            }
        }
    }

    /**
     * Fills the 16x128x16 store by trilinear interpolation. The chunk is split into 4x16x4 cells
     * of 4x8x4 blocks, and each cell blends the eight density samples at its corners from the
     * 5x17x5 grid. Positive density becomes netherrack, anything else below lavaLevel becomes
     * lava, and the rest gets a null state.
     */
    public void generateTerrain(final int chunkX, final int chunkZ, final ChunkBlockStore blockStore) {
        final byte cellsPerChunk = 4;
        final byte ySize = 17;
        final int xSize = cellsPerChunk + 1;
        final byte zSize = (byte)(cellsPerChunk + 1);
        // Integer division: sea level 63 gives 63/2 + 1 = 32, so lava fills y 0 to 31 wherever
        // density is not positive.
        final int lavaLevel = this.world.getSeaLevel() / 2 + 1;
        // Noise coordinates are in cell units, chunkX*4, so neighbouring chunks share their edge
        // samples.
        this.noiseField = this.generateNoise(this.noiseField, chunkX * cellsPerChunk, 0, chunkZ * cellsPerChunk, xSize, ySize, zSize);
        for (int cellX = 0; cellX < cellsPerChunk; ++cellX) {
            for (int cellZ = 0; cellZ < cellsPerChunk; ++cellZ) {
                for (int cellY = 0; cellY < 16; ++cellY) {
                    final double yStep = 0.125;
                    // The index ((x*zSize + z)*ySize + y) matches the x, z, y loop order in which
                    // generateNoise writes the grid.
                    double corner00 = this.noiseField[(((cellX + 0) * zSize + cellZ + 0) * ySize + cellY + 0)];
                    double corner01 = this.noiseField[(((cellX + 0) * zSize + cellZ + 1) * ySize + cellY + 0)];
                    double corner10 = this.noiseField[(((cellX + 1) * zSize + cellZ + 0) * ySize + cellY + 0)];
                    double corner11 = this.noiseField[(((cellX + 1) * zSize + cellZ + 1) * ySize + cellY + 0)];
                    // Each vertical edge is split into 8 equal steps (0.125), one per block layer
                    // in the cell.
                    final double step00 = (this.noiseField[(((cellX + 0) * zSize + cellZ + 0) * ySize + cellY + 1)] - corner00) * yStep;
                    final double step01 = (this.noiseField[(((cellX + 0) * zSize + cellZ + 1) * ySize + cellY + 1)] - corner01) * yStep;
                    final double step10 = (this.noiseField[(((cellX + 1) * zSize + cellZ + 0) * ySize + cellY + 1)] - corner10) * yStep;
                    final double step11 = (this.noiseField[(((cellX + 1) * zSize + cellZ + 1) * ySize + cellY + 1)] - corner11) * yStep;
                    for (int subY = 0; subY < 8; ++subY) {
                        final double xStep = 0.25;
                        double rowStart = corner00;
                        double rowEnd = corner01;
                        // Along x the step is 1/4 of the difference, since a cell is 4 blocks
                        // wide.
                        final double rowStartStep = (corner10 - corner00) * xStep;
                        final double rowEndStep = (corner11 - corner01) * xStep;
                        for (int subX = 0; subX < 4; ++subX) {
                            final double zStep = 0.25;
                            double density = rowStart;
                            final double densityStep = (rowEnd - rowStart) * zStep;
                            for (int subZ = 0; subZ < 4; ++subZ) {
                                BlockState defaultState = null;
                                if (cellY * 8 + subY < lavaLevel) {
                                    defaultState = Blocks.lava.getDefaultState();
                                }
                                // Checked after the lava test, so positive density puts netherrack
                                // even below lavaLevel.
                                if (density > 0.0) {
                                    defaultState = Blocks.netherrack.getDefaultState();
                                }
                                blockStore.setBlock(subX + cellX * 4, subY + cellY * 8, subZ + cellZ * 4, defaultState);
                                density += densityStep;
                            }
                            rowStart += rowStartStep;
                            rowEnd += rowEndStep;
                        }
                        // The four corner values move one block up for the next sub-layer.
                        corner00 += step00;
                        corner01 += step01;
                        corner10 += step10;
                        corner11 += step11;
                    }
                }
            }
        }
    }

    @Override
    public void tick() {
    }

    /**
     * The seven octave generators all take the one Random in this order, so reordering them
     * changes which Random state each one receives.
     */
    public TerrainChunkGenerator(final World world, final boolean generateStructures, final long seed) {
        this.gravelNoise = new double[256];
        this.surfaceDepth = new double[256];
        this.lakeGenerator = new SpreadBlockFeature();
        this.caveGenerator = new EndIslandFeature();
        this.clayGenerator = new EndIslandCopyFeature();
        this.ironOreGenerator = new WorldGenMinableOre(Blocks.quartzOre.getDefaultState(), 14, BlockMatcher.forBlock(Blocks.netherrack));
        this.oreGenerator = new BlockDecorator(Blocks.flowingLava, true);
        this.lavaLakeGenerator = new BlockDecorator(Blocks.flowingLava, false);
        this.flowerGenerator = new WorldGenPlant(Blocks.brownMushroom);
        this.mushroomGenerator = new WorldGenPlant(Blocks.redMushroom);
        this.villageGenerator = new VillageGenerator();
        this.mapFeatures = new StrongholdGenerator();
        this.world = world;
        this.generateStructures = generateStructures;
        this.random = new Random(seed);
        this.minNoiseGen = new NoiseGeneratorOctaves(this.random, 16);
        this.maxNoiseGen = new NoiseGeneratorOctaves(this.random, 16);
        this.depthNoiseGen = new NoiseGeneratorOctaves(this.random, 8);
        this.sandNoiseGen = new NoiseGeneratorOctaves(this.random, 4);
        this.gravelNoiseGen = new NoiseGeneratorOctaves(this.random, 4);
        this.scaleNoiseGen = new NoiseGeneratorOctaves(this.random, 10);
        this.detailNoiseGen = new NoiseGeneratorOctaves(this.random, 16);
        // generateTerrain and buildSurface read the sea level at call time, so this 63 sets their
        // lava level of 32 and their seaLevel of 64.
        world.setSeaLevel(63);
    }

    @Override
    public void setNeighbor(final ChunkAccess chunkProvider, final int chunkX, final int chunkZ) {
        // Held true for the whole decoration pass and cleared at the end.
        FallingBlock.suppressFalling = true;
        final Vec3i blockPosition = new Vec3i(chunkX * 16, 0, chunkZ * 16);
        final ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
        this.villageGenerator.generateStructure(this.world, this.random, chunkPos);
        for (int i = 0; i < 8; ++i) {
            // The +8 offsets centre placements on the corner shared with the next chunks in +x and
            // +z; y falls in 4 to 123.
            this.lavaLakeGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        // The loop bound is re-evaluated on every pass and draws two fresh numbers each time, so
        // the count is not fixed before the loop starts and the Random sequence shifts with it.
        for (int j = 0; j < this.random.nextInt(this.random.nextInt(10) + 1) + 1; ++j) {
            this.lakeGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        // Like the loop above, but without the +1, so it can run zero times.
        for (int k = 0; k < this.random.nextInt(this.random.nextInt(10) + 1); ++k) {
            this.caveGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        for (int l = 0; l < 10; ++l) {
            this.clayGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        if (this.random.nextBoolean()) {
            this.flowerGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        if (this.random.nextBoolean()) {
            this.mushroomGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        for (int m = 0; m < 16; ++m) {
            // These two ore loops have no +8 offset, so they stay within the chunk's own 16x16
            // columns, at y 10 to 117.
            this.ironOreGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        for (int m = 0; m < 16; ++m) {
            this.oreGenerator.generate(this.world, this.random, blockPosition.addXYZ(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        FallingBlock.suppressFalling = false;
    }
    
    @Override
    public boolean isNeighborValid(final ChunkAccess chunkProvider, final Chunk chunk, final int chunkX, final int chunkZ) {
        return false;
    }

    @Override
    public Chunk getChunk(final int chunkX, final int chunkZ) {
        // The int coordinates are promoted to long by the long constants, so chunk (1, 0) seeds
        // with 341873128712 and each chunk's terrain and surface draws repeat for the same
        // coordinates.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        final ChunkBlockStore chunkPrimer = new ChunkBlockStore();
        // Terrain must precede the surface pass, which only rewrites existing netherrack.
        this.generateTerrain(chunkX, chunkZ, chunkPrimer);
        this.buildSurface(chunkX, chunkZ, chunkPrimer);
        this.mapFeatures.generate(this, this.world, chunkX, chunkZ, chunkPrimer);
        if (this.generateStructures) {
            this.villageGenerator.generate(this, this.world, chunkX, chunkZ, chunkPrimer);
        }
        final Chunk chunk = new Chunk(this.world, chunkPrimer, chunkX, chunkZ);
        // A 16x16 area is requested; the copy loop below relies on at least biomeArray.length
        // entries coming back.
        final Biome2[] biomes = this.world.getBiomeProvider().getBiomes((Biome2[])null, chunkX * 16, chunkZ * 16, 16, 16);
        final byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            // biomeId is narrowed to a byte, so ids above 127 are stored as negative values.
            biomeArray[i] = (byte)biomes[i].biomeId;
        }
        chunk.resetTickIndex();
        return chunk;
    }
    
    @Override
    public boolean isChunkLoaded(final int chunkX, final int chunkZ) {
        return true;
    }

    /**
     * A non-null array is reused without a size check, so callers must pass the same dimensions
     * each time; generateTerrain always passes 5, 17, 5.
     */
    private double[] generateNoise(double[] noise, final int x, final int y, final int z, final int xSize, final int ySize, final int zSize) {
        if (noise == null) {
            noise = new double[xSize * ySize * zSize];
        }
        final double horizontalScale = 684.412;
        final double verticalScale = 2053.236;
        this.scaleNoise = this.scaleNoiseGen.generateNoiseOctaves(this.scaleNoise, x, y, z, xSize, 1, zSize, 1.0, 0.0, 1.0);
        this.detailNoise = this.detailNoiseGen.generateNoiseOctaves(this.detailNoise, x, y, z, xSize, 1, zSize, 100.0, 0.0, 100.0);
        this.depthNoise = this.depthNoiseGen.generateNoiseOctaves(this.depthNoise, x, y, z, xSize, ySize, zSize, horizontalScale / 80.0, verticalScale / 60.0, horizontalScale / 80.0);
        this.minNoise = this.minNoiseGen.generateNoiseOctaves(this.minNoise, x, y, z, xSize, ySize, zSize, horizontalScale, verticalScale, horizontalScale);
        this.maxNoise = this.maxNoiseGen.generateNoiseOctaves(this.maxNoise, x, y, z, xSize, ySize, zSize, horizontalScale, verticalScale, horizontalScale);
        int index = 0;
        final double[] yOffsets = new double[ySize];
        for (int i = 0; i < ySize; ++i) {
            // The cosine gives three periods over the 17 layers. Within 4 layers of the floor or
            // ceiling, (4 - distance)^3 * 10 is subtracted from the offset: layer 0 and layer 16
            // lose 640 and layer 3 loses 10. Since density is value - offset, this makes the floor
            // and ceiling solid.
            yOffsets[i] = Math.cos(i * 3.141592653589793 * 6.0 / ySize) * 2.0;
            double distance = i;
            if (i > ySize / 2) {
                distance = ySize - 1 - i;
            }
            if (distance < 4.0) {
                final double falloff = 4.0 - distance;
                yOffsets[i] -= falloff * falloff * falloff * 10.0;
            }
        }
        for (int j = 0; j < xSize; ++j) {
            for (int k = 0; k < zSize; ++k) {
                final double bottomFade = 0.0;
                for (int l = 0; l < ySize; ++l) {
                    final double offset = yOffsets[l];
                    final double min = this.minNoise[index] / 512.0;
                    final double max = this.maxNoise[index] / 512.0;
                    // Depth noise divided by 10 and mapped from -1..1 to 0..1; outside that range
                    // the result snaps to min or max instead of extrapolating.
                    final double blend = (this.depthNoise[index] / 10.0 + 1.0) / 2.0;
                    double value;
                    if (blend < 0.0) {
                        value = min;
                    }
                    else if (blend > 1.0) {
                        value = max;
                    }
                    else {
                        value = min + (max - min) * blend;
                    }
                    double density = value - offset;
                    // With ySize 17 this affects layers 14 to 16, with fade 1/3, 2/3 and 1, so the
                    // top layer is exactly -10 and always empty.
                    if (l > ySize - 4) {
                        final double fade = (l - (ySize - 4)) / 3.0f;
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    if (l < bottomFade) {
                        final double fade = MathHelper.clamp((bottomFade - l) / 4.0, 0.0, 1.0);
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    noise[index] = density;
                    ++index;
                }
            }
        }
        return noise;
    }

    @Override
    public int getBaseHeight() {
        return 0;
    }

    @Override
    public boolean applyAction(final boolean b, final Reporter progressUpdate) {
        return true;
    }

    @Override
    public Chunk getChunkAt(final Vec3i vec3i) {
        // >> 4 floors, so block x -1 maps to chunk -1 rather than 0.
        return this.getChunk(vec3i.getX() >> 4, vec3i.getZ() >> 4);
    }

    @Override
    public List<Mob> findEntities(final EntityFilter showCustomCursors, final Vec3i vec3i) {
        // Monsters inside a village, or near one with nether brick directly below, come from the
        // village list. All other requests go to the biome.
        if (showCustomCursors == EntityFilter.MONSTER) {
            if (this.villageGenerator.isPositionInVillage(vec3i)) {
                return this.villageGenerator.getVillageSpawns();
            }
            if (this.villageGenerator.isNearVillage(this.world, vec3i) && this.world.getBlockState(vec3i.down()).getBlock() == Blocks.netherBrick) {
                return this.villageGenerator.getVillageSpawns();
            }
        }
        return this.world.getBiome(vec3i).getSpawnables(showCustomCursors);
    }

    @Override
    public String getName() {
        return GameStringTable.strings[0x475f & ~0x7d25];
    }

    @Override
    public void setNeighborChunk(final Chunk chunk, final int chunkX, final int chunkZ) {
        this.villageGenerator.generate(this, this.world, chunkX, chunkZ, null);
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public boolean hasSkylight() {
        return false;
    }

    @Override
    public Vec3i findStructure(final World world, final String s, final Vec3i vec3i) {
        return null;
    }
}
