/*
 * Keeps open `RegionFile` objects keyed by their path, each covering 32x32 chunks. A lookup
 * returns the cached region or opens and caches a new one, and once 256 are cached it closes and
 * drops all of them first.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class RegionFileCache {

	private static final Map<File, RegionFile> regionCache = Maps.newHashMap();

	public static synchronized void closeAll() {
		for (RegionFile region : regionCache.values()) {
			try {
				if (region != null) {
					region.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		regionCache.clear();
	}

	public static synchronized RegionFile getRegionFile(File file, int chunkX, int chunkZ) {
		File regionDir = new File(file, StringTable.strings[0x1af6 & 0x225a]);
		// Shifting by 5 picks the region, so chunk -1 falls in region -1 and chunk 40 in region 1.
		File regionFile = new File(regionDir, Strings.strings[0x2779 & 0x187b] + (chunkX >> 5) + Strings2.strings[0x2efd & 0x71]
				+ (chunkZ >> 5) + StringTable.strings[0x12d7 & 0xe77]);
		RegionFile region = regionCache.get(regionFile);
		if (region != null) {
			return region;
		}
		if (!regionDir.exists()) {
			regionDir.mkdirs();
		}
		// The whole cache is closed rather than a single entry, so any `RegionFile` handed out
		// earlier is closed too.
		if (regionCache.size() >= 256) {
			closeAll();
		}
		RegionFile newRegion = new RegionFile(regionFile);
		regionCache.put(regionFile, newRegion);
		return newRegion;
	}

	public static DataInputStream readChunk(File file, int chunkX, int chunkZ) {
		// Masking with 31 gives local coordinates, so chunk -1 becomes local 31.
		return getRegionFile(file, chunkX, chunkZ).getInputStream(chunkX & 31, chunkZ & 31);
	}

	public static DataOutputStream writeChunk(File file, int chunkX, int chunkZ) {
		return getRegionFile(file, chunkX, chunkZ).getOutputStream(chunkX & 31, chunkZ & 31);
	}
}
