/*
 * Buffers a chunk's bytes in memory and passes them to `RegionFile.writeChunk` only when closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

class RegionOutputStream extends ByteArrayOutputStream {
	final RegionFile region;
	private final int chunkX;
	private final int chunkZ;

	public RegionOutputStream(RegionFile regionFile, int chunkX, int chunkZ) {
		super(8096);
		region = regionFile;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	@Override
	public void close() {
		// Only the first `count` bytes of `buf` are written.
		region.writeChunk(chunkX, chunkZ, buf, count);
	}
}
