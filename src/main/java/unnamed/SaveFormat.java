/*
 * Contract for a storage backend that lists, loads, creates, renames, deletes and converts worlds
 * by name and supplies a SaveHandler for each world. Both default methods forward to their
 * abstract counterparts.
 */
package unnamed;

import java.util.List;

public interface SaveFormat {
    List<WorldSummary> getWorldSummaries();

    SaveHandler getSaveHandler(String worldName, boolean b);

    /** GameClient2's name for getSaveHandler. */
    default SaveHandler getSaveLoader(String worldName, boolean b) {
        return this.getSaveHandler(worldName, b);
    }

    boolean canCreateWorld(String worldName);

    boolean isOldFormat(String worldName);

    boolean tryConvert(String worldName, Reporter biome);

    String getName();

    boolean isWorldDirectory(String worldName);

    boolean needsConversion(String worldName);

    WorldSettings loadWorldData(String worldName);

    void renameWorld(String worldName, String newName);

    boolean deleteWorld(String worldName);

    void clearCache();

    /** GameClient2's name for clearCache. */
    default void flushCache() {
        this.clearCache();
    }
}
