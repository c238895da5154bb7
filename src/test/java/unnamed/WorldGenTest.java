package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * New land as the overworld provider makes it, in a world as in WorldTest whose chunks come from its
 * generator. Population can't run (lighting reads a client module, see WorldTest), nor can a
 * structure start be made (saving one reads Items, blocked), so structures are tested by their
 * placement rule and the generator runs with them off.
 */
class WorldGenTest {

    @BeforeAll
    static void registerBlocks() {
        RegisteredBlocks.ensure();
    }

    /** A new world's settings: default type, no generator options, structures off (see above). */
    private static World world(long seed) {
        WorldProvider provider = WorldProvider.createProvider(0);
        WorldSettings info = new WorldSettings(new ConfigEntry(seed, GameMode.SURVIVAL, false, false, Climate.FIRST).setTitle(""), "gen");
        World world = new World(null, info, provider, null, false) {
            { mapStorage = new MapStorage(null); }

            protected ChunkAccess createChunkProvider() {
                return chunkProvider;
            }

            protected int getLoadLimit() {
                return 8;
            }
        };
        provider.setWorld(world);
        ChunkAccess generator = provider.createChunkProvider();
        world.chunkProvider = new ChunkCache3(world) {
            final Map<Long, Chunk> made = new HashMap<>();

            public Chunk getChunk(int x, int z) {
                return made.computeIfAbsent(ChunkCoordIntPair.packChunkCoords(x, z), key -> generator.getChunk(x, z));
            }

            public boolean isChunkLoaded(int x, int z) {
                return made.containsKey(ChunkCoordIntPair.packChunkCoords(x, z));
            }
        };
        return world;
    }

    private static Block[] blocks(Chunk chunk) {
        Block[] out = new Block[65536];
        for (int i = 0; i < out.length; i++) {
            out[i] = chunk.getBlockStateAt(new BlockPos(i >> 12, i & 255, i >> 8 & 15)).getBlock();
        }
        return out;
    }

    @Test
    void overworldChunksHaveABedrockFloorTheirBiomesAndComeOutTheSameForTheirSeed() {
        World world = world(42L);
        ChunkAccess generator = world.provider.createChunkProvider();
        Chunk chunk = generator.getChunk(3, -2);
        Block[] first = blocks(chunk);
        Biome2[] biomes = world.getBiomeProvider().getBiomesWithCache(null, 48, -32, 16, 16, false);
        for (int i = 0; i < 256; i++) {
            assertEquals(Blocks.bedrock, first[i << 8]);
            Block above = first[i << 8 | 1];
            assertTrue(above == Blocks.bedrock || above == Blocks.stone || above == Blocks.lava);
            assertEquals(biomes[i].biomeId, chunk.getBiomeArray()[i] & 255);
        }
        generator.getChunk(4, -2);
        assertArrayEquals(first, blocks(generator.getChunk(3, -2)));
        assertArrayEquals(first, blocks(world(42L).provider.createChunkProvider().getChunk(3, -2)));
        assertFalse(Arrays.equals(first, blocks(world(43L).provider.createChunkProvider().getChunk(3, -2))));
    }

    @Test
    void biomeCellsAreTheSameWhateverRectangleAsksForThem() {
        BiomeProvider biomes = world(7L).getBiomeProvider();
        Biome2[] fine = biomes.getBiomesWithCache(null, -37, -21, 40, 32, false);
        Biome2[] part = biomes.getBiomesWithCache(null, -30, -16, 16, 16, false);
        Biome2[] cached = biomes.getBiomes(null, -32, -16, 16, 16);
        Biome2[] coarse = biomes.getBiomesForGeneration(null, -13, -9, 12, 11);
        Biome2[] coarsePart = biomes.getBiomesForGeneration(null, -10, -6, 5, 3);
        for (int i = 0; i < 256; i++) {
            assertSame(fine[i % 16 + 7 + (i / 16 + 5) * 40], part[i]);
            assertSame(fine[i % 16 + 5 + (i / 16 + 5) * 40], cached[i]);
            assertSame(cached[i], biomes.getBiome(new BlockPos(i % 16 - 32, 0, i / 16 - 16), null));
        }
        for (int i = 0; i < 15; i++) {
            assertSame(coarse[i % 5 + 3 + (i / 5 + 3) * 12], coarsePart[i]);
        }
    }

