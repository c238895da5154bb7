/*
 * Holds a fixed chunk coordinate pair and converts it to block coordinates: chunk << 4 is the
 * first block, +8 the centre, +15 the last. packChunkCoords builds a long key from two
 * coordinates. equals compares both coordinates, and hashCode is computed on first use and cached.
 */
package unnamed;

public class ChunkCoordIntPair {
	public final int chunkX;
	public final int chunkZ;
	/**
	 * 0 marks the hash as not yet computed; a pair whose hash works out to 0 simply recomputes the
	 * same value on each call.
	 */
	private int hash = 0;

	public int getCenterX() {
		// Example: chunk 3 gives 48 + 8 = 56.
		return (this.chunkX << 4) + 8;
	}

	public ChunkCoordIntPair(int chunkX, int chunkZ) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	@Override
	public String toString() {
		return Lang.strings[0x1D2 & 0x59F4] + this.chunkX + Lang.strings[0x40D7 & 0x30D2] + this.chunkZ + Lang.strings[0x4047 & 0x30A3];
	}

	public BlockPos getBlockAt(int x, int y, int z) {
		// x and z are offsets within the chunk added to its first block; y passes through
		// unchanged.
		return new BlockPos((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z);
	}

	public BlockPos getCenterPosAtY(int y) {
		return new BlockPos(getCenterX(), y, getCenterZ());
	}

	// Low 32 bits hold x, high 32 bits hold z
	public static long packChunkCoords(int x, int z) {
		// Masking keeps a negative x from sign-extending into z's half: x = -1, z = 2 gives
		// 0x2FFFFFFFF.
		return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
	}

	public int getMaxX() {
		return (this.chunkX << 4) + 15;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ChunkCoordIntPair)) {
			return false;
		}
		ChunkCoordIntPair other = (ChunkCoordIntPair) o;
		return (this.chunkX == other.chunkX) && (this.chunkZ == other.chunkZ);
	}

	public int getCenterZ() {
		return (this.chunkZ << 4) + 8;
	}

	public int getMinZ() {
		return this.chunkZ << 4;
	}

	public int getMaxZ() {
		return (this.chunkZ << 4) + 15;
	}

	@Override
	public int hashCode() {
		if (this.hash == 0) {
			this.hash = (1664525 * this.chunkX + 1013904223 ^ 1664525 * (this.chunkZ ^ 0xDEADBEEF)
					+ 1013904223);
		}
		return this.hash;
	}

	public int getMinX() {
		return this.chunkX << 4;
	}
}
