package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The resource pack page's entries: the page and the pack list tell packs apart by their entries'
 * equality, which their text (name, kind and modification time) decides. The default pack, read
 * through the asset index the run names, declares the base language.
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

    @Test
    void theDefaultPackDeclaresTheBaseLanguageThroughTheShippedIndex() {
        MetadataSerializerRegistry registry = new MetadataSerializerRegistry();
        registry.registerSerializer(new PackEntrySetSerializer(), PackEntrySet.class);
        LanguageManager languages = new LanguageManager(registry, "unknown");

        languages.loadLanguages(Collections.singletonList(
                new MapResourcePack(new AssetIndex(new File("src/main/assets"), "default").getEntries())));

        assertEquals(ArgStrings.strings[298], languages.getSelected().getCode());
    }
}
