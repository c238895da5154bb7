/*
 * Generates chunks from 3D octave noise. `getChunk` reseeds the shared `Random` from the chunk
 * coordinates, fetches biomes, and then runs `buildTerrain` and `replaceSurface` in that order. It
 * then copies biome ids and builds the height map. `buildTerrain` samples a coarse 3x33x3 density
 * lattice through `generateNoise` and interpolates it to blocks; positive density becomes end
 * stone. The density fades with horizontal distance from the world origin, which gives a landmass
 * centred there. The noise buffers, terrain array and biome array are instance fields that every
 * `getChunk` call overwrites, so calls on one instance share that state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator implements ChunkAccess {
	/**
	 * The noise buffers are passed back into each `generate` call and reassigned from its result,
	 * and they keep their values between chunks.
	 */
	double[] noiseA;
	public NoiseGeneratorOctaves noiseB;
	private Biome2[] biomes;
	private final NoiseGeneratorOctaves noiseC;
	private final NoiseGeneratorOctaves noiseD;
	private final World world;
	private double[] terrainNoise;
	public NoiseGeneratorOctaves noiseE;
	double[] noiseF;
	/**
	 * Seeded from the world seed to build the octave generators in a fixed order, then reseeded
	 * per chunk in `getChunk`.
	 */
	private final Random random;
	double[] noiseG;
	double[] noiseH;
	double[] noiseI;
	private final NoiseGeneratorOctaves noiseJ;

	@Override
	public boolean isNeighborValid(ChunkAccess neighbor, Chunk chunk, int x, int z) {
		return false;
	}

	@Override
	public boolean isRemote() {
		return true;
	}

	@Override
	public void tick() {
	}

	/**
	 * Each column is scanned top-down from y=127. Air resets fillerLeft to -1, so the first dirt
	 * below air receives topBlock and sets fillerLeft to surfaceDepth (1). For air, dirt, dirt,
	 * dirt that gives stone, stone (as filler, with fillerLeft dropping to 0), then the last dirt
	 * unchanged.
	 */
	public void replaceSurface(ChunkBlockStore blockStore) {
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int surfaceDepth = 1;
				int fillerLeft = -1;
				BlockState topBlock = ObjectRegistry.STONE.getDefaultState();
				BlockState fillerBlock = ObjectRegistry.STONE.getDefaultState();
				for (int y = 127; y >= 0; y--) {
					BlockState state = blockStore.getBlock(x, y, z);
					if (state.getBlock().getMaterial() == Material2.AIR) {
						fillerLeft = -1;
					} else if (state.getBlock() == ObjectRegistry.DIRT) {
						if (fillerLeft == -1) {
							if (surfaceDepth <= 0) {
								topBlock = ObjectRegistry.GRASS.getDefaultState();
								fillerBlock = ObjectRegistry.STONE.getDefaultState();
							}
							fillerLeft = surfaceDepth;
							if (y >= 0) {
								blockStore.setBlock(x, y, z, topBlock);
							} else {
								blockStore.setBlock(x, y, z, fillerBlock);
							}
						} else if (fillerLeft > 0) {
							fillerLeft--;
							blockStore.setBlock(x, y, z, fillerBlock);
						}
					}
				}
			}
		}
	}

	@Override
	public Chunk getChunk(int chunkX, int chunkZ) {
		// The seed depends only on the chunk coordinates, so regenerating a chunk reproduces the
		// same random sequence; the large multipliers keep neighbouring chunks apart.
		random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
		ChunkBlockStore blockStore = new ChunkBlockStore();
		// The previous biome array is passed back so the provider can fill it again.
		biomes = world.getBiomeProvider().getBiomes(biomes, chunkX * 16, chunkZ * 16, 16, 16);
		buildTerrain(chunkX, chunkZ, blockStore);
		// This must follow `buildTerrain` because it reads and rewrites the blocks that
		// `buildTerrain` stored.
		replaceSurface(blockStore);
		Chunk chunk = new Chunk(world, blockStore, chunkX, chunkZ);
		byte[] biomeArray = chunk.getBiomeArray();
		for (int i = 0; i < biomeArray.length; i++) {
			biomeArray[i] = (byte) biomes[i].biomeId;
		}
		chunk.generateHeightMap();
		return chunk;
	}

	@Override
	public String getName() {
		return Strings2.strings[0x2be & 0x3e3a];
	}

	@Override
	public boolean isChunkLoaded(int x, int z) {
		return true;
	}

	@Override
	public List<Mob> findEntities(EntityFilter filter, Vec3i pos) {
		return world.getBiome(pos).getSpawnables(filter);
	}

	@Override
	public boolean applyAction(boolean flag, Reporter reporter) {
		return true;
	}

	@Override
	public void setNeighborChunk(Chunk chunk, int x, int z) {
	}

	@Override
	public boolean hasSkylight() {
		return false;
	}

	@Override
	public void setNeighbor(ChunkAccess other, int chunkX, int chunkZ) {
		FallingBlock.suppressFalling = true;
		Vec3i pos = new Vec3i(chunkX * 16, 0, chunkZ * 16);
		// The biome is taken one chunk further along both axes, while decoration gets the chunk's
		// own corner: chunk (2,3) samples block (48,0,64) and decorates from (32,0,48).
		world.getBiome(pos.addXYZ(16, 0, 16)).decorate(world, world.rand, pos);
		FallingBlock.suppressFalling = false;
	}

	// density field; falls off with distance from the world origin
	private double[] generateNoise(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
		if (noise == null) {
			noise = new double[sizeX * sizeY * sizeZ];
		}
		double horizontalScale = 684.412;
		double verticalScale = 684.412;
		noiseF = noiseB.generate(noiseF, x, z, sizeX, sizeZ, 1.121, 1.121, 0.5);
		noiseH = noiseE.generate(noiseH, x, z, sizeX, sizeZ, 200.0, 200.0, 0.5);
		double scale = horizontalScale * 2.0;
		// noiseI is the selector that blends the two main fields; it is sampled 80 times finer
		// horizontally and 160 times finer vertically than those fields.
		noiseI = noiseJ.generate(noiseI, x, y, z, sizeX, sizeY, sizeZ, scale / 80.0, verticalScale / 160.0, scale / 80.0);
		noiseA = noiseD.generate(noiseA, x, y, z, sizeX, sizeY, sizeZ, scale, verticalScale, scale);
		noiseG = noiseC.generate(noiseG, x, y, z, sizeX, sizeY, sizeZ, scale, verticalScale, scale);
		int index = 0;
		for (int xi = 0; xi < sizeX; xi++) {
			for (int zi = 0; zi < sizeZ; zi++) {
				float fx = (xi + x) / 1.0F;
				float fz = (zi + z) / 1.0F;
				// Distance is measured in lattice units (8 blocks each), and the offset is 100 -
				// 8*distance clamped to [-100, 80]. At the origin 100 clamps to 80, a point at
				// (6,8) gives 20, and any distance of 25 or more gives -100.
				float offset = 100.0F - MathHelper.sqrt(fx * fx + fz * fz) * 8.0F;
				if (offset > 80.0F) {
					offset = 80.0F;
				}
				if (offset < -100.0F) {
					offset = -100.0F;
				}
				for (int yi = 0; yi < sizeY; yi++) {
					double lower = noiseA[index] / 512.0;
					double upper = noiseG[index] / 512.0;
					// A selector of -10..10 maps to 0..1, so values beyond that range take one
					// field outright and values inside blend them linearly.
					double blend = (noiseI[index] / 10.0 + 1.0) / 2.0;
					double density;
					if (blend < 0.0) {
						density = lower;
					} else if (blend > 1.0) {
						density = upper;
					} else {
						density = lower + (upper - lower) * blend;
					}
					// Subtracting 8 and adding the distance offset makes points far from the
					// origin strongly negative, which leaves them empty.
					double value = density - 8.0 + offset;
					int bottomMargin = 2;
					// With sizeY=33 the threshold is 33/2-2=14, and rows above it fade toward
					// -3000; yi=32 gives t=18/64, about 0.28.
					if (yi > sizeY / 2 - bottomMargin) {
						double t = MathHelper.clamp((yi - (sizeY / 2 - bottomMargin)) / 64.0F, 0.0, 1.0);
						value = value * (1.0 - t) + -3000.0 * t;
					}
					int topMargin = 8;
					// The lowest eight rows fade toward -30: yi=7 gives t=1/7, and yi=0 gives 8/7,
					// which pulls that row slightly past -30.
					if (yi < topMargin) {
						double t = (topMargin - yi) / (topMargin - 1.0F);
						value = value * (1.0 - t) + -30.0 * t;
					}
					noise[index] = value;
					index++;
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
	public Chunk getChunkAt(Vec3i pos) {
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	@Override
	public Vec3i findStructure(World world, String name, Vec3i pos) {
		return null;
	}

	public NoiseChunkGenerator(World world, long seed) {
		this.world = world;
		random = new Random(seed);
		// Each constructor draws from the same `Random` in turn, so changing this order changes
		// every generator's output for a given seed.
		noiseD = new NoiseGeneratorOctaves(random, 16);
		noiseC = new NoiseGeneratorOctaves(random, 16);
		noiseJ = new NoiseGeneratorOctaves(random, 8);
		noiseB = new NoiseGeneratorOctaves(random, 10);
		noiseE = new NoiseGeneratorOctaves(random, 16);
	}

	// trilinear interpolation of the coarse density grid into blocks
	public void buildTerrain(int chunkX, int chunkZ, ChunkBlockStore blockStore) {
		int cells = 2;
		int sizeX = cells + 1;
		int sizeY = 33;
		int sizeZ = cells + 1;
		terrainNoise = generateNoise(terrainNoise, chunkX * cells, 0, chunkZ * cells, sizeX, sizeY, sizeZ);
		for (int cellX = 0; cellX < cells; cellX++) {
			for (int cellZ = 0; cellZ < cells; cellZ++) {
				for (int cellY = 0; cellY < 32; cellY++) {
					double step = 0.25;
					// The corner index follows the x, z, y layout that `generateNoise` writes.
					double c00 = terrainNoise[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
					double c01 = terrainNoise[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
					double c10 = terrainNoise[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
					double c11 = terrainNoise[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
					// The per-block vertical step is a quarter of the corner difference because
					// each cell is 4 blocks tall.
					double dy00 = (terrainNoise[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - c00) * step;
					double dy01 = (terrainNoise[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - c01) * step;
					double dy10 = (terrainNoise[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - c10) * step;
					double dy11 = (terrainNoise[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - c11) * step;
					for (int subY = 0; subY < 4; subY++) {
						double stepX = 0.125;
						double rowC0 = c00;
						double rowC1 = c01;
						// Each cell is 8 blocks wide, so x and z advance by one eighth of the
						// corner difference per block.
						double dRow0 = (c10 - c00) * stepX;
						double dRow1 = (c11 - c01) * stepX;
						for (int subX = 0; subX < 8; subX++) {
							double stepZ = 0.125;
							double v0 = rowC0;
							double dv = (rowC1 - rowC0) * stepZ;
							for (int subZ = 0; subZ < 8; subZ++) {
								BlockState state = null;
								// Positive density becomes end stone; anything else stores null.
								if (v0 > 0.0) {
									state = ObjectRegistry.END_STONE.getDefaultState();
								}
								// Local coordinates span 0..15 in x and z and 0..127 in y.
								blockStore.setBlock(subX + cellX * 8, subY + cellY * 4, subZ + cellZ * 8, state);
								v0 += dv;
							}
							rowC0 += dRow0;
							rowC1 += dRow1;
						}
						// After each block layer, all four corners move up one block's worth of
						// the vertical difference.
						c00 += dy00;
						c01 += dy01;
						c10 += dy10;
						c11 += dy11;
					}
				}
			}
		}
	}
}
