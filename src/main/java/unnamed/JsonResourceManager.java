/*
 * Loads sound definitions from JSON resources into a registry of weighted pools, and passes
 * playback calls on to the SoundManager it creates. On each reload, applyTo restarts that manager
 * and clears the registry. Then, for every namespace, it parses each listed resource into a map of
 * names to PackDefinition objects. loadEntry turns each definition into a WeightedEntryPool
 * holding file templates or references to other pools. The registry is package-visible so that
 * ReferenceEntry can look pools up at pick time. randomOfCategories picks one pool uniformly among
 * those in the requested categories.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonResourceManager implements Tickable, ResourceListener {
    /**
     * Every PackDefinition value that Gson reads, including the map values parsed through mapType,
     * goes through PackDefinitionDeserializer.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(PackDefinition.class, new PackDefinitionDeserializer()).create();

    private static final ParameterizedType mapType = new PackMapType();

    /**
     * Shared fallback settings with both numbers zero and the flag false. It is returned when a
     * pool has no entries, its total weight is zero, the weighted walk finds nothing, or a
     * reference has no target pool.
     */
    public static final SoundSettings EMPTY = new SoundSettings(new ResourceLocation(
            ClassNameTable.strings[0x26fd & 0x3f8]), 0.0, 0.0, false);
    public final SoundManager handler;
    private final ResourceProvider resourceManager;
    /**
     * Pools keyed by ResourceLocation. It is cleared at the start of each applyTo and read later
     * by ReferenceEntry for its lookups.
     */
    final SoundRegistry cache = new SoundRegistry();
    private static final Logger logger = LogManager.getLogger();

    public void setCategoryWeight(SoundCategory category, float weight) {
        // A MASTER weight of zero or less first stops every sound through reset. The weight is
        // still passed to the handler afterwards.
        if (category == SoundCategory.MASTER && weight <= 0.0F) {
            this.reset();
        }

        this.handler.setCategoryVolume(category, weight);
    }

    public void showDelayed(IParticleConfig config, int index) {
        this.handler.delayStop(config, index);
    }

    public JsonResourceManager(ResourceProvider resourceManager, GameSettings settings) {
        this.resourceManager = resourceManager;
        this.handler = new SoundManager(this, settings);
    }

    public void remove(IParticleConfig config) {
        this.handler.stop(config);
    }

    @Override
    public void applyTo(ResourceProvider resourceManager) {
        this.handler.restart();
        this.cache.clearSounds();
        for (String namespace : resourceManager.getDomains()) {
            // An IOException while listing a namespace's resources skips the rest of that
            // namespace and logs nothing.
            try {
                for (ResourceEntry resource : resourceManager.listResources(new ResourceLocation(namespace, ClassNameTable.strings[0x12ef & 0x2ef]))) {
                    // The whole resource is parsed before any entry is loaded. A parse failure
                    // therefore adds nothing from this resource, while an exception thrown inside
                    // loadEntry leaves the map's earlier keys already registered.
                    try {
                        for (Map.Entry entry : this.parseResource(resource.getInputStream()).entrySet()) {
                            this.loadEntry(new ResourceLocation(namespace, (String) entry.getKey()), (PackDefinition) entry.getValue());
                        }
                    } catch (RuntimeException e) {
                        // A RuntimeException, for example a failed Validate check in the
                        // deserializer, is logged and only this resource is skipped.
                        logger.warn(ClassNameTable.strings[0x23f4 & 0x2f1], e);
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Merges one named definition into the registry. If the name is not yet registered, or the
     * definition sets replace, a new pool with both scales at 1.0 and the definition's category is
     * registered; a debug message is logged when a pool already existed. Otherwise the entries are
     * appended to the existing pool, which keeps its first category. Example: two resources that
     * define the same name, neither with replace, produce one pool holding the entries of both.
     */
    private void loadEntry(ResourceLocation location, PackDefinition definition) {
        boolean missing = !this.cache.containsKey(location);
        Object soundEvent2;
        if (!missing && !definition.isReplace()) {
            soundEvent2 = this.cache.get(location);
        } else {
            if (!missing) {
                logger.debug(ClassNameTable.strings[0xaf1 & 0x22f7], new Object[]{location});
            }
            soundEvent2 = new WeightedEntryPool(location, 1.0, 1.0, definition.getCategory());
            this.cache.register((WeightedEntryPool) soundEvent2);
        }
        Iterator iterator = definition.getEntries().iterator();
        while (iterator.hasNext()) {
            EntryDefinition entry = (EntryDefinition) iterator.next();
            String name = entry.getName();
            Object sound;
            ResourceLocation resourceLocation2 = new ResourceLocation(name);
            // If the name contains the checked string, the namespace comes from the parsed name.
            // Otherwise the namespace of the definition being loaded is used.
            String namespace = name.contains(Lang.strings[0x3da & 0x61de]) ? resourceLocation2.getNamespace() : location.getNamespace();
            switch (entry.getType()) {
                case FILE:
                    // The file location combines the chosen namespace with the name's path, placed
                    // between a fixed prefix and a fixed suffix.
                    ResourceLocation resourceLocation3 = new ResourceLocation(namespace, ClassNameTable.strings[0x2fa & 0x43f6] + resourceLocation2.getPath() + ClassNameTable.strings[0x3f3 & ~0x7d00]);
                    InputStream inputStream = null;
                    // Only checks that the resource can be opened; the stream is closed right away.
                    {
                        try {
                            inputStream = this.resourceManager.getResource(resourceLocation3).getInputStream();
                        } catch (FileNotFoundException e) {
                            // A missing file logs a warning and skips only this entry. The finally
                            // block still runs, and closeQuietly accepts the null stream.
                            logger.warn(ClassNameTable.strings[~0x7d02 & 0xaf6], new Object[]{resourceLocation3, location});
                            continue;
                        } catch (IOException e) {
                            logger.warn(ClassNameTable.strings[~0x7d0a & 0x56f7] + resourceLocation3 + ClassNameTable.strings[~0x7d08 & 0x1af6] + location, e);
                            continue;
                        } finally {
                            IOUtils.closeQuietly(inputStream);
                        }

                    }
                    // The template stores the entry's spread, pitch and stream flag. Its weight
                    // becomes the entry's share in WeightedEntryPool.roll.
                    sound = new TemplateEntry(new SoundSettings(resourceLocation3, entry.getSpread(), entry.getPitch(), entry.isStream()), entry.getWeight());
                    break;
                case REFERENCE:
                    // A reference is resolved at each pick, so its target pool may be defined
                    // later or in another resource.
                    sound = new ReferenceEntry(this, namespace, entry);
                    break;
                default:
                    // Thrown for a type other than FILE or REFERENCE. The exception ends this
                    // resource through the RuntimeException handler in applyTo.
                    throw new IllegalStateException(ClassNameTable.strings[0x2f7 & ~0x3508]);
            }

            ((WeightedEntryPool) soundEvent2).addEntry((IIndexedValue) sound);
        }

    }

    public void setVolume(PlayerEntity listener, float gain) {
        this.handler.updateListener(listener, gain);
    }

    public void reset() {
        this.handler.stopAll();
    }

    public void addParticle(IParticleConfig config) {
        this.handler.play(config);
    }

    @Override
    public void tick() {
        this.handler.tick();
    }

    public void resumeSounds() {
        this.handler.resume();
    }

    public boolean contains(IParticleConfig config) {
        return this.handler.isPlaying(config);
    }

    /**
     * Returns a uniform pick, not a weighted one, from every registered pool whose category is
     * among the arguments. It returns null when nothing matches, including when no categories are
     * given. A new Random is created on each call.
     */
    public WeightedEntryPool randomOfCategories(SoundCategory... categories) {
        List possibilities = Lists.newArrayList();
        Iterator iterator = this.cache.getKeys().iterator();
        while (iterator.hasNext()) {
            ResourceLocation possibility = (ResourceLocation) iterator.next();
            WeightedEntryPool soundEvent = this.cache.get(possibility);
            if (ArrayUtils.contains(categories, soundEvent.getCategory())) {
                possibilities.add(soundEvent);
            }
        }
        if (possibilities.isEmpty()) {
            return null;
        }
        return (WeightedEntryPool) possibilities.get((new Random()).nextInt(possibilities.size()));
    }

    public void pauseSounds() {
        this.handler.pauseAll();
    }

    /**
     * The reader uses the platform default charset. The stream is closed here in every case,
     * including when parsing throws, so callers must not reuse it.
     */
    protected Map<String, PackDefinition> parseResource(InputStream file) {
        Map result;
        try {
            result = (Map) gson.fromJson(new InputStreamReader(file), mapType);
        } finally {
            IOUtils.closeQuietly(file);
        }

        return result;
    }

    public WeightedEntryPool get(ResourceLocation location) {
        return this.cache.get(location);
    }

    public void unloadSounds() {
        this.handler.shutdown();
    }
}
