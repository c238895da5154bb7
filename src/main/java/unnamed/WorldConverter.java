/*
 * Converts worlds stored at version 19132 into the sectioned layout of version 19133. tryConvert
 * gathers region files from the world, nether and end directories and rewrites each chunk through
 * ChunkSerializer into a new region file, using a biome source chosen per dimension. Progress is
 * reported across all files, then the old level file is moved aside and the updated settings are
 * saved. The class also lists worlds for selection and says which ones need converting.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldConverter extends FileSaveFormat {
    private static final Logger LOG = LogManager.getLogger();

    @Override
    public boolean isOldFormat(String name) {
        WorldSettings worldSettings = this.loadWorldData(name);
        return worldSettings != null && worldSettings.getVersion() == 19132;
    }

    public WorldConverter(File worldsDir) {
        super(worldsDir);
    }

    @Override
    public boolean tryConvert(String name, Reporter reporter) {
        reporter.setIndex(0);
        List<File> overworldFiles = Lists.newArrayList();
        List<File> netherFiles = Lists.newArrayList();
        List<File> endFiles = Lists.newArrayList();
        File worldDir = new File(this.saveDir, name);
        File netherDir = new File(worldDir, StringTable.strings[0x226e & 0x4a4e]);
        File endDir = new File(worldDir, StringTable.strings[0x42cf & ~0x49a0]);
        LOG.info(StringTable.strings[0xbf0 & 0x2252]);
        // collectFiles looks in a subdirectory of each dimension directory; a missing nether or
        // end directory simply adds no files.
        this.collectFiles(worldDir, overworldFiles);
        if (netherDir.exists()) {
            this.collectFiles(netherDir, netherFiles);
        }
        if (endDir.exists()) {
            this.collectFiles(endDir, endFiles);
        }
        // The total spans all three dimensions, so one progress scale covers the whole conversion.
        int totalFiles = overworldFiles.size() + netherFiles.size() + endFiles.size();
        LOG.info(StringTable.strings[0x4655 & ~0x4dae] + totalFiles);
        WorldSettings worldSettings = this.loadWorldData(name);
        // A Climate.SECOND world gets plains everywhere; other types build a BiomeProvider from
        // the settings.
        BiomeProvider biomeProvider = worldSettings.getGameType() == Climate.SECOND ? new FixedBiomeProvider(Biome2.plains, 0.5f) : new BiomeProvider(worldSettings.getId(), worldSettings.getGameType(), worldSettings.getTitle());
        this.convertRegionFiles(new File(worldDir, StringTable.strings[0x4272 & ~0x70ad]), overworldFiles, biomeProvider, 0, totalFiles, reporter);
        // Each call starts its progress offset at the number of files before it, so the nether
        // begins where the overworld count ends.
        this.convertRegionFiles(new File(netherDir, StringTable.strings[0x27e & 0xfd3]), netherFiles, new FixedBiomeProvider(Biome2.hell, 0.0f), overworldFiles.size(), totalFiles, reporter);
        this.convertRegionFiles(new File(endDir, StringTable.strings[~0x65a8 & 0x372]), endFiles, new FixedBiomeProvider(Biome2.sky, 0.0f), overworldFiles.size() + netherFiles.size(), totalFiles, reporter);
        worldSettings.setVersion(19133);
        // Climate.NONE is changed to Climate.FIRST as part of the upgrade.
        if (worldSettings.getGameType() == Climate.NONE) {
            worldSettings.setGameType(Climate.FIRST);
        }
        // The old level file is renamed before the save handler writes the updated settings.
        this.archiveLevelFile(name);
        SaveHandler saveHandler = this.getSaveHandler(name, false);
        saveHandler.saveWorldInfo(worldSettings);
        // Returns true even if some region files failed, because convertRegionFile catches its own
        // IOExceptions.
        return true;
    }

    private void convertRegionFile(File chunkDir, File regionFile, BiomeProvider biomeProvider, int regionsConverted, int totalRegions, Reporter reporter) {
        try {
            String fileName = regionFile.getName();
            RegionFile sourceRegion = new RegionFile(regionFile);
            // The target file sits in chunkDir and takes the source name with its old suffix cut
            // off and a new suffix appended.
            RegionFile targetRegion = new RegionFile(new File(chunkDir, fileName.substring(0, fileName.length() - StringTable.strings[0x2256 & ~0x71a9].length()) + StringTable.strings[~0x6da0 & 0x2f77]));
            for (int chunkX = 0; chunkX < 32; ++chunkX) {
                for (int chunkZ = 0; chunkZ < 32; ++chunkZ) {
                    // Chunks missing from the source, or already in the target, are skipped, so a
                    // rerun does not redo or overwrite converted chunks.
                    if (!sourceRegion.hasChunk(chunkX, chunkZ) || targetRegion.hasChunk(chunkX, chunkZ)) continue;
                    DataInputStream dataInputStream = sourceRegion.getInputStream(chunkX, chunkZ);
                    if (dataInputStream == null) {
                        LOG.warn(StringTable.strings[0x2e58 & ~0x3da6]);
                        continue;
                    }
                    CompoundTag rootTag = TagIo.read(dataInputStream);
                    dataInputStream.close();
                    // The chunk data sits in one compound child of the root tag, and the rewritten
                    // data goes into a fresh root with the same shape.
                    CompoundTag chunkTag = rootTag.getCompound(GameStringTable.strings[~0x5216 & 0x1e0]);
                    ChunkData2 chunkData = ChunkSerializer.readChunk(chunkTag);
                    rootTag = new CompoundTag();
                    chunkTag = new CompoundTag();
                    rootTag.put(GameStringTable.strings[0x1f1 & 0xbe0], chunkTag);
                    ChunkSerializer.writeChunk(chunkData, chunkTag, biomeProvider);
                    DataOutputStream dataOutputStream = targetRegion.getOutputStream(chunkX, chunkZ);
                    TagIo.writeRoot(rootTag, (DataOutput)dataOutputStream);
                    dataOutputStream.close();
                }
                // Progress counts chunks, at 32 per chunkX column and 1024 per region. With 2 of
                // 10 regions done and chunkX 15, start is round(100*2048/10240) = 20 and progress
                // is round(100*2560/10240) = 25.
                int startProgress = (int)Math.round(100.0 * (double)(regionsConverted * 1024) / (double)(totalRegions * 1024));
                int progress = (int)Math.round(100.0 * (double)((chunkX + 1) * 32 + regionsConverted * 1024) / (double)(totalRegions * 1024));
                // Progress is reported only when it rises above this region's start. With
                // regionsConverted 0 and 100 regions in total, the first column gives
                // round(3200/102400) = 0, equal to start, so nothing is reported.
                if (progress <= startProgress) continue;
                reporter.setIndex(progress);
            }
            sourceRegion.close();
            targetRegion.close();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    private void collectFiles(File file, Collection<File> collection) {
        // listFiles returns null when the directory is missing or cannot be listed, and the
        // collection is then left unchanged.
        File[] files = new File(file, StringTable.strings[0x2da & 0x1272]).listFiles(new RegionFileFilter(this));
        if (files != null) {
            Collections.addAll(collection, files);
        }
    }

    @Override
    public String getName() {
        return GameStringTable.strings[0x216 & ~0x35f0];
    }

    @Override
    public List<WorldSummary> getWorldSummaries() {
        try {
            // A missing or non-directory save folder ends the listing with a ConversionException.
            if (this.saveDir == null || !this.saveDir.exists() || !this.saveDir.isDirectory()) {
                throw new ConversionException(StringTable.strings[0x24d & ~0x7db0]);
            }
            List<WorldSummary> summaries = Lists.newArrayList();
            File[] files = this.saveDir.listFiles();
            for (File file : files) {
                String dirName;
                WorldSettings worldSettings;
                boolean outdated;
                // Skips non-directories, folders whose world data cannot load, and versions other
                // than 19132 and 19133.
                if (!file.isDirectory() || (worldSettings = this.loadWorldData(dirName = file.getName())) == null || worldSettings.getVersion() != 19132 && worldSettings.getVersion() != 19133) continue;
                // Worlds at 19132 are marked outdated because getFormatVersion returns 19133.
                outdated = worldSettings.getVersion() != this.getFormatVersion();
                String displayName = worldSettings.getName();
                // A null or empty name falls back to the folder name.
                if (StringUtils.isEmpty(displayName)) {
                    displayName = dirName;
                }
                summaries.add(new WorldSummary(dirName, displayName, worldSettings.getLastModified(), 0L, worldSettings.getKind(), outdated, worldSettings.isFlagged(), worldSettings.isEnabled()));
            }
            return summaries;
        }
        catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    private void archiveLevelFile(String name) {
        File worldDir = new File(this.saveDir, name);
        // A missing world folder or level file is only logged and left alone, and a failed rename
        // is likewise only logged.
        if (!worldDir.exists()) {
            LOG.warn(StringTable.strings[0x6e5b & 0x3d7]);
            return;
        }
        File levelFile = new File(worldDir, StringTable.strings[0x4254 & 0xe54]);
        if (!levelFile.exists()) {
            LOG.warn(StringTable.strings[0x1353 & 0x253]);
            return;
        }
        File archivedFile = new File(worldDir, StringTable.strings[~0x3daa & 0x13d5]);
        if (!levelFile.renameTo(archivedFile)) {
            LOG.warn(StringTable.strings[~0x7d24 & 0x4373]);
        }
    }

    @Override
    public boolean needsConversion(String string) {
        WorldSettings worldSettings = this.loadWorldData(string);
        // Any loaded version other than 19133 counts, not only 19132; world data that cannot load
        // returns false.
        return worldSettings != null && worldSettings.getVersion() != this.getFormatVersion();
    }

    @Override
    public SaveHandler getSaveHandler(String string, boolean bl) {
        return new RegionFormat(this.saveDir, string, bl);
    }

    private void convertRegionFiles(File chunkDir, Iterable<File> regionFiles, BiomeProvider biomeProvider, int regionsConverted, int totalRegions, Reporter reporter) {
        for (File regionFile : regionFiles) {
            this.convertRegionFile(chunkDir, regionFile, biomeProvider, regionsConverted, totalRegions, reporter);
            // After each file, progress is files done over the total; with 3 of 8 done that is
            // round(37.5) = 38. With no files the loop never runs, so a total of 0 is never
            // divided by.
            reporter.setIndex((int)Math.round(100.0 * (double)(++regionsConverted) / (double)totalRegions));
        }
    }

    protected int getFormatVersion() {
        return 19133;
    }

    @Override
    public void clearCache() {
        RegionFileCache.closeAll();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
