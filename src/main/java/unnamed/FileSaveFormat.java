/*
 * Manages worlds stored as subfolders of one save directory. loadWorldData reads a compressed NBT
 * level file and falls back to a second file. getWorldSummaries probes five fixed names through
 * loadWorldData. renameWorld edits the level file in place, deleteWorld retries recursive
 * deletion, and getSaveHandler wraps each world in a FileStorage. The conversion checks return
 * false and clearCache does nothing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileSaveFormat implements SaveFormat {
    private static final Logger LOGGER;
    /**
     * Root folder that every world name is resolved against; the constructor creates it when
     * absent.
     */
    protected final File saveDir;

    @Override
    public void clearCache() {
    }

    /**
     * Returns null if the world folder is missing or neither file yields data. A failure on the
     * first file is logged and the second file is tried; a failure on the second is logged and
     * returns null.
     */
    @Override
    public WorldSettings loadWorldData(String worldName) {
        File saveDirFile = new File(this.saveDir, worldName);
        if (!saveDirFile.exists()) {
            return null;
        }
        File levelData = new File(saveDirFile, ColorStrings.strings[0x1e56 & ~0x3dab]);
        if (levelData.exists()) {
            try {
                CompoundTag nbtTagCompound = TagIo.readCompressed(new FileInputStream(levelData));
                // The settings come from a nested compound, not the root tag.
                nbtTagCompound = nbtTagCompound.getCompound(Labels.strings[0x45f3 & ~0x460d]);
                return new WorldSettings(nbtTagCompound);
            } catch (Exception e) {
                FileSaveFormat.LOGGER.error(EffectStrings.strings[0x6ce & 0x4287] + levelData, e);
            }
        }
        // fall back to the backup copy
        levelData = new File(saveDirFile, EffectStrings.strings[~0x5801 & 0x1b6]);
        if (levelData.exists()) {
            try {
                CompoundTag nbtTagCompound = TagIo.readCompressed(new FileInputStream(levelData));
                nbtTagCompound = nbtTagCompound.getCompound(Labels.strings[0x13f2 & ~0x520d]);
                return new WorldSettings(nbtTagCompound);
            } catch (Exception e) {
                FileSaveFormat.LOGGER.error(EffectStrings.strings[0x28e & 0x696] + levelData, e);
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isOldFormat(String worldName) {
        return false;
    }

    @Override
    public boolean tryConvert(String worldName, Reporter biome) {
        return false;
    }

    /**
     * Deletes depth-first, emptying each directory before deleting it, because File.delete fails
     * on a non-empty folder. Stops and returns false at the first failure, leaving later entries
     * in place; an empty array returns true.
     */
    protected static boolean deleteRecursive(File[] files) {
        for (int i = 0; i < files.length; ++i) {
            File file = files[i];
            FileSaveFormat.LOGGER.debug(EffectStrings.strings[~0x464 & 0x2cf] + file);
            if (file.isDirectory() && !deleteRecursive(file.listFiles())) {
                FileSaveFormat.LOGGER.warn(EffectStrings.strings[0x42ec & 0xb8c] + file);
                return false;
            }
            if (!file.delete()) {
                FileSaveFormat.LOGGER.warn(EffectStrings.strings[0x338d & 0x2cf] + file);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean needsConversion(String worldName) {
        return false;
    }

    @Override
    public boolean isWorldDirectory(String worldName) {
        return new File(this.saveDir, worldName).isDirectory();
    }

    @Override
    public SaveHandler getSaveHandler(String worldName, boolean b) {
        return new FileStorage(this.saveDir, worldName, b);
    }

    /**
     * Tests the name by creating and removing the folder. It returns false if the name already
     * exists or either call throws.
     */
    @Override
    public boolean canCreateWorld(String worldName) {
        File dir = new File(this.saveDir, worldName);
        if (dir.exists()) {
            return false;
        }
        try {
            dir.mkdir();
            dir.delete();
            return true;
        } catch (Throwable e) {
            FileSaveFormat.LOGGER.warn(EffectStrings.strings[0x3b97 & ~0x3958], e);
            return false;
        }
    }

    /**
     * Does nothing if the folder or level file is missing. Only one string in the file's nested
     * compound changes; the folder keeps its name. Errors are printed, not thrown.
     */
    @Override
    public void renameWorld(String worldName, String newName) {
        File dir = new File(this.saveDir, worldName);
        if (dir.exists()) {
            File levelFile = new File(dir, ColorStrings.strings[0x755 & 0x2fc]);
            if (levelFile.exists()) {
                try {
                    CompoundTag root = TagIo.readCompressed(new FileInputStream(levelFile));
                    root.getCompound(Labels.strings[0x21f2 & 0x3f7]).putString(Captions.strings[0x43a4 & ~0x5c63], newName);
                    TagIo.writeCompressed(root, new FileOutputStream(levelFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing folder counts as already deleted. Up to five attempts clear the contents, with a
     * 500 ms pause after each failure except the last; interrupts are swallowed. The result is
     * that of deleting the folder itself, which fails while contents remain.
     */
    @Override
    public boolean deleteWorld(String worldName) {
        File dir = new File(this.saveDir, worldName);
        if (!dir.exists()) {
            return true;
        }
        FileSaveFormat.LOGGER.info(EffectStrings.strings[~0x5d67 & 0xe8a] + worldName);
        for (int attempt = 1; attempt <= 5; ++attempt) {
            FileSaveFormat.LOGGER.info(EffectStrings.strings[0x129d & 0x2eb] + attempt + Lang.strings[~0x6f04 & 0x22ff]);
            if (deleteRecursive(dir.listFiles())) {
                break;
            }
            FileSaveFormat.LOGGER.warn(EffectStrings.strings[0x28b & 0x46da]);
            if (attempt < 5) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ex) {
                }
            }
        }
        return dir.delete();
    }

    /**
     * Only five names, a fixed prefix plus 1 to 5, are probed; the folder listing is not used.
     * Names that fail to load are skipped. For example, if only number 3 loads, the list holds one
     * entry.
     */
    @Override
    public List<WorldSummary> getWorldSummaries() {
        List<WorldSummary> worldSummaries = Lists.newArrayList();
        for (int i = 0; i < 5; i++) {
            String worldName = Exceptions.strings[~0x7c00 & 0xfb7] + (i + 1);
            WorldSettings worldSettings = this.loadWorldData(worldName);
            if (worldSettings != null) {
                // Arguments are positional: the serial number fills sizeOnDisk, the kind fills
                // version, locked is false, and the flagged and enabled values become
                // requiresConversion and isLegacy.
                worldSummaries.add(new WorldSummary(worldName, Lang.strings[0x414 & 0x40d8], worldSettings.getLastModified(), worldSettings.getSerialNumber(), worldSettings.getKind(), false, worldSettings.isFlagged(), worldSettings.isEnabled()));
            }
        }
        return worldSummaries;
    }

    public FileSaveFormat(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        this.saveDir = directory;
    }

    @Override
    public String getName() {
        return EffectStrings.strings[~0x7d5a & 0x69f];
    }

    static {
        LOGGER = LogManager.getLogger();
    }
}
