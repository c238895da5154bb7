/*
 * Serializes a chunk column's sections. The constructor picks sections through worldBuildBuffer,
 * which packs block ids, block light, optional sky light and, when groundUp is set, the biome
 * array into one ChunkBuffer. write sends the coordinates, the groundUp flag, the section mask and
 * that byte array. read restores the same fields without unpacking the data.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkData implements PacketListener {
	private int chunkX;
	private ChunkBuffer buffer;
	private int chunkZ;
	private boolean groundUp;

	@Override
	public void read(PacketBuffer buffer) {
		chunkX = buffer.readInt();
		chunkZ = buffer.readInt();
		groundUp = buffer.readBoolean();

		this.buffer = new ChunkBuffer();
		this.buffer.sectionMask = buffer.readShort();
		this.buffer.data = buffer.readByteArray();
	}

	public ChunkData(Chunk chunk, boolean groundUp, int mask) {
		this.chunkX = chunk.chunkX;
		this.chunkZ = chunk.chunkZ;
		this.groundUp = groundUp;

		this.buffer = worldBuildBuffer(chunk, groundUp, !chunk.getWorld().provider.hasSkyLight(), mask);
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeInt(chunkX);
		buffer.writeInt(chunkZ);

		buffer.writeBoolean(groundUp);

		buffer.writeShort(this.buffer.sectionMask & 0xFFFF);
		buffer.writeByteArray(this.buffer.data);
	}

	/**
	 * Example: one section with sky light and groundUp gives 8192 block-id bytes (two per block),
	 * 2048 block-light bytes, 2048 sky-light bytes and 256 biome bytes, 12544 in total.
	 */
	protected static int getBufferSize(int sectionCount, boolean hasSkyLight, boolean groundUp) {
		int i = sectionCount * 2 * 16 * 16 * 16;
		int j = sectionCount * 16 * 16 * 16 / 2;
		int k = hasSkyLight ? sectionCount * 16 * 16 * 16 / 2 : 0;
		int l = groundUp ? 256 : 0;
		return i + j + k + l;
	}

	public int getChunkX() {
		return chunkX;
	}

	public byte[] getData() {
		return buffer.data;
	}

	public int getSectionMask() {
		return buffer.sectionMask;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	/**
	 * Returns the index just past the copied bytes, so successive copies can be chained into one
	 * array.
	 */
	private static int copyInto(byte[] source, byte[] destination, int offset) {
		System.arraycopy(source, 0, destination, offset, source.length);
		return offset + source.length;
	}

	// no-op constructor
	public ChunkData() {
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	public boolean isGroundUp() {
		return groundUp;
	}

	public static ChunkBuffer worldBuildBuffer(Chunk chunk, boolean groundUp, boolean hasSkyLight, int sectionMask) {
		ChunkSection[] sections = chunk.getSections();
		ChunkBuffer chunkBuffer = new ChunkBuffer();
		List<ChunkSection> selectedSections = Lists.newArrayList();

		int i;

		for (i = 0; i < sections.length; ++i) {
			ChunkSection chunkSection = sections[i];

			// A section is kept only if it exists and is in the requested mask, and, for groundUp
			// sends, only if it is not empty; the mask bit records which indices were kept.
			if (chunkSection != null && (!groundUp || !chunkSection.isEmpty())
					&& ((sectionMask & (1 << i)) != 0)) {
				chunkBuffer.sectionMask |= 1 << i;
				selectedSections.add(chunkSection);
			}
		}

		chunkBuffer.data = new byte[getBufferSize(Integer.bitCount(chunkBuffer.sectionMask), hasSkyLight, groundUp)];
		i = 0;


		for (ChunkSection section : selectedSections) {
			// Each block id char is stored low byte first, two bytes per block, before any light
			// data.
			for (char c0 : section.getBlockIds()) {
				chunkBuffer.data[i++] = ((byte) (c0 & 255));
				chunkBuffer.data[i++] = ((byte) (c0 >> 8 & 255));
			}
		}

		for (ChunkSection section : selectedSections) {
			i = copyInto(section.getBlockLightStore().getData(), chunkBuffer.data, i);
		}

		if (hasSkyLight) {
			for (ChunkSection section : selectedSections) {
				i = copyInto(section.getSkyLightStore().getData(), chunkBuffer.data, i);
			}
		}

		if (groundUp) {
			copyInto(chunk.getBiomeArray(), chunkBuffer.data, i);
		}

		return chunkBuffer;
	}

	public int getChunkZ() {
		return chunkZ;
	}
}
