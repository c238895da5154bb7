/*
 * Polls a directory tree for file changes and reports whether any changed entry is a pack file or
 * an unmarked directory. The constructor creates the watch service and walks the tree with
 * WatchRegistrar to register directories. pollChanged then takes at most one ready key per call,
 * without blocking.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

public class DirectoryWatcher {
    /**
     * Stays null if creating the service throws, and pollChanged then always returns false.
     */
    WatchService watchService;

    public boolean pollChanged() {
        boolean changed = false;

        if (watchService != null) {
            WatchKey key = watchService.poll();

            if (key != null) {
                for (WatchEvent<?> event : key.pollEvents()) {
                    // Event contexts are names relative to the registered directory, so they are
                    // resolved against the key's watchable path.
                    File file = ((Path) key.watchable()).resolve(event.context().toString()).toFile();

                    if (PackFiles.isPackFile(file) || PackFiles.isUnmarkedDirectory(file)) {
                        // The other events of this key were already drained by pollEvents, so they
                        // are dropped once one match is found.
                        changed = true; //a pack file or folder changed, reload
                        break;
                    }
                }

                // Resetting re-arms the key; without it the directory would queue no further
                // events.
                key.reset();
            }
        }

        return changed;
    }

    public DirectoryWatcher(Path dir) {
        try {
            watchService = FileSystems.getDefault().newWatchService();

            Files.walkFileTree(dir, new WatchRegistrar(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
