package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The resource pack page's entries: the page and the pack list tell packs apart by their entries'
 * equality, which their text (name, kind and modification time) decides.
 */
class ResourcePackTest {

    @Test
    void twoPacksInThePackFolderAreTwoEntries(@TempDir Path packs) throws Exception {
        File folder = Files.createDirectory(packs.resolve("one")).toFile();
        File other = Files.createDirectory(packs.resolve("two")).toFile();
        ResourcePackEntry first = new ResourcePackEntry(null, folder);
        ResourcePackEntry second = new ResourcePackEntry(null, other);

        assertNotEquals(first, second);
        assertEquals(first, new ResourcePackEntry(null, folder));
    }
}
