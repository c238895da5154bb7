/*
 * Routes resource lookups to one ResourcePackManager per namespace. addPack records each domain a
 * pack declares and adds the pack to that domain's manager, creating the manager the first time
 * the domain is seen. reloadResources empties the domain set and map, logs the pack names, re-adds
 * the packs in list order, then runs every registered listener. getResource and listResources
 * choose the manager from the location's namespace and throw FileNotFoundException when no pack
 * declared it. Listeners and the metadata serializer survive reloads; the domain set and map do
 * not.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CompositeResourceManager implements MutablePackManager
{
    /**
     * Insertion-ordered, so getDomains lists domains in the order packs first declared them; a
     * domain declared by several packs appears once.
     */
    private final Set<String> setDomains;
    private static final Joiner joiner;
    private static final Logger LOGGER;
    private final MetadataSerializerRegistry metadataSerializer;
    private final List<ResourceListener> reloadListeners;
    /**
     * Keyed by namespace and public, so outside code can read or change it directly; all packs
     * declaring the same domain share one manager.
     */
    public final Map<String, ResourcePackManager> mapDomains = Maps.newHashMap();
    
    static {
        LOGGER = LogManager.getLogger();
        joiner = Joiner.on(Strings2.strings[~0x792d & 0x18f2]);
    }
    
    /**
     * Runs before packs are re-added so that domains of packs missing from the new list no longer
     * resolve.
     */
    private void clearAll() {
        this.mapDomains.clear();
        this.setDomains.clear();
    }
    
    public void addPack(final ResourcePack2 resourcePack2) {
        for (final String s : resourcePack2.getDomains()) {
            this.setDomains.add(s);
            // A pack declaring "a" and "b" is added to two managers, and a later pack declaring
            // "a" joins the existing manager for "a" rather than replacing it.
            ResourcePackManager domainManager = this.mapDomains.get(s);
            if (domainManager == null) {
                domainManager = new ResourcePackManager(this.metadataSerializer);
                this.mapDomains.put(s, domainManager);
            }
            domainManager.addPack(resourcePack2);
        }
    }
    
    @Override
    public void registerReloadListener(final ResourceListener listener) {
        // A new listener is applied at once, and again on every reloadResources.
        this.reloadListeners.add(listener);
        // Applying it straight away means a listener registered after a reload still sees the
        // current packs.
        listener.applyTo(this);
    }
    
    public CompositeResourceManager(final MetadataSerializerRegistry metadataSerializer) {
        this.setDomains = Sets.newLinkedHashSet();
        this.reloadListeners = Lists.newArrayList();
        this.metadataSerializer = metadataSerializer;
    }
    
    @Override
    public void reloadResources(final List<ResourcePack2> list) {
        this.clearAll();
        // PackDomainFunction maps each pack to getPackName, so the log line lists pack names
        // rather than domains.
        CompositeResourceManager.LOGGER.info(Strings.strings[0x13e4 & 0x27b5] + CompositeResourceManager.joiner.join(Iterables.transform(list, new PackDomainFunction(this))));
        for (final ResourcePack2 resourcePack2 : list) {
            this.addPack(resourcePack2);
        }
        // Listeners run only after every pack has been added, so each one sees the complete domain
        // map.
        this.notifyReloadListeners();
    }
    
    @Override
    public Set<String> getDomains() {
        // Returns the live set, which reloadResources clears and refills.
        return this.setDomains;
    }
    
    private void notifyReloadListeners() {
        // Listeners run in registration order because the list is an ArrayList.
        for (final ResourceListener listener : this.reloadListeners) {
            listener.applyTo(this);
        }
    }
    
    @Override
    public ResourceEntry getResource(final ResourceLocation resourceLocation) throws IOException {
        // The catch-all hands any Throwable, including the FileNotFoundException below and
        // IOExceptions from the provider, to sneakyThrow, so it reaches the caller unchanged and
        // unwrapped.
        try {
            final ResourceProvider provider = this.mapDomains.get(resourceLocation.getNamespace());
            if (provider != null) {
                return provider.getResource(resourceLocation);
            }
            throw new FileNotFoundException(resourceLocation.toString());
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler accepts
            // this as the end of the method.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public List<ResourceEntry> listResources(final ResourceLocation resourceLocation) throws FileNotFoundException {
        final ResourceProvider provider = this.mapDomains.get(resourceLocation.getNamespace());
        if (provider != null) {
            return provider.listResources(resourceLocation);
        }
        throw new FileNotFoundException(resourceLocation.toString());
    }
    
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