    @Test
    void zoomLayersKeepTheirParentCellsAndPickOnlyNeighbours() {
        Layer grid = new Layer(1L) {
            public int[] generate(int x, int z, int width, int height) {
                int[] out = IntArrayCache.acquire(width * height);
                for (int i = 0; i < width * height; i++) {
                    out[i] = (x + i % width + 8) * 16 + z + i / width + 8;
                }
                return out;
            }
        };
        Layer fuzzy = new FuzzyZoomLayer(5L, grid);
        Layer voronoi = new VoronoiZoomLayer(10L, grid);
        fuzzy.initWorldGenSeed(99L);
        voronoi.initWorldGenSeed(99L);
        int[] zoomed = fuzzy.generate(-7, -5, 12, 10).clone();
        int[] cells = voronoi.generate(-9, -6, 16, 16);
        for (int i = 0; i < 120; i++) {
            int x = i % 12 - 7, z = i / 12 - 5, v = zoomed[i], dx = v / 16 - 8 - (x >> 1), dz = v % 16 - 8 - (z >> 1);
            assertTrue(dx == 0 && dz == 0 || (x & 1) + (z & 1) > 0 && dx >= 0 && dx <= 1 && dz >= 0 && dz <= 1, x + "," + z + " took " + v);
        }
        for (int i = 0; i < 256; i++) {
            int x = i % 16 - 9, z = i / 16 - 6, v = cells[i], dx = v / 16 - 8 - (x - 2 >> 2), dz = v % 16 - 8 - (z - 2 >> 2);
            assertTrue(dx >= 0 && dx <= 1 && dz >= 0 && dz <= 1, x + "," + z + " took " + v);
        }
    }

    @Test
    void noiseFillsXThenZThenYAndAReusedBufferStartsAfresh() {
        NoiseGeneratorOctaves noise = new NoiseGeneratorOctaves(new Random(5L), 4);
        double[] grid = noise.generateNoiseOctaves(null, -3, 2, 7, 3, 4, 2, 0.7, 0.3, 0.9);
        for (int i = 0; i < 24; i++) {
            int x = i / 8, z = i / 4 % 2, y = i % 4;
            assertEquals(noise.generateNoiseOctaves(null, x - 3, y + 2, z + 7, 1, 1, 1, 0.7, 0.3, 0.9)[0], grid[i], 1e-12);
        }
        assertArrayEquals(grid, noise.generateNoiseOctaves(grid.clone(), -3, 2, 7, 3, 4, 2, 0.7, 0.3, 0.9));
        double[] flat = noise.generateNoiseOctaves(null, -3, 7, 3, 2, 0.7, 0.9, 0.5);
        assertArrayEquals(noise.generateNoiseOctaves(null, -3, 10, 7, 3, 1, 2, 0.7, 1.0, 0.9), Arrays.copyOf(flat, 6));
    }

    @Test
    void cavesAndRavinesKeepBedrockTurnToLavaLowAndStopShortOfWater() {
        World world = world(11L);
        for (int k = 0; k < 2; k++) {
            MapGenBase carver = k == 0 ? new DesertWellFeatureStub() : new OceanMonumentStub();
            int sea = k == 0 ? 60 : 40;
            Block[] column = new Block[256];
            for (int y = 0; y < 256; y++) {
                column[y] = y == 0 ? Blocks.bedrock : y < sea ? Blocks.stone : y < sea + 2 ? Blocks.water : Blocks.air;
            }
            ChunkBlockStore primer = new ChunkBlockStore();
            for (int i = 0; i < 65536; i++) {
                primer.setBlockIndex(i, column[i & 255].getDefaultState());
            }
            carver.generate(null, world, 2, 1, primer);
            int carved = 0;
            for (int i = 0; i < 65536; i++) {
                int y = i & 255;
                Block block = primer.getBlockIndex(i).getBlock();
                if (y == 0 || y >= sea - 2) {
                    assertEquals(column[y], block, "y " + y);
                } else if (block != Blocks.stone) {
                    assertEquals(y < 10 ? Blocks.lava : Blocks.air, block, "y " + y);
                    carved++;
                }
            }
            assertTrue(carved > 0, carver + " carved nothing");
        }
    }

