/*
 * Tests resource lookup across layered packs, crash report building and saving, the sound
 * manager's category volumes, and the waypoint text round trip. Packs are in-memory maps handed to
 * a composite manager whose registry knows the animation serializer, so metadata files parse into
 * AnimationMetadata. A crash report collects a cause, sections and details, and is written to a
 * file once. The sound test gives the sound manager settings with preset category levels and swaps
 * in a recording device before anything plays.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Resources across packs, crash reports, sound levels and waypoint lines. The packs are the test's
 * own: file packs build entry paths from a hidden format string. GameSettings needs DisplayManager,
 * whose set-up stops on a hidden string, so the sound test makes it without its constructor; the
 * profiler's sections and the config files stay out of reach for the same reason.
 */
class ClientCoreTest {
    /**
     * The same serializer instance writes the metadata in animationMeta and is registered to read
     * it, so the section names agree.
     */
    private final AnimationMetadataSerializer animation = new AnimationMetadataSerializer();
    private final ResourceLocation water = new ResourceLocation("game", "textures/water.png");
    /**
     * The metadata location is derived from the texture's location; packs hold it as a separate
     * key beside the resource it describes.
     */
    private final ResourceLocation waterMeta = ResourcePackManager.toMetaLocation(water);
    private final ResourceLocation sounds = new ResourceLocation("game", "sounds.json");

    /**
     * Each pack answers only for its map's keys and the game domain, and has no icon or pack-level
     * metadata, so the manager's results come from these maps alone.
     */
    private static ResourcePack2 pack(String name, Map<ResourceLocation, String> entries) {
        return new ResourcePack2() {
            public BufferedImage getIcon() { return null; }
            public boolean hasResource(ResourceLocation location) { return entries.containsKey(location); }
            public Set<String> getDomains() { return Set.of("game"); }
            public <T extends Section> T loadMetadata(MetadataSerializerRegistry registry, String section) { return null; }
            public InputStream getResource(ResourceLocation location) { return new ByteArrayInputStream(entries.get(location).getBytes()); }
            public String getPackName() { return name; }
        };
    }

    /**
     * The serializer is registered before the manager is built so entries can parse animation
     * sections. Packs are passed oldest first, and later packs take precedence.
     */
    private CompositeResourceManager manager(ResourcePack2... packs) {
        MetadataSerializerRegistry registry = new MetadataSerializerRegistry();
        registry.registerSerializer(animation, AnimationMetadata.class);
        CompositeResourceManager manager = new CompositeResourceManager(registry);
        manager.reloadResources(List.of(packs));
        return manager;
    }

    /** A metadata file with one animation section, written by the game's serializer. */
    private String animationMeta(int frameTime) {
        // Two frames: index 0 with no time of its own, and index 3 with time 7. frameTime is the
        // default used by frames without a time, which is how frame 0 later reads 2 from the top
        // pack's metadata.
        AnimationMetadata frames = new AnimationMetadata(List.of(new AnimationFrame2(0), new AnimationFrame2(3, 7)), -1, -1, frameTime, false);
        JsonObject meta = new JsonObject();
        // The metadata object holds one member, keyed by the section name, whose value Gson builds
        // through the same serializer registered as a type adapter.
        meta.add(animation.getSectionName(), new GsonBuilder().registerTypeAdapter(AnimationMetadata.class, animation).create().toJsonTree(frames));
        return meta.toString();
    }

    @Test
    void newestPackWinsAndMetadataComesFromTheNewestPackThatHasIt() throws Exception {
        ResourcePack2 base = pack("base", Map.of(water, "base water", waterMeta, animationMeta(5), sounds, "{}"));
        ResourcePack2 top = pack("top", Map.of(waterMeta, animationMeta(2), sounds, "{}"));
        CompositeResourceManager manager = manager(base, top);
        // The counter is an array so the lambda can change it.
        int[] reloads = {0};
        manager.registerReloadListener(provider -> reloads[0]++);
        ResourceEntry entry = manager.getResource(water);
        assertEquals("base water", IOUtils.toString(entry.getInputStream()));
        // Water itself exists only in base, but top also has water's metadata, so the metadata
        // comes from top and the default frame time is 2, not 5.
        AnimationMetadata read = entry.getMeta(animation.getSectionName());
        // Traced: frame 1 has index 3 and time 7, and frame 0 takes top's default of 2.
        assertEquals(List.of(3, 7, 2), List.of(read.getFrameIndex(1), read.getFrameTime(1), read.getFrameTime(0)));
        List<ResourceEntry> all = manager.listResources(sounds);
        // listResources returns every pack that holds the location, oldest first.
        assertEquals(List.of("base", "top"), List.of(all.get(0).getName(), all.get(1).getName()));

        manager.reloadResources(List.of(base, top, pack("new", Map.of(water, "new water"))));
        assertEquals(2, reloads[0]);
        // The third pack, "new", is now the newest holder of water, so its text wins over base's.
        assertEquals("new water", IOUtils.toString(manager.getResource(water).getInputStream()));
        assertFalse(manager.getResource(water).isPresent());
    }

