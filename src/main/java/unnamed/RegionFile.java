/*
 * Stores up to 32x32 chunks in one file made of 4096-byte sectors. Sector 0 holds 1024 offsets,
 * each packing a start sector into its upper bits and a sector count into its low 8 bits. Sector 1
 * holds 1024 timestamps, and both tables are mirrored in arrays. The constructor rebuilds
 * `sectorFree` from the offset table. Reads parse a length and compression-type header and wrap
 * the payload in a decompressing stream. Writes go through `RegionOutputStream`, which calls
 * `writeChunk` with deflated bytes once it is closed.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
	/**
	 * Written once per sector when the file grows.
	 */
	private static final byte[] EMPTY_SECTOR = new byte[4096];
	private long lastModified;
	private List<Boolean> sectorFree;
	private RandomAccessFile raf;
	/**
	 * Indexed by x + z*32, with x and z in 0..31.
	 */
	private final int[] offsets = new int[1024];
	private final int[] timestamps = new int[1024];

	protected synchronized void writeChunk(int chunkX, int chunkZ, byte[] data, int length) {
		try {
			int offset = getOffset(chunkX, chunkZ);
			int sectorNumber = offset >> 8;
			int sectorsUsed = offset & 0xFF;
			// The extra 5 bytes cover the 4-byte length and the type byte; 5000 bytes of data
			// gives 5005/4096+1 = 2 sectors, and anything needing 256 or more sectors is not
			// written because the count field holds 8 bits.
			int sectorsNeeded = (length + 5) / 4096 + 1;
			if (sectorsNeeded >= 256) {
				return;
			}

			// Data is rewritten in place only when its sector count is unchanged.
			if (sectorNumber != 0 && sectorsUsed == sectorsNeeded) {
				writeSector(sectorNumber, data, length);
			} else {
				// The old sectors are released first so the search below can reuse them.
				for (int k = 0; k < sectorsUsed; k++) {
					sectorFree.set(sectorNumber + k, Boolean.TRUE);
				}

				// look for a run of free sectors large enough for the data
				int firstFree = sectorFree.indexOf(Boolean.TRUE);
				// First-fit search: a used sector resets the run and the next free one restarts
				// it. With flags F,F,T,F,T,T and a need of 2, the run starts at 2, resets at 3,
				// and ends at sectors 4-5.
				int runLength = 0;
				if (firstFree != -1) {
					for (int idx = firstFree; idx < sectorFree.size(); idx++) {
						if (runLength != 0) {
							if (sectorFree.get(idx).booleanValue()) {
								runLength++;
							} else {
								runLength = 0;
							}
						} else if (sectorFree.get(idx).booleanValue()) {
							firstFree = idx;
							runLength = 1;
						}

						if (runLength >= sectorsNeeded) {
							break;
						}
					}
				}

				if (runLength >= sectorsNeeded) {
					int start = firstFree;
					// For example, start sector 4 with count 2 is stored as 4<<8|2 = 1026.
					setOffset(chunkX, chunkZ, firstFree << 8 | sectorsNeeded);
					for (int j = 0; j < sectorsNeeded; j++) {
						sectorFree.set(start + j, Boolean.FALSE);
					}

					writeSector(start, data, length);
				} else {
					// no suitable gap: grow the file at its end
					raf.seek(raf.length());
					// The size before growth is the number of the first appended sector.
					int sectorCount = sectorFree.size();
					for (int idx = 0; idx < sectorsNeeded; idx++) {
						raf.write(EMPTY_SECTOR);
						sectorFree.add(Boolean.FALSE);
					}

					writeSector(sectorCount, data, length);
					setOffset(chunkX, chunkZ, sectorCount << 8 | sectorsNeeded);
				}
			}

			// Stored as seconds, not milliseconds.
			setTimestamp(chunkX, chunkZ, (int) (GameBase.currentTimeMillisValue() / 1000L));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setTimestamp(int x, int z, int timestamp) throws IOException {
		timestamps[x + z * 32] = timestamp;
		// The timestamp table starts after the 4096-byte offset table.
		raf.seek(4096 + (x + z * 32) * 4);
		raf.writeInt(timestamp);
	}

	private boolean isOutOfBounds(int x, int z) {
		return x < 0 || x >= 32 || z < 0 || z >= 32;
	}

	public boolean hasChunk(int x, int z) {
		// Zero can mean absent because sectors 0 and 1 are reserved for the header.
		return getOffset(x, z) != 0;
	}

	// sector layout: length (int), compression type (byte), payload
	private void writeSector(int sectorNumber, byte[] data, int length) throws IOException {
		// The length field counts the type byte, hence length + 1; type 2 is the zlib form that
		// `getInputStream` reads back with an `InflaterInputStream`.
		raf.seek(sectorNumber * 4096);
		raf.writeInt(length + 1);
		raf.writeByte(2);
		raf.write(data, 0, length);
	}

	public void close() throws IOException {
		if (raf != null) {
			raf.close();
		}
	}

	/**
	 * Takes local coordinates 0..31. It returns null for out-of-range coordinates, absent chunks,
	 * sectors beyond the file, bad lengths, unknown types and IO errors, so callers cannot tell
	 * these cases apart.
	 */
	public synchronized DataInputStream getInputStream(int x, int z) {
		if (isOutOfBounds(x, z)) {
			return null;
		}
		try {
			int offset = getOffset(x, z);
			if (offset == 0) {
				return null;
			}
			int sectorNumber = offset >> 8;
			int sectorCount = offset & 0xFF;
			if (sectorNumber + sectorCount > sectorFree.size()) {
				return null;
			}
			raf.seek(sectorNumber * 4096);
			int length = raf.readInt();
			// Lengths larger than the allocated sectors are rejected, and the read size below
			// drops the type byte already consumed.
			if (length > 4096 * sectorCount) {
				return null;
			}
			if (length <= 0) {
				return null;
			}
			byte compression = raf.readByte();
			// Type 1 is GZIP and type 2 is zlib.
			if (compression == 1) {
				byte[] data = new byte[length - 1];
				raf.read(data);
				return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
			} else if (compression == 2) {
				byte[] data = new byte[length - 1];
				raf.read(data);
				return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
			} else {
				return null;
			}

		} catch (IOException e) {
			return null;
		}
	}

	private int getOffset(int x, int z) {
		return offsets[x + z * 32];
	}

	public RegionFile(File file) {
		try {
			if (file.exists()) {
				lastModified = file.lastModified();
			}
			raf = new RandomAccessFile(file, GameStringTable.strings[0x13f4 & 0xe64]);
			// header: offset table followed by timestamp table
			if (raf.length() < 4096L) {
				for (int i = 0; i < 1024; i++) {
					raf.writeInt(0);
				}
				for (int i = 0; i < 1024; i++) {
					raf.writeInt(0);
				}
			}
			// Padding to a multiple of 4096 makes the division below an exact sector count.
			if ((raf.length() & 4095L) != 0L) {
				raf.seek(raf.length());
				int padding = (int) (4096L - (raf.length() & 4095L));
				for (int i = 0; i < padding; i++) {
					raf.write(0);
				}
			}
			int sectorCount = (int) raf.length() / 4096;
			sectorFree = Lists.newArrayListWithCapacity(sectorCount);
			for (int i = 0; i < sectorCount; i++) {
				sectorFree.add(Boolean.TRUE);
			}
			// Sectors 0 and 1 hold the header tables and are never handed out.
			sectorFree.set(0, Boolean.FALSE);
			sectorFree.set(1, Boolean.FALSE);
			raf.seek(0L);
			for (int index = 0; index < 1024; index++) {
				int value = raf.readInt();
				offsets[index] = value;
				// Entries pointing past the end of the file are kept in `offsets` but mark no
				// sectors; `getInputStream` later returns null for them.
				if (value != 0 && (value >> 8) + (value & 0xFF) <= sectorFree.size()) {
					for (int k = 0; k < (value & 0xFF); k++) {
						sectorFree.set((value >> 8) + k, Boolean.FALSE);
					}
				}
			}
			// Reads continue sequentially from byte 4096, straight after the offset table.
			for (int index = 0; index < 1024; index++) {
				int value = raf.readInt();
				timestamps[index] = value;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public DataOutputStream getOutputStream(int x, int z) {
		// Output is deflated to match compression type 2, and nothing reaches the file until the
		// returned stream is closed.
		return isOutOfBounds(x, z) ? null : new DataOutputStream(new DeflaterOutputStream(new RegionOutputStream(this, x, z)));
	}

	private void setOffset(int x, int z, int offset) throws IOException {
		offsets[x + z * 32] = offset;
		raf.seek((x + z * 32) * 4);
		raf.writeInt(offset);
	}
}
