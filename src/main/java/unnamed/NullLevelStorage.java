/*
 * Implements SaveHandler with no storage behind it. Each loader and file lookup returns null, and
 * each save, flush and lock method does nothing. Only getWorldName returns a value, a fixed string
 * from Strings2.
 */
package unnamed;

import java.io.File;

public class NullLevelStorage implements SaveHandler {
    @Override
    public WorldSettings loadWorldData() {
        return null;
    }

    @Override
    public ChunkStorage getPlayerFile(WorldProvider dimension) {
        return null;
    }

    @Override
    public void savePlayerInfo(WorldSettings serverPlayerEntity, CompoundTag compoundTag) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void saveWorldInfo(WorldSettings levelProperties) {
    }

    @Override
    public String getWorldName() {
        return Strings2.strings[0x625 & 0x4037];
    }

    @Override
    public File getFile(String suffix) {
        // The suffix is ignored and no file is produced.
        return null;
    }

    @Override
    public File getWorldDirectory() {
        return null;
    }

    @Override
    public DataProvider getDataProvider() {
        return null;
    }

    @Override
    public void lockSession() {
    }
}
