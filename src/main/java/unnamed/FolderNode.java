/*
 * Builds a tree of pack folders by scanning a directory. Each node keeps the pack files that no
 * known entry already matches, plus a child node for each unmarked subdirectory, built
 * recursively. Every scanned node also gets a first child that is never scanned. That child's path
 * is built from two strings and the given parent's path.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class FolderNode {
    private final List<ResourcePackEntry> knownEntries;

    private final FolderNode parent;

    private final String path;
    private final List<FolderNode> subFolders;
    private final List<ResourcePackEntry> files;

    /**
     * Never scanned, so its files, sub-folders and known entries stay empty.
     */
    private FolderNode(FolderNode parent) {
        path = StringTable2.strings[449] + (parent == null ? StringTable2.strings[450] : parent.path);
        files = new ArrayList<>();
        knownEntries = new ArrayList<>();
        subFolders = new ArrayList<>();

        this.parent = parent;

    }

    public FolderNode(File packDir, List<ResourcePackEntry> knownEntries) {
        this(packDir, knownEntries, null);
    }

    private FolderNode(File packDir, List<ResourcePackEntry> knownEntries, FolderNode parent) {
        path = packDir.getName();
        files = new ArrayList<>();
        this.knownEntries = knownEntries;
        subFolders = new ArrayList<>();

        this.parent = parent;

        // Added before the scan, so this node sits at index 0 and scanned sub-folders follow it.
        subFolders.add(new FolderNode(parent));

        for (File file : Objects.requireNonNull(packDir.listFiles())) {
            if (PackFiles.isPackFile(file)) {
                boolean add = true;
                // A pack is skipped only if a known entry has the same name and the file loads to
                // an entry equal to it; a name match alone is not enough.
                for (ResourcePackEntry knownEntry : knownEntries) {
                    if (knownEntry.getPackName().equals(file.getName())) {
                        Optional<ResourcePackEntry> possibleEntry = PackFiles.loadPack(file);

                        if (possibleEntry.isPresent() && possibleEntry.get().equals(knownEntry)) {
                            add = false;
                            break;
                        }
                    }
                }

                if (add) {
                    // only packs that are not already known are listed here
                    PackFiles.loadPack(file).ifPresent(files::add);
                }

            } else if (PackFiles.isUnmarkedDirectory(file)) {
                subFolders.add(new FolderNode(file, knownEntries, this));
            }
        }
    }

    public String getPath() {
        return path;
    }

    public List<ResourcePackEntry> getFiles() {
        return files;
    }

    public List<FolderNode> getSubFolders() {
        return subFolders;
    }

    public FolderNode getParent() {
        return parent;
    }
}
