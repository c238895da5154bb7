/*
 * Builds flat chunks that lay out block states on a grid. Each column gets a bedrock block at
 * y=60. Positive odd (x, z) positions inside the grid also get, at y=70, one entry from a list of
 * every valid state of every registered block. A static initializer fills that list once and sizes
 * a near-square grid from its length. `sampleBlock` maps a world position to a list index, and
 * `getChunk` fills a block store, wraps it in a `Chunk`, copies biome ids and builds the height
 * map. The other interface methods return fixed values, except `findEntities`, which asks the
 * world's biome at the position for its spawn list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class GridChunkGenerator implements ChunkAccess {
	private final World world;
	/**
	 * Filled once in registry iteration order, so that order decides which state lands on which
	 * grid cell.
	 */
	private static final List<BlockState> surfaceBlocks = Lists.newArrayList();
	/**
	 * Set in the static block: gridWidth is ceil(sqrt(n)) and gridHeight is ceil(n / gridWidth),
	 * so for n=10 the width is 4, the height is 3, and the 12 cells cover every state.
	 */
	private static final int gridHeight;
	private static final int gridWidth;

	@Override
	public boolean isChunkLoaded(int x, int z) {
		return true;
	}

	@Override
	public boolean isRemote() {
		return true;
	}

	@Override
	public List<Mob> findEntities(EntityFilter filter, Vec3i pos) {
		return world.getBiome(pos).getSpawnables(filter);
	}

	@Override
	public void setNeighbor(ChunkAccess neighbor, int x, int z) {
	}

	@Override
	public boolean isNeighborValid(ChunkAccess neighbor, Chunk chunk, int x, int z) {
		return false;
	}

	@Override
	public void setNeighborChunk(Chunk chunk, int x, int z) {
	}

	@Override
	public boolean applyAction(boolean flag, Reporter reporter) {
		return true;
	}

	public GridChunkGenerator(World world) {
		this.world = world;
	}

	@Override
	public String getName() {
		return Strings2.strings[0x9d & 0xcbf];
	}

	// places one state on every odd coordinate pair of the grid
	public static BlockState sampleBlock(int x, int z) {
		BlockState state = null;
		// Only positive odd coordinates qualify, which leaves one empty block between samples; for
		// example x=5, z=3 gives halfX=2 and halfZ=1, so the index is 2*gridWidth+1 before
		// `MathHelper.wrap`.
		if (x > 0 && z > 0 && x % 2 != 0 && z % 2 != 0) {
			int halfX = x / 2;
			int halfZ = z / 2;
			if (halfX <= gridWidth && halfZ <= gridHeight) {
				int index = MathHelper.wrap(halfX * gridWidth + halfZ);
				// Cells past the end of the list leave the state null, so nothing is placed there.
				if (index < surfaceBlocks.size()) {
					state = surfaceBlocks.get(index);
				}
			}
		}
		return state;
	}

	@Override
	public void tick() {
	}

	@Override
	public Chunk getChunk(int chunkX, int chunkZ) {
		ChunkBlockStore blockStore = new ChunkBlockStore();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int worldX = chunkX * 16 + x;
				int worldZ = chunkZ * 16 + z;
				// Bedrock is written for every column, whether or not the sample yields a state.
				blockStore.setBlock(x, 60, z, ObjectRegistry.BEDROCK.getDefaultState());
				BlockState state = sampleBlock(worldX, worldZ);
				if (state != null) {
					blockStore.setBlock(x, 70, z, state);
				}
			}
		}
		Chunk chunk = new Chunk(world, blockStore, chunkX, chunkZ);
		chunk.generateHeightMap();
		// Biomes are requested for the chunk's 16x16 area in block coordinates; the copy loop
		// below indexes this array up to the length of the chunk's own biome array.
		Biome2[] biomes = world.getBiomeProvider().getBiomes((Biome2[]) null, chunkX * 16, chunkZ * 16, 16, 16);
		byte[] biomeArray = chunk.getBiomeArray();
		for (int idx = 0; idx < biomeArray.length; idx++) {
			biomeArray[idx] = (byte) biomes[idx].biomeId;
		}
		chunk.generateHeightMap();
		return chunk;
	}

	@Override
	public int getBaseHeight() {
		return 0;
	}

	@Override
	public Chunk getChunkAt(Vec3i pos) {
		// The shift by 4 turns block coordinates into chunk coordinates and floors negative
		// values, so block -1 maps to chunk -1; each call builds a new chunk.
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	@Override
	public boolean hasSkylight() {
		return false;
	}

	@Override
	public Vec3i findStructure(World world, String name, Vec3i pos) {
		return null;
	}

	static {
		// Runs once at class load, before any sampling, so the list and both grid sizes reflect
		// the registry contents at that moment.
		for (Block block : Block.REGISTRY) {
			surfaceBlocks.addAll(block.getStateContainer().getValidStates());
		}
		gridWidth = MathHelper.ceil(MathHelper.sqrt(surfaceBlocks.size()));
		gridHeight = MathHelper.ceil((float) surfaceBlocks.size() / gridWidth);
	}
}
