package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The single player saves as the world list works them, and a crash report that gets the world's
 * section after a section made deeper in the failing code. The world is the abstract World over the
 * client's chunk cache, as in WorldTest. The achievement tree is not tested here: Achievements' set-up
 * reads Items, which needs Bootstrap2.init, and that registers the blocks a second time in the test
 * run that RegisteredBlocks has already registered.
 */
class SinglePlayerTest {

    @Test
    void savedWorldIsListedRenamedCopiedUnderAFreeFolderAndDeleted(@TempDir Path dir) {
        WorldConverter saves = new WorldConverter(dir.toFile());
        ConfigEntry flat = new ConfigEntry(12345L, GameMode.CREATIVE, true, false, Climate.SECOND).setTitle("3;7,2*3,2;1").markFlagged();
        saves.getSaveHandler("Flat one", false).savePlayerInfo(new WorldSettings(flat, "Flat one"), new CompoundTag());
        assertEquals(1, saves.getWorldSummaries().size());

        saves.renameWorld("Flat one", "Renamed");
        saves.flushCache();
        WorldSummary listed = saves.getWorldSummaries().get(0);
        assertEquals("Flat one", listed.getWorldName());
        assertEquals("Renamed", listed.getFolderName());
        WorldSettings read = saves.loadWorldData("Flat one");
        assertEquals(12345L, read.getId());
        assertSame(Climate.SECOND, read.getGameType());
        assertEquals("3;7,2*3,2;1", read.getTitle());
        assertEquals(GameMode.CREATIVE, read.getKind());
        assertTrue(read.isEnabled());
        assertEquals("Flat one-", CreateWorldScreen.getFolderName(saves, "Flat one"));

        assertTrue(saves.deleteWorld("Flat one"));
        assertTrue(saves.getWorldSummaries().isEmpty());
        assertFalse(new File(dir.toFile(), "Flat one").exists());
    }

    @Test
    void worldNamedOnlyWithDotsGetsAFolderOfItsOwn(@TempDir Path dir) {
        WorldConverter saves = new WorldConverter(dir.toFile());
        assertEquals("_", CreateWorldScreen.getFolderName(saves, "."));
        assertEquals("__", CreateWorldScreen.getFolderName(saves, ".."));
    }

    /** The report a renderer throws: its cause and its own section come from the same method. */
    private static CrashReport reportFromRenderer() {
        CrashReport report = new CrashReport("Tesselating block in world", new Throwable());
        report.addSection("Block being tesselated");
        return report;
    }

    @Test
    void worldSectionAfterADeeperSectionKeepsBothInTheReport() {
        RegisteredBlocks.ensure();
        SectionProfiler silent = new SectionProfiler() {
            public void startSection(String section) {
            }

            public void endSection() {
            }
        };
        World world = new World(null, new WorldSettings(new CompoundTag()), WorldProvider.createProvider(0), silent, false) {
            {
                chunkProvider = new ChunkCache3(this);
            }

            protected ChunkAccess createChunkProvider() {
                return chunkProvider;
            }

            protected int getLoadLimit() {
                return 8;
            }
        };
        CrashReport report = reportFromRenderer();
        world.addWorldInfoToCrashReport(report);
        String text = report.buildReport();
        assertTrue(text.contains("Block being tesselated"));
        assertTrue(text.contains(StringTable2.strings[297]));
    }

    @Test
    void aRegionFileEndingInAPartSectorKeepsItsChunksWhenOpened(@TempDir Path dir) throws Exception {
        File file = new File(dir.toFile(), "r.0.0.mca");
        RegionFile region = new RegionFile(file);
        DataOutputStream out = region.getOutputStream(1, 1);
        out.writeInt(42);
        out.close();
        region.close();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(raf.length() + 1000);
        }

        region = new RegionFile(file);
        DataInputStream in = region.getInputStream(1, 1);
        assertNotNull(in);
        assertEquals(42, in.readInt());
        region.close();
        assertEquals(0, file.length() % 4096);
    }

    @Test
    void theProfileCacheOpensAnEmptyFileAndSavesTheMostRecentFirst(@TempDir Path dir) throws Exception {
        File file = new File(dir.toFile(), "usercache.json");
        assertTrue(file.createNewFile());
        ProfileCache cache = new ProfileCache(null, file);
        for (String name : new String[] {"Ay", "Bee", "Cee"}) {
            cache.add(new GameProfile(UUID.randomUUID(), name));
        }
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.indexOf("Cee") < saved.indexOf("Bee") && saved.indexOf("Bee") < saved.indexOf("Ay"), saved);
    }
}
