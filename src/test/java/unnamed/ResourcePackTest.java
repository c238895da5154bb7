package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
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
    void aPackFoundBySearchInASubFolderLeavesThatFolderWhenPutInUse(@TempDir Path packs) throws Exception {
        File sub = Files.createDirectory(packs.resolve("sub")).toFile();
        ResourcePackEntry pack = new ResourcePackEntry(null, Files.createDirectory(packs.resolve("pack")).toFile());
        WorldListScreen screen = new WorldListScreen(null);
        FolderNode folder = new FolderNode(sub, new ArrayList<>());
        folder.getFiles().add(pack);
        screen.getWorlds().add(folder);

        assertTrue(screen.addToOrder(pack));
        assertFalse(folder.getFiles().contains(pack));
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

    /** A server's pack over the size limit ends the download and lets its progress screen go. */
    @Test
    void aServerPackOverTheLimitEndsTheDownloadAndReleasesItsScreen(@TempDir Path dir) throws Exception {
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write(new byte[100]);
            exchange.close();
        });
        host.start();
        AtomicInteger resets = new AtomicInteger();
        Reporter screen = new Reporter() {
            public void setName(String name) {
            }

            public void setIndex(int index) {
            }

            public void reset() {
                resets.incrementAndGet();
            }

            public void setTitle(String title) {
            }

            public void setDescription(String description) {
            }
        };
        try {
            Executors2.fetch(dir.resolve("pack").toFile(), "http://127.0.0.1:" + host.getAddress().getPort() + "/",
                    Collections.emptyMap(), 10, screen, Proxy.NO_PROXY).get();
        } finally {
            host.stop(0);
        }
        assertTrue(resets.get() > 0);
    }
}