    @Test
    void missingResourcesAndBadMetadataAreRefused() throws Exception {
        // The animation section holds a number rather than an object, and "other" names a section
        // with no registered serializer. Reading either throws IllegalArgumentException, while a
        // name not in the file gives null.
        String meta = "{\"other\": {}, \"" + animation.getSectionName() + "\": 5}";
        CompositeResourceManager manager = manager(pack("base", Map.of(water, "water", waterMeta, meta)));
        // The domain "other" is not among the pack's domains, and sounds.json is not in this pack;
        // both lookup forms throw FileNotFoundException for each.
        assertThrows(FileNotFoundException.class, () -> manager.getResource(new ResourceLocation("other", "water.png")));
        assertThrows(FileNotFoundException.class, () -> manager.listResources(new ResourceLocation("other", "water.png")));
        assertThrows(FileNotFoundException.class, () -> manager.getResource(sounds));
        assertThrows(FileNotFoundException.class, () -> manager.listResources(sounds));
        assertThrows(IllegalArgumentException.class, () -> manager.getResource(water).getMeta(animation.getSectionName()));
        assertThrows(IllegalArgumentException.class, () -> manager.getResource(water).getMeta("other"));
        assertNull(manager.getResource(water).getMeta("absent"));
    }

    /**
     * The cause is made in a named helper so that its stack trace has an outOfRange frame, which
     * the saved text is checked for.
     */
    private static Exception outOfRange() {
        return new IllegalStateException("chunk out of range");
    }

    @Test
    void crashReportCarriesCauseSectionsAndDetailsIntoItsFile(@TempDir Path dir) throws Exception {
        CrashReport report = CrashReport.fromThrowable(outOfRange(), "Ticking entity");
        CrashCategory section = report.addSection("Entity being ticked");
        section.addDetail("Entity ID", 42);
        section.addDetail("Entity Name", () -> "Zombie");
        // A section's stack trace starts in the method that added it, here the test method, not
        // where the cause was thrown.
        assertEquals("crashReportCarriesCauseSectionsAndDetailsIntoItsFile", section.getStackTrace()[0].getMethodName());
        File file = dir.resolve("crash-reports/crash.txt").toFile();
        // The crash-reports directory does not exist yet, and saving still succeeds; the report
        // then remembers the file it wrote.
        assertTrue(report.saveToFile(file));
        assertEquals(file, report.getFile());
        String text = Files.readString(file.toPath());
        for (String part : new String[] {"Ticking entity", "chunk out of range", "outOfRange", "Entity being ticked", "Entity ID", "42", "Zombie"}) {
            assertTrue(text.contains(part), part);
        }
        // Once a report has been saved, a second save to another file returns false.
        assertFalse(report.saveToFile(dir.resolve("again.txt").toFile()));
    }

    @Test
    void failingDetailsBareExceptionsAndUnwritableFilesDoNotStopTheReport(@TempDir Path dir) throws Exception {
        CrashReport report = new CrashReport("Rendering screen", new NullPointerException());
        // A detail whose supplier throws does not stop the report; the exception's message ends up
        // in the built text.
        report.getCategory().addDetail("Screen name", () -> {
            throw new IllegalStateException("no screen");
        });
        assertTrue(report.buildReport().contains("no screen"));
        assertTrue(report.getStackTraceText().contains("Rendering screen"));
        // Building a report from a ReportedException returns the report it carries, ignoring the
        // new title "other".
        assertSame(report, CrashReport.fromThrowable(new ReportedException(report), "other"));
        File blocker = dir.resolve("blocker").toFile();
        assertTrue(blocker.createNewFile());
        // The parent path is a regular file, so no directory can be made there; the save returns
        // false and no file is recorded.
        assertFalse(report.saveToFile(new File(blocker, "crash.txt")));
        assertNull(report.getFile());
    }

