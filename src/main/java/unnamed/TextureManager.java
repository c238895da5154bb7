/*
 * Registry from ResourceLocation to Texture2, in which loadTexture is the single path that loads a
 * texture from the resource provider and stores it. bindTexture registers unknown locations
 * lazily, registerUnique hands out numbered names, and tick advances the textures added through
 * addListener. On a resource reload, applyTo drops textures under two path prefixes, releasing
 * their GL names, and reloads the rest in place. The methods at the end are alternate names that
 * forward to these.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager implements Tickable, ResourceListener {
    private static final Logger logger;
    /**
     * Every registered texture by location, including missing-texture substitutes stored after a
     * failed load.
     */
    private final Map textures;
    private final List listeners;
    /**
     * Last number handed out for each base name by registerUnique.
     */
    private final Map nameCounts;
    private final ResourceProvider resourceManager;
    
    /**
     * Adds the texture to the ticked listeners only if loading succeeded. On an IOException the
     * missing texture is stored at the location instead and false is returned.
     */
    public boolean addListener(final ResourceLocation location, final TickableTexture texture) {
        if (this.loadTexture(location, (Texture2)texture)) {
            this.listeners.add(texture);
            return true;
        }
        return false;
    }
    
    /**
     * Reloads every CompositeTexture in place on each call. loadTexture only puts keys already in
     * the map, which leaves the HashMap structurally unchanged, so iterating over it meanwhile
     * doesn't throw.
     */
    public void tickDynamicTextures() {
        for (final Object o : this.textures.entrySet()) {
            final ResourceLocation location = (ResourceLocation) ((Map.Entry) o).getKey();
            final Texture2 texture = (Texture2) ((Map.Entry) o).getValue();
            if (texture instanceof CompositeTexture) {
                this.loadTexture(location, texture);
            }
        }
    }
    
    /**
     * Numbers registrations per base name, starting at 1: the first call for a name gets 1 and the
     * next gets 2. Each number is formatted with a string-table pattern into a new location, which
     * is then loaded.
     */
    public ResourceLocation registerUnique(final String name, final DynamicTexture texture) {
        final Integer count = (Integer)this.nameCounts.get(name);
        final Integer next;
        if (count == null) {
            next = 1;
        }
        else {
            next = count.intValue() + 1;
        }
        this.nameCounts.put(name, next);
        final ResourceLocation location = new ResourceLocation(String.format(GameStringTable.strings[0x6757 & 0x1335], name, next));
        this.loadTexture(location, texture);
        return location;
    }
    
    /**
     * Unregistered locations are ignored; GL textures give back their GL name after they are
     * removed.
     */
    public void deleteTexture(final ResourceLocation location) {
        final Texture2 texture = this.getTexture(location);
        if (texture != null) {
            this.textures.remove(location);
            if (texture instanceof AbstractGlTexture) {
                ((AbstractGlTexture)texture).releaseGlId();
            }
        }
    }
    
    /**
     * An unknown location gets a ResourceTexture created and loaded on demand, so binding also
     * registers it.
     */
    public void bindTexture(final ResourceLocation resource) {
        Object texture = this.textures.get(resource);
        if (texture == null) {
            texture = new ResourceTexture(resource);
            this.loadTexture(resource, (Texture2)texture);
        }
        if (DisplayManager.isGlDisplayActive()) {
            TextureUploader.bindTextureFor((Texture2)texture);
        }
        else {
            TextureUtil.bindTextureId(((Texture2)texture).getGlTextureId());
        }
    }
    
    public Texture2 getTexture(final ResourceLocation location) {
        return (Texture2) this.textures.get(location);
    }
    
    public TextureManager(final ResourceProvider resourceManager) {
        this.textures = Maps.newHashMap();
        this.listeners = Lists.newArrayList();
        this.nameCounts = Maps.newHashMap();
        this.resourceManager = resourceManager;
    }
    
    /**
     * Single loading path for every registration method. An IOException is logged and the shared
     * missing texture is stored in place of the given one. Any other failure becomes a crash
     * report naming the location and, through TextureNameDescriber, the texture class.
     */
    public boolean loadTexture(final ResourceLocation location, final Texture2 texture) {
        boolean loaded = true;
        Texture2 stored = texture;
        try {
            if (false) {
                throw (IOException) null;
            }
            texture.loadTexture(this.resourceManager);
        }
        catch (IOException e) {
            TextureManager.logger.warn(GameStringTable.strings[0x1330 & 0x750] + location, e);
            stored = TextureUtil.missingTexture;
            this.textures.put(location, stored);
            loaded = false;
        }
        catch (Throwable throwable) {
            final CrashReport report = CrashReport.fromThrowable(throwable, GameStringTable.strings[0x2335 & 0xbd1]);
            final CrashCategory category = report.addSection(GameStringTable.strings[~0x7ce4 & 0x4312]);
            category.addDetail(GameStringTable.strings[0x353 & ~0x68ec], location);
            category.addDetail(GameStringTable.strings[0x4354 & ~0x54ca], new TextureNameDescriber(this, texture));
            throw new ReportedException(report);
        }
        this.textures.put(location, stored);
        return loaded;
    }
    
    @Override
    public void applyTo(final ResourceProvider manager) {
        DisplayManager.logMessage(GameStringTable.strings[0x317 & ~0x2ce9]);
        DisplayManager.logInfo(GameStringTable.strings[~0x7ce8 & 0x53d7] + DisplayManager.getRendererSummary());
        // Iterator.remove is needed here, because removing through the map while iterating its key
        // set would throw.
        final Iterator iterator = this.textures.keySet().iterator();
        while (iterator.hasNext()) {
            final ResourceLocation location = (ResourceLocation) iterator.next();
            final String path = location.getPath();
            // Textures whose path starts with either string-table prefix are released and dropped
            // instead of reloaded.
            if (path.startsWith(Strings.strings[0x43f7 & 0x10b7]) || path.startsWith(GameStringTable.strings[0x277c & 0x5319])) {
                final Texture2 texture = (Texture2) this.textures.get(location);
                if (texture instanceof AbstractGlTexture) {
                    ((AbstractGlTexture)texture).releaseGlId();
                }
                iterator.remove();
            }
        }
        // Every remaining texture is reloaded into its existing key.
        for (final Object o : this.textures.entrySet()) {
            this.loadTexture((ResourceLocation) ((Map.Entry) o).getKey(), (Texture2) ((Map.Entry) o).getValue());
        }
    }
    
    @Override
    public void tick() {
        // Only textures that loaded through addListener are ticked.
        for (final Tickable listener : (List<Tickable>) this.listeners) {
            listener.tick();
        }
    }
    
    static {
        logger = LogManager.getLogger();
    }

    // The callers' other names for the calls above.

    public ResourceLocation registerTexture(final String name, final DynamicTexture texture) {
        return this.registerUnique(name, texture);
    }

    public ResourceLocation getDynamicTextureLocation(final String name, final DynamicTexture texture) {
        return this.registerUnique(name, texture);
    }

    public boolean registerTexture(final ResourceLocation location, final Texture2 texture) {
        return this.loadTexture(location, texture);
    }

    public void bind(final ResourceLocation location) {
        this.bindTexture(location);
    }

    /**
     * Reloads the texture registered at the location in place (the block atlas after a mipmap
     * change).
     */
    public boolean loadTexture(final ResourceLocation location) {
        // The location must already be registered; otherwise getTexture returns null, and the
        // resulting exception inside loadTexture ends in a crash report.
        return this.loadTexture(location, this.getTexture(location));
    }

    /**
     * Reloads every texture from the current resource packs.
     */
    public void reload() {
        this.applyTo(this.resourceManager);
    }

    /**
     * The largest GL texture name in use: the loaded textures and every name generated for a
     * texture or sprite.
     */
    public int getHighestTextureId() {
        // Starts from the highest name GlStateManager has generated and raises it to the id of any
        // registered texture.
        int highest = GlStateManager.getHighestTextureName();

        for (final Object texture : this.textures.values()) {
            highest = Math.max(highest, ((Texture2) texture).getGlTextureId());
        }

        return highest;
    }
}
