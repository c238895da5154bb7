package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files by name suffix alone, without looking at the directory; collectFiles uses it to
 * pick out region files.
 */
class RegionFileFilter implements FilenameFilter {
    final WorldConverter owner;

    @Override
    public boolean accept(File directory, String fileName) {
        return fileName.endsWith(StringTable.strings[~0x2d08 & 0x256]);
    }

    RegionFileFilter(WorldConverter owner) {
        this.owner = owner;
    }
}
