/*
 * Per-world storage contract: world and player data, session locking, and name-to-file lookup.
 * MapStorage checks getFile's result for null.
 */
package unnamed;

import java.io.File;

public interface SaveHandler {
    void flush();

    void saveWorldInfo(WorldSettings info);

    String getWorldName();

    DataProvider getDataProvider();

    File getWorldDirectory();

    ChunkStorage getPlayerFile(WorldProvider provider);

    void lockSession();

    void savePlayerInfo(WorldSettings info, CompoundTag data);

    WorldSettings loadWorldData();

    /** GameClient2's name for loadWorldData. */
    default WorldSettings loadWorldInfo() {
        return this.loadWorldData();
    }

    File getFile(String name);
}