    @Test
    void templesVillagesAndMonumentsStartOncePerCellInTheirBiomes() {
        World world = world(3L);
        List<Biome2> temples = Arrays.asList(Biome2.desert, Biome2.desertHills, Biome2.jungle, Biome2.jungleHills, Biome2.swamp);
        StructureFeature[] features = {new RavineFeature(), new CaveFeature(), new ScatteredFeature()};
        for (int f = 0; f < 3; f++) {
            StructureFeature feature = features[f];
            feature.world = world; // as MapGenBase.generate sets it
            Set<Long> cells = new HashSet<>();
            int west = 0, north = 0, reach = f == 2 ? 27 : 24;
            for (int i = 0; i < 65536; i++) {
                int x = i % 256 - 128, z = i / 256 - 128;
                if (feature.isStartChunk(x, z)) {
                    assertTrue(cells.add(ChunkCoordIntPair.packChunkCoords(Math.floorDiv(x, 32), Math.floorDiv(z, 32))), x + "," + z);
                    assertTrue(Math.floorMod(x, 32) < reach && Math.floorMod(z, 32) < reach, x + "," + z);
                    Biome2 biome = world.getBiomeProvider().getBiome(new BlockPos(x * 16 + 8, 0, z * 16 + 8), null);
                    assertTrue(f == 0 ? temples.contains(biome) : f == 1 ? CaveFeature.allowedBiomes.contains(biome) : biome == Biome2.deepOcean);
                    west += x < 0 && x % 32 != 0 ? 1 : 0;
                    north += z < 0 && z % 32 != 0 ? 1 : 0;
                }
            }
            assertTrue(west > 0 && north > 0 && cells.size() > west && cells.size() > north, "feature " + f);
        }
    }

    @Test
    void oreVeinsReplaceOnlyStone() {
        World world = world(42L);
        int top = world.getChunk(3, -2).getHeightValue(new BlockPos(56, 0, -24));
        Map<BlockPos, Block> before = new HashMap<>();
        for (int i = 0; i < 32 * 32 * 20; i++) {
            BlockPos pos = new BlockPos(48 + i % 32, top - 12 + i / 1024, -32 + i / 32 % 32);
            before.put(pos, world.getBlockState(pos).getBlock());
        }
        new WorldGenMinableOre(Blocks.coalOre.getDefaultState(), 33).generate(world, new Random(1L), new Vec3i(48, top - 2, -32));
        int ore = 0;
        for (Map.Entry<BlockPos, Block> entry : before.entrySet()) {
            Block now = world.getBlockState(entry.getKey()).getBlock();
            if (now != entry.getValue()) {
                assertEquals(Blocks.stone, entry.getValue());
                assertEquals(Blocks.coalOre, now);
                ore++;
            }
        }
        assertTrue(ore > 0);
    }

    /**
     * A biome that keeps the default hostile list spawns each of its mobs from one entry; the
     * nether's own list has the magma cube, not the plain slime.
     */
    @Test
    void defaultHostileSpawnsListEachMobOnceWithSlimesAmongThem() {
        List<Mob> hostile = Biome2.plains.getSpawnables(EntityFilter.MONSTER);
        Set<Class<?>> kinds = new HashSet<>();
        for (Mob mob : hostile) {
            assertTrue(kinds.add(mob.entityClass), mob.entityClass.getSimpleName());
        }
        assertTrue(kinds.contains(Slime.class));
        assertTrue(kinds.contains(ZombieVillagerConvert.class));
        Set<Class<?>> nether = new HashSet<>();
        for (Mob mob : Biome2.extremeHillsEdge.getSpawnables(EntityFilter.MONSTER)) {
            nether.add(mob.entityClass);
        }
        assertTrue(nether.contains(MagmaCube.class));
        assertFalse(nether.contains(Slime.class));
    }
}
