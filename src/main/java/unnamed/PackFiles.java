/*
 * Sorts entries of the pack directory with one shared ModFileFilter, and builds a pack entry from
 * a file, reporting failure as an empty Optional.
 */
package unnamed;

import java.io.File;
import java.util.Optional;

/**
 * Tells pack files from plain folders in the resource pack directory, and loads one pack. A pack is
 * what the pack directory's own filter accepts (an archive, or a folder holding the pack's metadata
 * file); any other folder groups packs.
 */
public class PackFiles {

    private static final ModFileFilter FILTER = new ModFileFilter();

    public static boolean isPackFile(File file) {
        return FILTER.accept(file);
    }

    public static boolean isUnmarkedDirectory(File file) {
        // True only for folders the filter rejects; a rejected plain file gives false both here
        // and in isPackFile.
        return file.isDirectory() && !FILTER.accept(file);
    }

    /**
     * Empty when the pack cannot be read.
     */
    public static Optional<ResourcePackEntry> loadPack(File file) {
        // Made outside the try, so a failure in getInstance or in the constructor is thrown rather
        // than turned into an empty result.
        ResourcePackEntry entry = new ResourcePackEntry(GameClient2.getInstance().getModManager(), file);

        try {
            entry.load();
            return Optional.of(entry);
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
