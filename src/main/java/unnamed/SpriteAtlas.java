/*
 * Stitches individually registered sprites into a single GL atlas texture and animates them.
 * stitch clears the registry and runs the TextureConsumer, which registers sprites through
 * getOrCreateSprite or registerSprite. It may then recompute mipLevels from sprite sizes, builds
 * the missing sprite, releases the old GL id and calls loadSprites. loadSprites reads each
 * sprite's images, caps mipLevels at what the smallest sprite allows, generates mipmaps, places
 * sprites with TextureStitcher, allocates the texture and uploads each placed sprite; sprites that
 * were not placed copy the missing sprite. tick then advances animated sprites and their companion
 * sprites on every call.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpriteAtlas extends AbstractGlTexture implements TickableTexture
{
    public static final ResourceLocation missingLocation = new ResourceLocation(Strings2.strings[0xbab & 0x3ba]);
    public static final ResourceLocation atlasLocation = new ResourceLocation(StringTable3.strings[0x42bf & ~0x51f6]);
    public static final ResourceLocation LOCATION_BLOCKS = atlasLocation;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * buildSpriteGrid builds its cell lookup only when this value is positive.
     */
    private final int cellSize = -1;
    private boolean animationsEnabled;
    /**
     * Read once when the class loads. An atlas animates only when both this flag and its
     * constructor argument are true.
     */
    private static final boolean animationAllowed = Boolean.parseBoolean(System.getProperty(StringTable3.strings[0x4a0c & 0x1648], StringTable.strings[~0x7713 & 0x23fa]));
    /**
     * Refilled in loadSprites with the stitched sprites that have animation; updateAnimations
     * walks this list.
     */
    private final List animatedSprites;
    /**
     * Registered sprites keyed by location string. It also holds sprites that later fail to load,
     * which end up with missing-sprite data.
     */
    private final Map sprites;
    /**
     * Only sprites the stitcher actually placed, keyed by icon name; getSpriteOrMissing reads this
     * map.
     */
    private final Map stitchedSprites;
    private final AtlasSprite missingSprite;
    /**
     * Width of one grid cell in UV units (1/gridWidth), so u divided by it gives the cell column.
     */
    private double invGridWidth;
    private double invGridHeight;
    private final TextureConsumer callback;
    private int mipLevels;
    private AtlasSprite[] spriteGrid;
    private int gridWidth;
    private int gridHeight;
    /**
     * Next bound-frame index to hand out; stitch resets it to 0 before the callback registers
     * sprites.
     */
    private int spriteCounter;
    public int loadCount;
    public int revision;
    private final String name;
    
    public SpriteAtlas(final String name) {
        // With a null callback, loadTexture only publishes the provider and does not stitch.
        this(name, null);
    }
    
    public SpriteAtlas(final String s, final boolean animationsEnabled) {
        this(s, null, animationsEnabled);
    }
    
    public boolean isCurrentAtlas() {
        return GlStateManager.getBoundTexture() == this.getGlTextureId();
    }
    
    private boolean isActiveSprite(final AtlasSprite atlasSprite) {
        // Slots 15 and 10 follow isAnimatedSpritesEnabled, 3 and 4 follow isFrustumCulling, 14 and
        // 1 follow isPerformanceMode, and 12 follows isCaching. Slots 16 and 7 are always active.
        // Any other sprite is active only while isMipmapEnabled is true.
        return (atlasSprite != ImageUtils.textureSlot15 && atlasSprite != ImageUtils.textureSlot10) ? ((atlasSprite != ImageUtils.textureSlot3 && atlasSprite != ImageUtils.textureSlot4) ? ((atlasSprite != ImageUtils.textureSlot14 && atlasSprite != ImageUtils.textureSlot1) ? ((atlasSprite == ImageUtils.textureSlot12) ? DisplayManager.isCaching() : (atlasSprite == ImageUtils.textureSlot16 || atlasSprite == ImageUtils.textureSlot7 || DisplayManager.isMipmapEnabled())) : DisplayManager.isPerformanceMode()) : DisplayManager.isFrustumCulling()) : DisplayManager.isAnimatedSpritesEnabled();
    }
    
    public SpriteAtlas(final String s, final TextureConsumer textureConsumer) {
        this(s, textureConsumer, false);
    }
    
    public AtlasSprite getMissingSprite() {
        return this.missingSprite;
    }
    
    public int getMipLevels() {
        return this.mipLevels;
    }
    
    public AtlasSprite getSpriteOrMissing(final String s) {
        // Looks in the stitched map, not the registered one, so a sprite that was registered but
        // not placed yields missingSprite; the result is never null.
        AtlasSprite missingSprite = (AtlasSprite)this.stitchedSprites.get(s);
        if (missingSprite == null) {
            missingSprite = this.missingSprite;
        }
        return missingSprite;
    }

    public AtlasSprite getSprite(final String s) { return this.getSpriteOrMissing(s); }
    
    public AtlasSprite getRegisteredSprite(final String s) {
        // Converts the name through ResourceLocation.toString so it matches the keys stored by
        // getOrCreateSprite.
        return (AtlasSprite)this.sprites.get(new ResourceLocation(s).toString());
    }
    
    /**
     * Records, for each cell of the atlas, the sprite covering it. Shared cells keep the sprite
     * visited last, and cells outside the grid are skipped with a warning.
     */
    private void buildSpriteGrid(final int currentWidth, final int currentHeight) {
        this.gridWidth = -1;
        this.gridHeight = -1;
        this.spriteGrid = null;
        if (this.cellSize > 0) {
            this.gridWidth = currentWidth / this.cellSize;
            this.gridHeight = currentHeight / this.cellSize;
            this.spriteGrid = new AtlasSprite[this.gridWidth * this.gridHeight];
            this.invGridWidth = 1.0 / this.gridWidth;
            this.invGridHeight = 1.0 / this.gridHeight;
            for (final AtlasSprite atlasSprite : (Collection<AtlasSprite>)this.stitchedSprites.values()) {
                // A half-texel inset (0.5/1024 for a 1024-wide atlas) stops a sprite ending
                // exactly on a cell edge from claiming the next cell. With 64 columns, a U range
                // of 0.25 to 0.265625 covers column 16 only.
                final double insetU = 0.5 / currentWidth;
                final double insetV = 0.5 / currentHeight;
                // min and max are taken because a sprite's min and max coordinates may be stored
                // in either order.
                final double minU = Math.min(atlasSprite.getMinU(), atlasSprite.getMaxU()) + insetU;
                final double minV = Math.min(atlasSprite.getMinV(), atlasSprite.getMaxV()) + insetV;
                final double maxU = Math.max(atlasSprite.getMinU(), atlasSprite.getMaxU()) - insetU;
                final double maxV = Math.max(atlasSprite.getMinV(), atlasSprite.getMaxV()) - insetV;
                final int minCellX = (int)(minU / this.invGridWidth);
                final int minCellY = (int)(minV / this.invGridHeight);
                final int maxCellX = (int)(maxU / this.invGridWidth);
                final int maxCellY = (int)(maxV / this.invGridHeight);
                for (int i = minCellX; i <= maxCellX; ++i) {
                    if (i >= 0 && i < this.gridWidth) {
                        for (int j = minCellY; j <= maxCellY; ++j) {
                            if (j >= 0 && j < this.gridWidth) {
                                // Cells are row-major: index = row * gridWidth + column.
                                final int cellIndex = j * this.gridWidth + i;
                                this.spriteGrid[cellIndex] = atlasSprite;
                            }
                            else {
                                DisplayManager.logWarning(StringTable3.strings[~0x7d29 & 0x120e] + j + StringTable.strings[0x1ffe & 0x1fe] + atlasSprite.getIconName());
                            }
                        }
                    }
                    else {
                        DisplayManager.logWarning(StringTable3.strings[0x317 & ~0x6df8] + i + StringTable.strings[0x11ff & ~0x5c01] + atlasSprite.getIconName());
                    }
                }
            }
        }
    }
    
    public AtlasSprite getSpriteAt(final double texU, final double texV) {
        if (this.spriteGrid == null) {
            // Before any grid exists, every lookup returns null.
            return null;
        }
        // Uses the same UV-to-cell conversion as buildSpriteGrid; with 64 columns, u=0.3 falls in
        // column 19.
        final int cellX = (int)(texU / this.invGridWidth);
        final int cellIndex = (int)(texV / this.invGridHeight) * this.gridWidth + cellX;
        return (cellIndex >= 0 && cellIndex <= this.spriteGrid.length) ? this.spriteGrid[cellIndex] : null;
    }
    
    public ResourceLocation makeFrameLocation(final ResourceLocation resourceLocation, final int n) {
        // Paths with one of the two special prefixes get a suffix appended, with the frame number
        // in it when n>0. All other paths are formatted with the atlas name and path, plus n when
        // it is non-zero. The namespace is kept in every case.
        return this.isSpecialPath(resourceLocation) ? ((n == 0) ? new ResourceLocation(resourceLocation.getNamespace(), resourceLocation.getPath() + Strings2.strings[~0x28bc & 0x142]) : new ResourceLocation(resourceLocation.getNamespace(), resourceLocation.getPath() + StringTable3.strings[0x52cd & ~0x7dce] + n + Strings2.strings[~0x7cbd & 0x2152])) : ((n == 0) ? new ResourceLocation(resourceLocation.getNamespace(), String.format(StringTable3.strings[0x246 & ~0x7575], this.name, resourceLocation.getPath(), Strings2.strings[~0x3e15 & 0x1152])) : new ResourceLocation(resourceLocation.getNamespace(), String.format(StringTable3.strings[0x43f3 & 0xe03], this.name, resourceLocation.getPath(), n, Strings2.strings[0x9e2 & 0x635a])));
    }
    
    public AtlasSprite findSprite(final String s) {
        return (AtlasSprite)this.sprites.get(new ResourceLocation(s).toString());
    }
    
    public boolean registerSprite(final String s, final AtlasSprite atlasSprite) {
        // The first registration wins: a duplicate key returns false and keeps the existing
        // sprite. The key is used exactly as given, unlike getOrCreateSprite, which uses the
        // location's string form.
        if (this.sprites.containsKey(s)) {
            return false;
        }
        this.sprites.put(s, atlasSprite);
        // Only sprites without a bound frame get a new index, so a sprite that already has one
        // keeps it.
        if (atlasSprite.getBoundFrame() < 0) {
            atlasSprite.setBoundFrame(this.spriteCounter++);
        }
        return true;
    }
    
    private boolean isSpecialPath(final ResourceLocation resourceLocation) {
        return this.startsWithSpecialPrefix(resourceLocation.getPath());
    }
    
    private boolean startsWithSpecialPrefix(final String s) {
        // The prefix check ignores case.
        final String lowerCase = s.toLowerCase();
        return lowerCase.startsWith(Strings2.strings[0x20b7 & 0x40bf]) || lowerCase.startsWith(GameStringTable.strings[0x431c & 0x37d8]);
    }
    
    /**
     * Counts sprite widths, rounded up to a power of two, for sprites this atlas loads from files
     * (canReload false). It then walks the sizes in ascending order until the running count
     * exceeds percent of the total and returns the largest size seen, never less than 16. With 10
     * sprites at 16, 90 at 32 and percent 20, the threshold is 20: after 16 the count is 10, after
     * 32 it is 100, so the result is 32.
     */
    private int histogramMipLevel(final Map map, final ResourceProvider resourceProvider, final int percent) {
        final Map sizeCounts = new HashMap<>();
        for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            final AtlasSprite atlasSprite = (AtlasSprite)entry.getValue();
            final ResourceLocation resourceLocation = new ResourceLocation(atlasSprite.getIconName());
            final ResourceLocation frameLocation = this.makeFrameLocation(resourceLocation, 0);
            if (!atlasSprite.canReload(resourceProvider, resourceLocation)) {
                try {
                    final ResourceEntry resource = resourceProvider.getResource(frameLocation);
                    if (resource != null) {
                        final InputStream inputStream = resource.getInputStream();
                        if (inputStream != null) {
                            final Dimension dimension = ImageUtils.readImageDimensions(inputStream, GameStringTable.strings[0x33f3 & 0x43eb]);
                            if (dimension != null) {
                                final int size = MathHelper.roundUpToPowerOfTwo(dimension.width);
                                if (!sizeCounts.containsKey(size)) {
                                    sizeCounts.put(size, 1);
                                    continue;
                                }
                                final int count = (Integer)sizeCounts.get(size);
                                sizeCounts.put(size, count + 1);
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    // sprites whose size cannot be read are left out of the histogram
                }
            }
        }
        int total = 0;
        final Set sizes = sizeCounts.keySet();
        final Set sortedSizes = new TreeSet<>(sizes);
        for (final Integer size : (Set<Integer>)sortedSizes) {
            total += ((Integer)sizeCounts.get(size.intValue())).intValue();
        }
        int result = 16;
        int counted = 0;
        // Integer division truncates: a total of 7 at 20 percent gives a threshold of 1.
        final int threshold = total * percent / 100;
        for (final Integer size : (Set<Integer>)sortedSizes) {
            final int intValue = size;
            counted += ((Integer)sizeCounts.get(intValue)).intValue();
            // result starts at 16, so smaller sizes never lower it, and with no readable sprites
            // the method returns 16.
            if (intValue > result) {
                result = intValue;
            }
            if (counted > threshold) {
                return result;
            }
        }
        return result;
    }
    
    public AtlasSprite getOrCreateSprite(final ResourceLocation resourceLocation) {
        // Null is rejected with IllegalArgumentException. Otherwise the same location always
        // returns the same instance, created and numbered on first request.
        if (resourceLocation == null) {
            throw new IllegalArgumentException(StringTable3.strings[~0x4d4a & 0x204]);
        }
        AtlasSprite sprite = (AtlasSprite)this.sprites.get(resourceLocation.toString());
        if (sprite == null) {
            sprite = AtlasSprite.createSprite(resourceLocation);
            this.sprites.put(resourceLocation.toString(), sprite);
            if (sprite.getBoundFrame() < 0) {
                sprite.setBoundFrame(this.spriteCounter++);
            }
        }
        return sprite;
    }
    
    public SpriteAtlas(final String name, final TextureConsumer callback, final boolean animationsEnabled) {
        this.spriteGrid = null;
        this.gridWidth = -1;
        this.gridHeight = -1;
        this.invGridWidth = -1.0;
        this.invGridHeight = -1.0;
        // mipLevels is not set here and so starts at 0 (no mipmaps) until setMipLevels or
        // setMipmapLevels changes it.
        this.spriteCounter = 0;
        this.revision = 0;
        this.loadCount = 0;
        this.animatedSprites = Lists.newArrayList();
        this.sprites = Maps.newHashMap();
        this.stitchedSprites = Maps.newHashMap();
        this.missingSprite = new AtlasSprite(Strings2.strings[0xbee & 0x53aa]);
        this.name = name;
        this.callback = callback;
        this.animationsEnabled = (animationsEnabled && SpriteAtlas.animationAllowed);
    }
    
    @Override
    public void loadTexture(final ResourceProvider resourceProvider) {
        // The provider is stored in a static field of TextureUploader before any stitching
        // happens.
        TextureUploader.resourceLoader = resourceProvider;
        if (this.callback != null) {
            this.stitch(resourceProvider, this.callback);
        }
    }
    
    public boolean addSprite(final AtlasSprite atlasSprite) {
        return this.registerSprite(atlasSprite.getIconName(), atlasSprite);
    }
    
    public String getAtlasName() {
        return this.name;
    }
    
    /**
     * Expects stitch to have filled sprites and built the missing sprite at the current mipLevels.
     * Clears and refills stitchedSprites and animatedSprites.
     */
    public void loadSprites(final ResourceProvider resourceProvider) {
        DisplayManager.logMessage(StringTable3.strings[~0x5c00 & 0x1ed] + DisplayManager.hasExtraDisplay());
        if (DisplayManager.hasExtraDisplay()) {
            for (final AtlasSprite atlasSprite : (Collection<AtlasSprite>)this.stitchedSprites.values()) {
                atlasSprite.releaseTexture();
            }
        }
        TileConnector.reload(this);
        final int queryMaxTextureSize = GameClient2.queryMaxTextureSize();
        // The stitcher's width and height are both capped at the GL maximum texture size.
        final TextureStitcher textureStitcher = new TextureStitcher(queryMaxTextureSize, queryMaxTextureSize, true, 0, this.mipLevels);
        this.stitchedSprites.clear();
        this.animatedSprites.clear();
        // min tracks the smallest sprite side. min2 tracks the largest power of two that divides
        // every sprite side, starting from 2^mipLevels.
        int min = Integer.MAX_VALUE;
        final int computeTileSize = this.computeTileSize();
        int min2 = 1 << this.mipLevels;
        for (final Map.Entry entry : (Set<Map.Entry>)this.sprites.entrySet()) {
            final AtlasSprite atlasSprite = (AtlasSprite)entry.getValue();
            final ResourceLocation resourceLocation = new ResourceLocation(atlasSprite.getIconName());
            final ResourceLocation frameLocation = this.makeFrameLocation(resourceLocation, 0);
            // Sprites that canReload rejects are read here from their frame-0 file. For the rest,
            // a true result from canLoad skips the sprite entirely; otherwise it is stitched at
            // the size it already reports.
            if (!atlasSprite.canReload(resourceProvider, resourceLocation)) {
                try {
                    final ResourceEntry resource = resourceProvider.getResource(frameLocation);
                    // Slot 0 holds the base image and there is one further slot per mip level;
                    // only slot 0 and flagged extra frames are filled here.
                    final BufferedImage[] array = new BufferedImage[1 + this.mipLevels];
                    array[0] = TextureUtil.readImage(resource.getInputStream());
                    if (this.mipLevels > 0 && array != null) {
                        final int width = array[0].getWidth();
                        // With mipmaps on, the image is scaled to at least the tile size (16 for
                        // mipLevels 4). A width that was not a power of two is logged.
                        array[0] = ImageUtils.scaleToPowerOfTwo(array[0], computeTileSize);
                        final int width2 = array[0].getWidth();
                        if (!ImageUtils.isPowerOfTwo(width)) {
                            DisplayManager.logInfo(StringTable3.strings[0x29ee & 0x53ee] + atlasSprite.getIconName() + Strings2.strings[~0x7b24 & 0x29f2] + width + Strings2.strings[0x2bbf & 0x7bf] + width2);
                        }
                    }
                    final FlagList flagList = (FlagList)resource.getMeta(Strings2.strings[0x45b & ~0x1de4]);
                    if (flagList != null) {
                        final List<Integer> ids = flagList.getIds();
                        // Any flagged frame ids require power-of-two dimensions. Otherwise a
                        // RuntimeException is thrown, which the catch below turns into skipping
                        // the sprite.
                        if (!ids.isEmpty()) {
                            final int width3 = array[0].getWidth();
                            final int height = array[0].getHeight();
                            if (MathHelper.roundUpToPowerOfTwo(width3) != width3 || MathHelper.roundUpToPowerOfTwo(height) != height) {
                                throw new RuntimeException(StringTable3.strings[0x43ef & ~0x5210]);
                            }
                        }
                        for (final int intValue : ids) {
                            // Only ids from 1 to length-2 are read: with mipLevels 4 the array has
                            // 5 slots and ids 1 to 3 qualify. A failed read is logged and leaves
                            // its slot null.
                            if (intValue > 0 && intValue < array.length - 1 && array[intValue] == null) {
                                final ResourceLocation frameLocation2 = this.makeFrameLocation(resourceLocation, intValue);
                                try {
                                    if (false) {
                                        throw (IOException)null;
                                    }
                                    array[intValue] = TextureUtil.readImage(resourceProvider.getResource(frameLocation2).getInputStream());
                                }
                                catch (IOException ex) {
                                    SpriteAtlas.LOGGER.error(StringTable3.strings[0x15fc & ~0x3e0f], new Object[] { Integer.valueOf(intValue), frameLocation2, ex });
                                }
                            }
                        }
                    }
                    atlasSprite.setImages(array, (AnimationMetadata)resource.getMeta(GameStringTable.strings[0xa7f & 0x2f7]));
                }
                catch (RuntimeException ex2) {
                    SpriteAtlas.LOGGER.error(StringTable3.strings[0x7f5 & ~0x460c] + frameLocation, ex2);
                    continue;
                }
                catch (IOException ex3) {
                    SpriteAtlas.LOGGER.error(StringTable3.strings[~0x3c0d & 0x15f2] + frameLocation + Strings2.strings[0x66d6 & ~0x7f0c] + ex3.getClass().getName());
                    continue;
                }
                min = Math.min(min, Math.min(atlasSprite.getIconWidth(), atlasSprite.getIconHeight()));
                // lowestOneBit gives the largest power of two dividing a size: a 48×32 sprite
                // gives min(16, 32) = 16. Any smaller result lowers min2 and logs a warning.
                final int min3 = Math.min(Integer.lowestOneBit(atlasSprite.getIconWidth()), Integer.lowestOneBit(atlasSprite.getIconHeight()));
                if (min3 < min2) {
                    SpriteAtlas.LOGGER.warn(StringTable3.strings[0x1ff3 & 0x1fb], new Object[] { frameLocation, atlasSprite.getIconWidth(), atlasSprite.getIconHeight(), MathHelper.log2(min2), MathHelper.log2(min3) });
                    min2 = min3;
                }
                textureStitcher.addSprite(atlasSprite);
            }
            else {
                if (atlasSprite.canLoad(resourceProvider, resourceLocation)) {
                    continue;
                }
                min = Math.min(min, Math.min(atlasSprite.getIconWidth(), atlasSprite.getIconHeight()));
                textureStitcher.addSprite(atlasSprite);
            }
        }
        // The final level is log2 of the smaller of min and min2, clamped at 0. For example, min
        // 16 and min2 8 give 8, so level 3, and a requested 4 drops to 3.
        final int min4 = Math.min(min, min2);
        int gh;
        if ((gh = MathHelper.log2(min4)) < 0) {
            gh = 0;
        }
        if (gh < this.mipLevels) {
            SpriteAtlas.LOGGER.info(StringTable3.strings[0x21fc & 0x1f6], new Object[] { this.name, this.mipLevels, gh, min4 });
            this.mipLevels = gh;
        }
        // Mipmaps are generated for every registered sprite, skipped ones included. A failure
        // becomes a crash report with the sprite's name, size, extra detail and mip level.
        for (final AtlasSprite atlasSprite2 : (Collection<AtlasSprite>)this.sprites.values()) {
            try {
                atlasSprite2.uploadMipmaps(this.mipLevels);
            }
            catch (Throwable t) {
                final CrashReport fromThrowable = CrashReport.fromThrowable(t, StringTable3.strings[0x21f5 & ~0x6a02]);
                final CrashCategory section = fromThrowable.addSection(StringTable3.strings[0x19f6 & ~0x7c08]);
                section.addDetail(StringTable3.strings[0x1f7 & 0x13ff], new SpriteNameSupplier(this, atlasSprite2));
                section.addDetail(StringTable3.strings[0x1fb & ~0x4603], new SpriteSizeSupplier(this, atlasSprite2));
                section.addDetail(StringTable3.strings[0x5df9 & 0x21f9], new ReportCallable(this, atlasSprite2));
                section.addDetail(StringTable3.strings[0x1fe & 0x15fb], this.mipLevels);
                throw new ReportedException(fromThrowable);
            }
        }
        // The missing sprite is prepared at the final mip level and added last to the stitcher.
        this.missingSprite.uploadMipmaps(this.mipLevels);
        textureStitcher.addSprite(this.missingSprite);
        try {
            textureStitcher.stitch();
        }
        catch (CrashException ex4) {
            throw ex4;
        }
        SpriteAtlas.LOGGER.info(StringTable3.strings[0x3dfb & 0x1fb], new Object[] { textureStitcher.getCurrentWidth(), textureStitcher.getCurrentHeight(), this.name });
        // Texture storage for the final mip count and stitched size must exist before the
        // per-sprite uploads below.
        TextureUtil.allocateMipmapTexture(this.getGlTextureId(), this.mipLevels, textureStitcher.getCurrentWidth(), textureStitcher.getCurrentHeight());
        // A copy of the registry: each placed sprite is removed from it, so whatever remains was
        // skipped or not placed and gets the missing sprite's data below.
        final HashMap hashMap = Maps.newHashMap(this.sprites);
        for (final AtlasSprite atlasSprite3 : (List<AtlasSprite>)textureStitcher.getStitchedSprites()) {
            final String iconName = atlasSprite3.getIconName();
            hashMap.remove(iconName);
            this.stitchedSprites.put(iconName, atlasSprite3);
            try {
                TextureUtil.uploadMipmaps(atlasSprite3.getFrame(0), atlasSprite3.getIconWidth(), atlasSprite3.getIconHeight(), atlasSprite3.getOriginX(), atlasSprite3.getOriginY(), false, false);
            }
            catch (Throwable t2) {
                final CrashReport fromThrowable2 = CrashReport.fromThrowable(t2, StringTable3.strings[~0x6c03 & 0xdfc]);
                final CrashCategory section2 = fromThrowable2.addSection(StringTable3.strings[0x5fd & ~0x5e02]);
                section2.addDetail(StringTable3.strings[0x1dff & ~0x7e01], this.name);
                section2.addDetail(StringTable3.strings[0x5ff & ~0x7e00], atlasSprite3);
                throw new ReportedException(fromThrowable2);
            }
            if (!atlasSprite3.hasAnimation()) {
                continue;
            }
            // Only sprites with animation are ticked later.
            this.animatedSprites.add(atlasSprite3);
        }
        for (final AtlasSprite atlasSprite4 : (Collection<AtlasSprite>)hashMap.values()) {
            atlasSprite4.copyFrom(this.missingSprite);
        }
        // With the extra display, each stitched sprite records the atlas size and mip level. A
        // linked sprite gets the same values and has its frame 0 uploaded while the owner sprite's
        // texture is bound. Afterwards the block atlas is bound again.
        if (DisplayManager.hasExtraDisplay()) {
            final int currentWidth = textureStitcher.getCurrentWidth();
            final int currentHeight = textureStitcher.getCurrentHeight();
            for (final AtlasSprite atlasSprite5 : (List<AtlasSprite>)textureStitcher.getStitchedSprites()) {
                atlasSprite5.atlasWidth = currentWidth;
                atlasSprite5.atlasHeight = currentHeight;
                atlasSprite5.mipLevel = this.mipLevels;
                final AtlasSprite linkedSprite = atlasSprite5.linkedSprite;
                if (linkedSprite == null) {
                    continue;
                }
                linkedSprite.atlasWidth = currentWidth;
                linkedSprite.atlasHeight = currentHeight;
                linkedSprite.mipLevel = this.mipLevels;
                atlasSprite5.bindTexture();
                TextureUtil.uploadMipmaps(linkedSprite.getFrame(0), linkedSprite.getIconWidth(), linkedSprite.getIconHeight(), linkedSprite.getOriginX(), linkedSprite.getOriginY(), false, true);
            }
            DisplayManager.getGame().getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
        }
        // An optional debug dump, enabled by a system property. The atlas name goes through a
        // regex replacement before being used as the dump name.
        if (DisplayManager.equalsSafe(System.getProperty(StringTable3.strings[0x664 & ~0x6d6f]), StringTable.strings[0x12ea & ~0x5f17])) {
            TextureUtil.dumpTexture(this.name.replaceAll(Strings2.strings[~0x7cb9 & 7], GameStringTable.strings[0x1fd9 & ~0x7c24]), this.getGlTextureId(), this.mipLevels, textureStitcher.getCurrentWidth(), textureStitcher.getCurrentHeight());
        }
    }
    
    /**
     * Writes the same field as setMipmapLevels.
     */
    public void setMipLevels(final int mipLevels) {
        this.mipLevels = mipLevels;
    }
    
    @Override
    public void tick() {
        this.updateAnimations();
    }
    
    /**
     * Takes the width reached at 20 percent of sprites, rounds it up to a power of two and returns
     * its log2, never below 4. A histogram result of 64 gives 6, and 16 gives 4.
     */
    private int computeMipLevel(final Map map, final ResourceProvider resourceProvider) {
        int i = this.histogramMipLevel(map, resourceProvider, 20);
        if (i < 16) {
            i = 16;
        }
        final int gF = MathHelper.roundUpToPowerOfTwo(i);
        if (gF > 16) {
            DisplayManager.logInfo(StringTable3.strings[0x1225 & ~0x7dba] + gF);
        }
        int gH = MathHelper.log2(gF);
        if (gH < 4) {
            gH = 4;
        }
        return gH;
    }
    
    public int getSpriteCount() {
        return this.spriteCounter;
    }
    
    /**
     * First ticks each active animated sprite on the atlas texture. With the extra display it then
     * ticks linked sprites with their owner's texture bound. With the GL display active it also
     * ticks emissive companions on the blockY texture and normal companions on the blockZ texture.
     * The atlas texture is rebound after each switch so later draws use it.
     */
    public void updateAnimations() {
        if (DisplayManager.isGlDisplayActive()) {
            TextureUploader.boundTexture = this.getTextureData();
        }
        // These flags record whether any ticked sprite has an emissive companion (b) or a normal
        // companion (b2), so the companion textures are bound only when needed.
        boolean b = false;
        boolean b2 = false;
        TextureUtil.bindTextureId(this.getGlTextureId());
        for (final AtlasSprite atlasSprite : (List<AtlasSprite>)this.animatedSprites) {
            if (!this.isActiveSprite(atlasSprite)) {
                continue;
            }
            atlasSprite.tick();
            if (atlasSprite.emissiveSprite != null) {
                b = true;
            }
            if (atlasSprite.normalSprite == null) {
                continue;
            }
            b2 = true;
        }
        if (DisplayManager.hasExtraDisplay()) {
            for (final AtlasSprite atlasSprite2 : (List<AtlasSprite>)this.animatedSprites) {
                if (!this.isActiveSprite(atlasSprite2)) {
                    continue;
                }
                final AtlasSprite linkedSprite = atlasSprite2.linkedSprite;
                if (linkedSprite == null) {
                    continue;
                }
                // Slots 16 and 7 copy their frame index to the companion so both stay in step;
                // other companions advance on their own.
                if (atlasSprite2 == ImageUtils.textureSlot16 || atlasSprite2 == ImageUtils.textureSlot7) {
                    linkedSprite.frameIndex = atlasSprite2.frameIndex;
                }
                atlasSprite2.bindTexture();
                linkedSprite.tick();
            }
            TextureUtil.bindTextureId(this.getGlTextureId());
        }
        if (DisplayManager.isGlDisplayActive()) {
            if (b) {
                TextureUtil.bindTextureId(this.getTextureData().blockY);
                for (final AtlasSprite atlasSprite3 : (List<AtlasSprite>)this.animatedSprites) {
                    if (atlasSprite3.emissiveSprite == null) {
                        continue;
                    }
                    if (!this.isActiveSprite(atlasSprite3)) {
                        continue;
                    }
                    if (atlasSprite3 == ImageUtils.textureSlot16 || atlasSprite3 == ImageUtils.textureSlot7) {
                        atlasSprite3.emissiveSprite.frameIndex = atlasSprite3.frameIndex;
                    }
                    atlasSprite3.emissiveSprite.tick();
                }
            }
            if (b2) {
                TextureUtil.bindTextureId(this.getTextureData().blockZ);
                for (final AtlasSprite atlasSprite4 : (List<AtlasSprite>)this.animatedSprites) {
                    if (atlasSprite4.normalSprite == null) {
                        continue;
                    }
                    if (!this.isActiveSprite(atlasSprite4)) {
                        continue;
                    }
                    if (atlasSprite4 == ImageUtils.textureSlot16 || atlasSprite4 == ImageUtils.textureSlot7) {
                        atlasSprite4.normalSprite.frameIndex = atlasSprite4.frameIndex;
                    }
                    atlasSprite4.normalSprite.tick();
                }
            }
            if (b || b2) {
                TextureUtil.bindTextureId(this.getGlTextureId());
            }
        }
        if (DisplayManager.isGlDisplayActive()) {
            TextureUploader.boundTexture = null;
        }
    }
    
    private int[] createMissingImage(final int n) {
        // Writes the fixed 16×16 missing-texture pattern, then scales it to n×n. The result is n*n
        // ARGB pixels in row-major order.
        final BufferedImage bufferedImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        bufferedImage.setRGB(0, 0, 16, 16, TextureUtil.missingTexturePixels, 0, 16);
        final BufferedImage bufferedImage2 = ImageUtils.scaleToPowerOfTwo(bufferedImage, n);
        final int[] array = new int[n * n];
        bufferedImage2.getRGB(0, 0, n, n, array, 0, n);
        return array;
    }
    
    /**
     * Builds a square missing sprite of tile size with only level 0 filled; loadSprites generates
     * its mipmaps. It takes the next bound-frame index after all callback registrations.
     */
    private void addMissingSprite() {
        final int computeTileSize = this.computeTileSize();
        final int[] array = this.createMissingImage(computeTileSize);
        this.missingSprite.setWidth(computeTileSize);
        this.missingSprite.setHeight(computeTileSize);
        final int[][] array2 = new int[this.mipLevels + 1][];
        array2[0] = array;
        this.missingSprite.setFrames(Lists.newArrayList(new int[][][] { array2 }));
        this.missingSprite.setBoundFrame(this.spriteCounter++);
    }
    
    private int computeTileSize() {
        // Returns 2^mipLevels, but never less than 8: mipLevels 0 gives 8 and mipLevels 4 gives
        // 16.
        int n = 1 << this.mipLevels;
        if (n < 8) {
            n = 8;
        }
        return n;
    }
    
    /**
     * Order matters. The registry is cleared and the counter reset before the callback registers
     * sprites. A requested mipLevels of 4 or more is replaced by the size-based level before
     * addMissingSprite uses it for the tile size. The old GL id is released before loadSprites
     * uploads into a fresh texture.
     */
    public void stitch(final ResourceProvider resourceProvider, final TextureConsumer textureConsumer) {
        this.sprites.clear();
        this.spriteCounter = 0;
        textureConsumer.accept(this);
        if (this.mipLevels >= 4) {
            this.mipLevels = this.computeMipLevel(this.sprites, resourceProvider);
            DisplayManager.logInfo(StringTable3.strings[~0x7612 & 0x1ee] + this.mipLevels);
        }
        this.addMissingSprite();
        this.releaseGlId();
        this.loadSprites(resourceProvider);
    }

    /** The mipmap levels the next stitch builds (the options' mipmap setting); lowered there if the sprites are too small. */
    public void setMipmapLevels(int levels) {
        this.mipLevels = levels;
    }
}
