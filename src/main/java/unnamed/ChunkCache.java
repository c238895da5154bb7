/*
 * Gives reads over a fixed rectangle of chunks taken from a World once, at construction, and
 * widened on each side by a margin. The constructor fills the chunks array, indexed by chunk
 * coordinate minus minChunkX and minChunkZ. The block-state, light and block-entity lookups turn a
 * block position into chunk coordinates with >> 4, subtract the same offsets and read from that
 * array. Biome and world-type queries go straight to the world. For heights outside 0..255, block
 * state reads as air and light reads as the light type's default value.
 */
package unnamed;

public class ChunkCache implements WorldView {
	protected Chunk[][] chunks;
	/**
	 * Starts true in the constructor and becomes false if any non-null chunk inside the unwidened
	 * area reports it is not empty between the min and max Y.
	 */
	protected boolean allChunksExposed;
	protected int minChunkZ;
	protected int minChunkX;
	protected World world;

	@Override
	public Biome2 getBiome(BlockPos pos) {
		return this.world.getBiome(pos);
	}

	@Override
	public int getStrongPower(BlockPos pos, Direction2 dir) {
		BlockState state = getBlockStateAt(pos);
		return state.getBlock().getStrongPowerLevel(this, pos, state, dir);
	}

	@Override
	public BlockEntityBase getBlockEntity(BlockPos pos) {
		// Unlike getBlockStateAt there is no range or null check here, so pos must lie inside the
		// cached chunks.
		int chunkX = (pos.getX() >> 4) - this.minChunkX;
		int chunkZ = (pos.getZ() >> 4) - this.minChunkZ;
		return this.chunks[chunkX][chunkZ].getOrCreateTileEntity(pos, Flag.CREATE);
	}

	@Override
	public boolean isRemote() {
		return this.allChunksExposed;
	}

	@Override
	public int getLightLevel(BlockPos pos, int minLight) {
		int skyLight = computeLight(BlockInfo.SKY, pos);
		int blockLight = computeLight(BlockInfo.BLOCK, pos);
		// minLight only raises block light; sky light is kept as computed. Example: sky 15, block
		// 3, minLight 7 gives 15 << 20 | 7 << 4 = 15728752.
		if (blockLight < minLight) {
			blockLight = minLight;
		}
		// Sky light goes into the high bits, block light into the low bits
		return skyLight << 20 | blockLight << 4;
	}

	@Override
	public boolean isAirBlock(BlockPos pos) {
		return getBlockStateAt(pos).getBlock().getMaterial() == Material2.AIR;
	}

	/**
	 * Sky light is 0 when the world's provider has a ceiling. For a block whose
	 * isEntitySpawnBlocked is true, the result is the brightest neighbour read through
	 * getLightFor, so neighbours are read directly and not passed back through this spreading
	 * step.
	 */
	private int computeLight(BlockInfo type, BlockPos pos) {
		if ((type == BlockInfo.SKY) && (this.world.provider.hasCeiling())) {
			return 0;
		}
		if ((pos.getY() < 0) || (pos.getY() >= 256)) {
			return type.defaultValue;
		}
		if (getBlockStateAt(pos).getBlock().isEntitySpawnBlocked()) {
			int brightest = 0;
			Direction2[] directions = Direction2.values();
			for (Direction2 dir : directions) {
				int light = getLightFor(type, pos.offsetOne(dir));
				if (light > brightest) {
					brightest = light;
				}
				// Stops early once a neighbour reaches 15, since no neighbour can raise the result
				// further.
				if (brightest >= 15) {
					return brightest;
				}
			}
			return brightest;
		}
		int chunkX = (pos.getX() >> 4) - this.minChunkX;
		int chunkZ = (pos.getZ() >> 4) - this.minChunkZ;
		return this.chunks[chunkX][chunkZ].getLightFor(type, pos);
	}

	@Override
	public Climate getWorldType() {
		return this.world.getWorldType();
	}

	public int getLightFor(BlockInfo type, BlockPos pos) {
		if ((pos.getY() < 0) || (pos.getY() >= 256)) {
			return type.defaultValue;
		}
		int chunkX = (pos.getX() >> 4) - this.minChunkX;
		int chunkZ = (pos.getZ() >> 4) - this.minChunkZ;
		return this.chunks[chunkX][chunkZ].getLightFor(type, pos);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return this.getBlockStateAt(pos);
	}

	public BlockState getBlockStateAt(BlockPos pos) {
		if ((pos.getY() < 0) || (pos.getY() >= 256)) {
			return Blocks.AIR.getDefaultState();
		}
		int chunkX = (pos.getX() >> 4) - this.minChunkX;
		int chunkZ = (pos.getZ() >> 4) - this.minChunkZ;
		// Positions outside the cached rectangle read as air instead of indexing out of bounds.
		if ((chunkX < 0) || (chunkX >= this.chunks.length) || (chunkZ < 0)
				|| (chunkZ >= this.chunks[chunkX].length)) {
			return Blocks.AIR.getDefaultState();
		}
		Chunk chunk = this.chunks[chunkX][chunkZ];
		// Slots hold whatever world.getChunk returned, and a null slot also reads as air.
		if (chunk == null) {
			return Blocks.AIR.getDefaultState();
		}
		return chunk.getBlockStateAt(pos);
	}

	public ChunkCache(World world, BlockPos min, BlockPos max, int margin) {
		this.world = world;
		// Subtraction binds tighter than >>, so the margin is applied in block units before
		// converting to chunks. Example: min x 20 with margin 16 gives 4 >> 4 = 0; max x 40 gives
		// 56 >> 4 = 3, so four columns. Negative values floor: -1 >> 4 is -1.
		this.minChunkX = (min.getX() - margin >> 4);
		this.minChunkZ = (min.getZ() - margin >> 4);
		int maxChunkX = max.getX() + margin >> 4;
		int maxChunkZ = max.getZ() + margin >> 4;
		this.chunks = new Chunk[maxChunkX - this.minChunkX + 1][maxChunkZ
				- this.minChunkZ + 1];
		this.allChunksExposed = true;
		for (int chunkX = this.minChunkX; chunkX <= maxChunkX; chunkX++) {
			for (int chunkZ = this.minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
				this.chunks[(chunkX - this.minChunkX)][(chunkZ - this.minChunkZ)] = world
						.getChunk(chunkX, chunkZ);
			}
		}
		// Only chunks covering the unwidened min..max range take part in the emptiness check;
		// margin chunks are ignored.
		for (int x = min.getX() >> 4; x <= max.getX() >> 4; x++) {
			for (int z = min.getZ() >> 4; z <= max.getZ() >> 4; z++) {
				Chunk chunk = this.chunks[(x - this.minChunkX)][(z - this.minChunkZ)];
				if ((chunk != null) && (!chunk.isEmptyBetween(min.getY(), max.getY()))) {
					this.allChunksExposed = false;
				}
			}
		}
	}
}