    /** The device stand-in, recording what it is handed. */
    private static class Device extends SoundDevice {
        /**
         * The last volume handed over for each source id, whether at play or through setVolume.
         */
        final Map<Integer, Float> volumes = new HashMap<>();
        ResourceLocation played;

        public void play(int id, ResourceLocation sound, boolean loop, float x, float y, float z, float range, float volume, float pitch) {
            // Calling super keeps the device's own playing state, which isPlaying reads later.
            super.play(id, sound, loop, x, y, z, range, volume, pitch);
            played = sound;
            volumes.put(id, volume);
        }

        public void setVolume(int id, float volume) {
            volumes.put(id, volume);
        }
    }

    @Test
    void soundsPlayAtTheirCategoryLevelFollowItAndStop() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        GameSettings settings = (GameSettings) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameSettings.class);
        Field levels = GameSettings.class.getDeclaredField("soundLevels");
        levels.setAccessible(true);
        // MUSIC at 0.5 and WEATHER at 0.0; no other category is in the map.
        levels.set(settings, new EnumMap<>(Map.of(SoundCategory.MUSIC, 0.5F, SoundCategory.WEATHER, 0.0F)));
        JsonResourceManager sounds = new JsonResourceManager(null, settings);
        ResourceLocation file = new ResourceLocation("game", "sounds/menu1.ogg");
        for (SoundCategory category : new SoundCategory[] {SoundCategory.MUSIC, SoundCategory.WEATHER}) {
            // Each pool is named after its category, so the events "game:music" and "game:weather"
            // each resolve to a pool with one entry for the same file.
            WeightedEntryPool pool = new WeightedEntryPool(new ResourceLocation("game", category.getCategoryName()), 1, 1, category);
            pool.addEntry(new TemplateEntry(new SoundSettings(file, 1, 0.8, false), 1));
            sounds.cache.register(pool);
        }
        // The recorder replaces the device only after restart, so whatever restart sets up is
        // overwritten.
        sounds.handler.restart();
        Device device = new Device();
        sounds.handler.device = device;

        ParticleFactory music = ParticleFactory.create(new ResourceLocation("game", "music"));
        sounds.addParticle(music);
        assertEquals(file, device.played);
        // 0.4 is the music level 0.5 times the entry's 0.8.
        assertEquals(0.4F, device.volumes.get(0), 1e-6F);
        // Changing the level re-sends the playing source's volume through setVolume: 0.25 times
        // 0.8 gives 0.2.
        sounds.setCategoryWeight(SoundCategory.MUSIC, 0.25F); // as the main menu halves the music
        assertEquals(0.2F, device.volumes.get(0), 1e-6F);
        assertTrue(sounds.contains(music));
        sounds.remove(music);
        // remove also stops the device's source, not just the manager's record.
        assertFalse(sounds.contains(music) || device.isPlaying(0));
        sounds.addParticle(ParticleFactory.create(new ResourceLocation("game", "weather")));
        sounds.addParticle(ParticleFactory.create(new ResourceLocation("game", "unknown")));
        // Weather at level 0.0 and the unknown event with no pool are never handed to the device,
        // so only source 0 was ever recorded.
        assertEquals(1, device.volumes.size());
    }

    @Test
    void waypointLineReadsBackWithEveryField() {
        // The constructor arguments come back in the same order through the getters listed below,
        // including 0xFF8800 through getLevel.
        ProfileData home = new ProfileData("Home", "alex", true, -120, 64, 305, 0xFF8800, ProfileCategory.NETHER, ProfileMode.BEACON);
        // fromJson parses the text that toString produces.
        ProfileData read = ProfileData.fromJson(home.toString());
        assertEquals(List.of("Home", "alex", true, -120, 64, 305, 0xFF8800, ProfileCategory.NETHER, ProfileMode.BEACON), List.of(read.getName(),
            read.getId(), read.isEnabled(), read.getMaxHealth(), read.getHealth(), read.getSlot(), read.getLevel(), read.getCategory(), read.getRarity()));
        // An empty object is missing the required fields and is refused with a RuntimeException.
        assertThrows(RuntimeException.class, () -> ProfileData.fromJson("{}"));
    }
}
