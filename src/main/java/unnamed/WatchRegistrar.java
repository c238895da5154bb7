/*
 * File-tree visitor that registers each unmarked directory it visits with the DirectoryWatcher's
 * watch service for create, modify and delete events. Pack-file directories are skipped along with
 * their contents. Other directories are walked but not registered.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;

class WatchRegistrar extends SimpleFileVisitor<Path> {
    final DirectoryWatcher watcher;

    WatchRegistrar(DirectoryWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        return registerDirectory(dir, attrs);
    }

    public FileVisitResult registerDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        File file = dir.toFile();

        if (!PackFiles.isUnmarkedDirectory(file)) {
            return PackFiles.isPackFile(file) ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
        } else {
            // An IOException here propagates out of walkFileTree and ends the walk, leaving the
            // directories visited so far registered.
            dir.register(watcher.watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);

            return FileVisitResult.CONTINUE;
        }
    }
}
