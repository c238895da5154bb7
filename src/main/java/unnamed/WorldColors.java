/*
 * Loads optional colour-customisation resources (properties files and colour-map images) into
 * static fields and answers colour queries from rendering code, falling back to the caller's value
 * or to -1 whenever nothing is configured. reset() clears every field and loads the biome map.
 * When DisplayManager.isAnisotropic() holds, it goes on to load the single-purpose maps, the
 * per-level light maps, the override properties file and finally the per-block map table, which
 * depends on the properties file having been read first. Integer colours are packed 0xRRGGBB, with
 * -1 meaning unset, and lookup tables are pre-filled with -1 for missing entries. The query
 * methods (getQuadColor, getBlockColor, fillLightTable and the fog and particle helpers) only read
 * this shared state, except applyLightTable, which rewrites MapColor.VALUES in place.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class WorldColors
{
    /**
     * Passed to every ColorMap this class constructs. reset() sets it to a default and then
     * replaces it with a value that must appear in ColorMap.MODE_NAMES, before any map is loaded.
     */
    private static String colorMapLocation;

    /**
     * These four package-visible maps all take part in updateUseDefaultColors: if any one of them
     * is loaded, the resolver fallback in getQuadColor stays active.
     */
    static ColorMap biomeColorMap;
    static ColorMap pathColorMap;
    static ColorMap skyFogColorMap;
    static ColorMap lavaColorMap;
    static ColorMap endPortalColorMap;
    /**
     * Maps built from prefixed keys in the properties file. loadColorMaps appends them to
     * colorMapsByBlock after the file-based maps.
     */
    private static ColorMap[] colorMapProperties;
    /**
     * Indexed by AbstractState.getBlockId(); each non-null slot lists candidate maps that
     * getColorMapFor tries in order, and null slots mean no map for that id.
     */
    private static ColorMap[][] colorMapsByBlock;
    private static ColorMap waterColorMap;
    /**
     * Each averaged-colour path (water, vanilla fog, fog) has its own final ColorMixer, created
     * once in the static initialiser.
     */
    private static final ColorMixer waterMixer;
    private static ColorMap vanillaFogColorMap;
    private static final ColorMixer fogMixer;
    private static ColorMap fogColorMap;
    private static final ColorMixer colorMixer;
    private static ColorMap grassColorMap;
    private static ColorMap foliageColorMap;
    private static ColorMap portalColorMap;
    private static ColorMap enchantColorMap;
    private static ColorMap redstoneColorMap;
    private static ColorMap xpOrbColorMap;
    /**
     * Indexed by dimension id minus mapMinLevel, with null gaps for levels that have no usable
     * image.
     */
    private static ColorMap[] lightMaps = null;
    private static int mapMinLevel;
    /**
     * Scratch rows of 16 RGB triples that fillLightTable overwrites on each call: sky-level
     * colours here, block-level colours in tintTable.
     */
    private static final float[][] blendRowBuffer = new float[16][3];
    private static final float[][] tintTable = new float[16][3];

    /**
     * These packed colours use -1 for unset. parseHexColor masks to 24 bits, so any configured
     * value is 0 or more.
     */
    private static int swampColorValue;
    private static int fogColorValue;
    private static int defaultOverworldColor;
    private static int skyColorValue;
    private static int skyOverrideValue;
    private static int waterColorValue;
    /**
     * Null when unset; otherwise the configured colour as 0..1 floats.
     */
    private static Vec3 underwaterFogColor;
    private static Vec3 fogColorOverride;
    private static Vec3 skyColorOverride;
    /**
     * Indexed by the entity id that parseBlockName resolves, and read by getItemTint with the item
     * damage as index.
     */
    private static int[] skyLightTable;
    private static int[] blockLightTable;
    /**
     * Both tables are indexed by DyeColor ordinal, with null rows for colours not configured.
     */
    private static float[][] fogColorTable2;
    private static float[][] fogColorTable;
    /**
     * Fixed at 32 slots by loadIndexedColors.
     */
    private static int[] lightLevelTable;
    /**
     * Snapshot of the original MapColor rgb values, taken before the first override. reset() never
     * clears it, so it keeps the originals across reloads.
     */
    private static int[] lightTableCopy;
    /**
     * Indexed by StatusEffect2 id and read through getBlockLightValue.
     */
    private static int[] blockColorTable;

    /**
     * When true, getQuadColor returns -1 instead of consulting the built-in resolvers.
     */
    private static boolean useDefaultColors;
    private static final BlockState defaultBlockPosState;
    public static final Random random;
    private static final BlockState defaultBlockState;
    private static final ColorResolver overworldColorSampler;
    private static final ColorResolver netherColorSampler;
    private static final ColorResolver endColorSampler;
    private static final ColorResolver sampler2;
    private static final ColorResolver defaultColorSampler;

    /**
     * Missing resource: returns with every field as reset left it. Otherwise it fills the override
     * values and tables from the properties. Keys that are absent or invalid leave -1 or null.
     */
    private static void loadColorProperties(String colorPath) {
        try {
            final InputStream inputStream = DisplayManager.openResourceStream(new ResourceLocation(colorPath));
            if (inputStream == null) {
                return;
            }
            logInfo(ColorStrings.strings[0x53eb & ~0x7e22] + colorPath);
            final Properties properties = new Properties();
            properties.load(inputStream);
            inputStream.close();
            // Of the two candidate keys, the first one whose value parses wins.
            swampColorValue = getFirstProperty(properties, new String[] { ClassNameTable.strings[0x133e & ~0x70c7], ClassNameTable.strings[~0x50c2 & 0x4379] });
            fogColorValue = getColorFromProperty(properties, ClassNameTable.strings[0x333a & ~0x7440]);
            defaultOverworldColor = getColorFromProperty(properties, ClassNameTable.strings[0x433f & 0x37b]);
            skyColorValue = getColorFromProperty(properties, ClassNameTable.strings[0x133d & 0x6f3c]);
            skyOverrideValue = getColorFromProperty(properties, ClassNameTable.strings[0x433d & 0x233d]);
            waterColorValue = getColorFromProperty(properties, ClassNameTable.strings[0x37f & 0x433e]);
            underwaterFogColor = parseColorProperty(properties, ClassNameTable.strings[0x33f & 0x733f]);
            fogColorOverride = parseColorProperty(properties, ClassNameTable.strings[~0x7c1e & 0x1f58]);
            skyColorOverride = parseColorProperty(properties, ClassNameTable.strings[0xb61 & 0x53d1]);
            colorMapProperties = loadTintSources(properties, colorPath);
            skyLightTable = loadIndexedColorList(properties, ClassNameTable.strings[0x174b & 0x43f2], ClassNameTable.strings[0x763 & 0x4343]);
            blockLightTable = loadIndexedColorList(properties, ClassNameTable.strings[0x374 & 0x3cc], ClassNameTable.strings[0x3c5 & 0x1b45]);
            fogColorTable2 = loadFogColors(properties, ClassNameTable.strings[0x346 & ~0x28a8], ClassNameTable.strings[0xb57 & 0x36f]);
            fogColorTable = loadFogColors(properties, ClassNameTable.strings[0x274d & ~0x74b7], Captions.strings[0x63fc & ~0x7a82]);
            lightLevelTable = loadIndexedColors(properties, ClassNameTable.strings[0x749 & 0xb6d], LocaleStrings.strings[0x28f1 & 0x45e1]);
            // These colours go straight into MapColor.VALUES instead of a field, so they change
            // the shared MapColor objects.
            final int[] potionColors = loadBlockColors(properties, ClassNameTable.strings[0xb5a & 0x27ce], ClassNameTable.strings[0x5b6b & 0x34b]);
            if (potionColors != null) {
                // The snapshot is taken only once, so a second load cannot capture colours that an
                // earlier load already overrode as if they were the originals.
                if (lightTableCopy == null) {
                    lightTableCopy = buildLightTable();
                }
                applyLightTable(potionColors);
            }
            blockColorTable = loadPotionColors(properties, ClassNameTable.strings[0x7cc & ~0x3c82], Strings.strings[0xc & 0x600a]);
        }
        catch (FileNotFoundException ex) {}
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if none of the four maps loaded and both display flags are on. reset() calls this
     * twice, because the maps that decide it load between the two calls.
     */
    public static void updateUseDefaultColors() {
        useDefaultColors = (skyFogColorMap == null && pathColorMap == null && endPortalColorMap == null && lavaColorMap == null && DisplayManager.isSwampColors() && DisplayManager.isSmoothBiomes());
    }

    /**
     * Order matters here. Fields are cleared and MapColor is restored first. The map location is
     * chosen before any map loads. The properties file loads before loadColorMaps, which merges
     * colorMapProperties.
     */
    public static void reset() {
        WorldColors.colorMapLocation = Lang.strings[0x13f & ~0x5644];
        biomeColorMap = null;
        skyFogColorMap = null;
        pathColorMap = null;
        endPortalColorMap = null;
        lavaColorMap = null;
        waterColorMap = null;
        vanillaFogColorMap = null;
        fogColorMap = null;
        redstoneColorMap = null;
        foliageColorMap = null;
        portalColorMap = null;
        xpOrbColorMap = null;
        lightMaps = null;
        swampColorValue = -1;
        fogColorValue = -1;
        defaultOverworldColor = -1;
        skyColorValue = -1;
        skyOverrideValue = -1;
        waterColorValue = -1;
        underwaterFogColor = null;
        fogColorOverride = null;
        skyColorOverride = null;
        colorMapProperties = null;
        colorMapsByBlock = null;
        useDefaultColors = true;
        skyLightTable = null;
        blockLightTable = null;
        fogColorTable2 = null;
        fogColorTable = null;
        lightLevelTable = null;
        // Writes the original MapColor colours back. A null snapshot (no override has ever been
        // applied) makes this a no-op.
        applyLightTable(WorldColors.lightTableCopy);
        blockColorTable = null;
        ExpressionEvaluator.clearCache();
        // Falls back to the default passed as the last argument if the file or key is missing or
        // the value is not in ColorMap.MODE_NAMES.
        WorldColors.colorMapLocation = loadChoiceProperty(ColorStrings.strings[0x1e2 & ~0x2a10], ClassNameTable.strings[0x718 & ~0x6cc5], ColorMap.MODE_NAMES, Lang.strings[~0x7ec0 & 0x453b]);
        final String s = ClassNameTable.strings[0x319 & 0x759];
        // The biome map is the one map that loads whether or not the isAnisotropic() branch below
        // runs.
        WorldColors.biomeColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x43be & 0x271a], ClassNameTable.strings[0x2b9b & ~0x3ca0] }, 256, 256);
        updateUseDefaultColors();
        if (DisplayManager.isAnisotropic()) {
            WorldColors.pathColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x431c & 0x275c], ClassNameTable.strings[0x31d & 0x431f] }, 256, 256);
            WorldColors.skyFogColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x31e & ~0x4ce0], ClassNameTable.strings[~0x7ca0 & 0x31f] }, 256, 256);
            WorldColors.endPortalColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x320 & ~0x7c0e], ClassNameTable.strings[~0x7cc4 & 0xb21] }, 256, 256);
            WorldColors.lavaColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[~0x70c5 & 0x33a6], ClassNameTable.strings[0x4323 & 0xb27] }, 256, 256);
            WorldColors.waterColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x1b24 & 0x3a5], ClassNameTable.strings[0x532d & 0x327] }, 256, 256);
            WorldColors.vanillaFogColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x3e7 & 0x326], ClassNameTable.strings[0x4337 & ~0x6cd0] }, 256, 256);
            WorldColors.fogColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x4329 & 0xfee], ClassNameTable.strings[~0x30d6 & 0x1329] }, 256, 256);
            // 16 pixels wide, matching redstone power levels 0 to 15 as read by getEnchantLevel.
            WorldColors.redstoneColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x3ba & 0x3b2a], ClassNameTable.strings[0x3eb & ~0x4cd4] }, 16, 1);
            WorldColors.foliageColorMap = loadColorMap(s + ClassNameTable.strings[~0x30d3 & 0x13ec], -1, -1);
            // 8 by 1, indexed by getBlockMapColor with the block's cached slot.
            WorldColors.portalColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0x436d & 0x32d], ClassNameTable.strings[0xb6e & 0x23be] }, 8, 1);
            WorldColors.grassColorMap = loadColorMap(s + ClassNameTable.strings[~0x5cc0 & 0x476f], 8, 1);
            WorldColors.enchantColorMap = loadColorMap(s + ClassNameTable.strings[0x2b70 & ~0x7c4b], 8, 1);
            WorldColors.xpOrbColorMap = loadFirstColorMap(s, new String[] { ClassNameTable.strings[0xb31 & ~0x3cc6], ClassNameTable.strings[0x13f2 & ~0x78c1] }, -1, -1);
            // Light maps arrive as an array plus the lowest level number, which fillLightTable
            // subtracts from the dimension id.
            final Pair<ColorMap[], Integer> loadMapsByLevel = loadMapsByLevel();
            WorldColors.lightMaps = loadMapsByLevel.getLeft();
            WorldColors.mapMinLevel = (int)loadMapsByLevel.getRight();
            loadColorProperties(ColorStrings.strings[0x9e6 & ~0x7e0d]);
            // Needs colorMapProperties from the line above, so these two steps cannot swap.
            WorldColors.colorMapsByBlock = loadColorMaps(new String[] { s + ClassNameTable.strings[~0x1ccc & 0x1337], s + ColorStrings.strings[0x27cc & ~0x7411] }, WorldColors.colorMapProperties, 256, 256);
            updateUseDefaultColors();
        }
    }

    /**
     * Each property whose key starts with the prefix names an image path after the prefix,
     * resolved against the properties file's folder. Its value is a list of IdFilter specs that
     * the loaded map takes as sources. Returns null when no map both loads and has at least one
     * filter.
     */
    private static ColorMap[] loadTintSources(final Properties properties, final String s) {
        final List list = new ArrayList<Object>();
        final String prefix = ClassNameTable.strings[0x35d & ~0x78b2];
        final Map<Object, String> map = new HashMap<Object, String>();
        for (final Object next : properties.keySet()) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(prefix)) {
                continue;
            }
            map.put(next, property);
        }
        // Copies the matching keys to an array before the loop; the list order therefore follows
        // HashMap iteration and is unspecified.
        for (final Object next2 : map.keySet().toArray(new String[0])) {
            final String property2 = properties.getProperty((String)next2);
            logInfo(ClassNameTable.strings[0x76e & 0x4bce] + (String)next2 + Labels.strings[0x3a3 & 0x33a7] + property2);
            final String resolveResourcePath = ImageUtils.resolveResourcePath(((String)next2).substring(prefix.length()), ImageUtils.getParentPath(s));
            final ColorMap loadColorMap = loadColorMap(resolveResourcePath, 256, 256);
            if (loadColorMap == null) {
                logWarning(ClassNameTable.strings[0x236f & ~0x7ca0] + resolveResourcePath);
            }
            else {
                final IdFilter[] parseSpecList = new ArgumentParser(ClassNameTable.strings[0x356 & ~0x242f]).parseSpecList(property2);
                // A map with no parsable filter is dropped, so it never reaches colorMapsByBlock.
                if (parseSpecList == null || parseSpecList.length <= 0) {
                    logWarning(ClassNameTable.strings[0x3db & 0x1f55] + property2);
                }
                else {
                    for (final IdFilter source : parseSpecList) {
                        loadColorMap.addSource(source);
                    }
                    list.add(loadColorMap);
                }
            }
        }
        if (list.size() <= 0) {
            return null;
        }
        return (ColorMap[]) list.toArray(new ColorMap[0]);
    }

    /**
     * Lists resources between a fixed prefix and suffix and parses the middle text as an integer
     * level. It builds an array spanning the lowest to the highest level, with null wherever no
     * usable image exists. Example: levels -1, 0 and 3 give length 5 with min -1, so level 0 sits
     * at index 1 and indexes 2 and 3 are null.
     */
    private static Pair<ColorMap[], Integer> loadMapsByLevel() {
        final String prefix = ClassNameTable.strings[~0x64ca & 0x673f];
        final String suffix = Lang.strings[0x51c6 & 0x342];
        final String[] listSingle = ResourceLister.listSingle(prefix, suffix);
        final HashMap hashMap = new HashMap();
        for (int i = 0; i < listSingle.length; ++i) {
            final String s = listSingle[i];
            final String replacePair = TextUtils2.replacePair(s, prefix, suffix);
            // Integer.MIN_VALUE marks a middle part that is not a number. Two names that parse to
            // the same level keep only the later one from the listing.
            final int intOr = DisplayManager.parseIntOr(replacePair, Integer.MIN_VALUE);
            if (intOr == Integer.MIN_VALUE) {
                logWarning(ClassNameTable.strings[0x336 & ~0x3809] + replacePair + Labels.strings[0x11dc & 0x5cc] + s);
            }
            else {
                hashMap.put(intOr, s);
            }
        }
        final Integer[] array = (Integer[])hashMap.keySet().toArray(new Integer[0]);
        Arrays.sort(array);
        if (array.length <= 0) {
            // No levels: the caller gets a null array, so fillLightTable returns false early.
            return new ImmutablePair<ColorMap[], Integer>(null, 0);
        }
        final int intValue = array[0];
        final int intValue2 = array[array.length - 1];
        final ColorMap[] array2 = new ColorMap[intValue2 - intValue + 1];
        for (int j = 0; j < array.length; ++j) {
            final Integer n = array[j];
            final String s2 = (String)hashMap.get(n);
            final ColorMap loadColorMap = loadColorMap(s2, -1, -1);
            if (loadColorMap != null) {
                // Images narrower than 16 pixels cannot supply the 16 columns sampled per row, so
                // they are skipped with a warning.
                if (loadColorMap.getWidth() < 16) {
                    logWarning(ClassNameTable.strings[~0x10c8 & 0x377] + loadColorMap.getWidth() + Labels.strings[0xfdc & 0x1cc] + s2);
                }
                else {
                    array2[n - intValue] = loadColorMap;
                }
            }
        }
        return new ImmutablePair<ColorMap[], Integer>(array2, intValue);
    }

    /**
     * Builds a ColorMap from each listed properties file using the given default size, then files
     * it under every index it declares. Maps from the override properties are appended after that.
     * Sorting the names fixes the order, and since the file-based maps are added first,
     * getColorMapFor's first-match lookup prefers them.
     */
    private static ColorMap[][] loadColorMaps(final String[] array, final ColorMap[] array2, final int n, final int n2) {
        final String[] listResources = ResourceLister.listResources(array, new String[] { ColorStrings.strings[0x15fb & ~0x5e07] });
        Arrays.sort(listResources);
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final String str : listResources) {
            logInfo(ClassNameTable.strings[0x73d7 & 0x37a] + str);
            try {
                final InputStream openResourceStream = DisplayManager.openResourceStream(new ResourceLocation(Exceptions.strings[0x46ef & 0x225f], str));
                if (openResourceStream == null) {
                    logWarning(ColorStrings.strings[0x13ff & 0xbdf] + str);
                }
                else {
                    final Properties properties = new Properties();
                    properties.load(openResourceStream);
                    final ColorMap colorMap = new ColorMap(properties, str, n, n2, WorldColors.colorMapLocation);
                    // A map that fails to load its image or to resolve its sources is skipped
                    // entirely.
                    if (!colorMap.load(str) || !colorMap.ensureSources(str)) {
                        continue;
                    }
                    addAllIndexes(colorMap, list);
                }
            }
            catch (FileNotFoundException ex) {
                logWarning(ColorStrings.strings[0x53ff & 0x7df] + str);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (array2 != null) {
            for (final ColorMap colorMap2 : array2) {
                addAllIndexes(colorMap2, list);
            }
        }
        // Null rather than an empty array, so getQuadColor skips the per-block stage.
        if (list.size() <= 0) {
            return null;
        }
        return toColorMapArray(list);
    }

    /**
     * Reads keys of the form prefix plus a number from 0 to 31 with hex values. Example:
     * prefix+"5" = "ff0000" stores 0xFF0000 at index 5. Bad numbers, out-of-range numbers and bad
     * hex values are warned about and skipped. Returns null when no entry is valid.
     */
    private static int[] loadIndexedColors(final Properties properties, final String s, final String s2) {
        final int[] array = new int[32];
        Arrays.fill(array, -1);
        int n = 0;
        for (final Object next : properties.keySet()) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(s)) {
                continue;
            }
            final int intOr = DisplayManager.parseIntOr(TextUtils2.removePrefix((String)next, s), -1);
            final int hexColor = parseHexColor(property);
            if (intOr < 0 || intOr >= array.length || hexColor < 0) {
                logWarning(ClassNameTable.strings[0x1fd4 & 0x354] + next + Labels.strings[~0x6c4c & 0x7a3] + property);
            }
            else {
                array[intOr] = hexColor;
                ++n;
            }
        }
        if (n <= 0) {
            return null;
        }
        logInfo(s2 + ClassNameTable.strings[0x6bd9 & 0x135b] + n);
        return array;
    }

    /**
     * Same scheme as loadIndexedColors, keyed by map color name and sized to MapColor.VALUES.
     * Names that getBlockIdFromName does not recognise are warned about and skipped.
     */
    private static int[] loadBlockColors(final Properties properties, final String s, final String s2) {
        // Index i corresponds to MapColor.VALUES[i], which lets applyLightTable copy entries
        // position by position.
        final int[] array = new int[MapColor.VALUES.length];
        Arrays.fill(array, -1);
        int n = 0;
        for (final Object next : properties.keySet()) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(s)) {
                continue;
            }
            final int blockIdFromName = getBlockIdFromName(TextUtils2.removePrefix((String)next, s));
            final int hexColor = parseHexColor(property);
            if (blockIdFromName < 0 || blockIdFromName >= array.length || hexColor < 0) {
                logWarning(ClassNameTable.strings[0x13d6 & 0x35c] + next + Labels.strings[0x1fa3 & 0x3a3] + property);
            }
            else {
                array[blockIdFromName] = hexColor;
                ++n;
            }
        }
        if (n <= 0) {
            return null;
        }
        logInfo(s2 + ClassNameTable.strings[0x4359 & 0x3779] + n);
        return array;
    }

    /**
     * Returns the MapColor index for a recognised name, or -1; three of the colors accept
     * either of two names.
     */
    private static int getBlockIdFromName(final String s) {
        if (s == null) {
            return -1;
        }
        if (s.equals(Labels.strings[~0x6728 & 0x47b7])) {
            return MapColor.NONE.index;
        }
        if (s.equals(Labels.strings[0x1498 & 0x29b8])) {
            return MapColor.GRASS.index;
        }
        if (s.equals(Lang.strings[0x2eb & 0x73e9])) {
            return MapColor.SAND.index;
        }
        if (s.equals(Labels.strings[~0x6f28 & 0x21c1])) {
            return MapColor.WOOL.index;
        }
        if (s.equals(Labels.strings[~0x6a2d & 0x8f7])) {
            return MapColor.FIRE.index;
        }
        if (s.equals(Labels.strings[0x6904 & 0x7a5])) {
            return MapColor.ICE.index;
        }
        if (s.equals(Labels.strings[0x1399 & 0xe18])) {
            return MapColor.METAL.index;
        }
        if (s.equals(ClassNameTable.strings[0x1b5b & ~0x7ca4])) {
            return MapColor.PLANT.index;
        }
        if (s.equals(Labels.strings[0x996 & 0x2126])) {
            return MapColor.CLAY.index;
        }
        if (s.equals(Lang.strings[0x525e & 0x7b7])) {
            return MapColor.DIRT.index;
        }
        if (s.equals(Lang.strings[0x46de & 0x2d6])) {
            return MapColor.STONE.index;
        }
        if (s.equals(Labels.strings[0x489f & 0x24ff])) {
            return MapColor.WATER.index;
        }
        if (s.equals(Labels.strings[0x10fa & 0x49e])) {
            return MapColor.WOOD.index;
        }
        if (s.equals(Captions.strings[0xa6c & 0x76e])) {
            return MapColor.QUARTZ.index;
        }
        if (s.equals(Labels.strings[~0x4da5 & 0x79e])) {
            return MapColor.GOLD.index;
        }
        if (s.equals(Labels.strings[0x123d & 0xa1e])) {
            return MapColor.DIAMOND.index;
        }
        if (s.equals(ClassNameTable.strings[0x3de & 0x2b7c])) {
            return MapColor.LAPIS.index;
        }
        if (s.equals(Captions.strings[~0x7598 & 0x2e1])) {
            return MapColor.EMERALD.index;
        }
        if (s.equals(Lang.strings[0x33b & ~0x2124])) {
            return MapColor.PODZOL.index;
        }
        if (s.equals(Labels.strings[0x11b & ~0x5ef0])) {
            return MapColor.NETHER.index;
        }
        if (s.equals(Lang.strings[0x11e2 & 0xca7]) || s.equals(ColorStrings.strings[0x1a98 & ~0x1d96])) {
            return MapColor.SNOW.index;
        }
        if (s.equals(ClassNameTable.strings[0x35f & ~0xc02]) || s.equals(ColorStrings.strings[0x709 & 0x425d])) {
            return MapColor.MAGENTA.index;
        }
        if (s.equals(ColorStrings.strings[~0x7cf5 & 0x2a2a])) {
            return MapColor.LIGHT_BLUE.index;
        }
        if (s.equals(ColorStrings.strings[0x25f & 0x362b]) || s.equals(ClassNameTable.strings[0x2bf & 0x46b2])) {
            return MapColor.ORANGE.index;
        }
        if (s.equals(ColorStrings.strings[0x633d & ~0x6d73])) {
            return MapColor.YELLOW.index;
        }
        if (s.equals(ColorStrings.strings[0x2f2d & ~0x6de2])) {
            return MapColor.LIME.index;
        }
        if (s.equals(ColorStrings.strings[0x1a8e & ~0x7db0])) {
            return MapColor.PINK.index;
        }
        if (s.equals(ColorStrings.strings[0x121f & 0x220f])) {
            return MapColor.GRAY.index;
        }
        if (s.equals(ColorStrings.strings[0x5734 & 0xa10])) {
            return MapColor.LIGHT_GRAY.index;
        }
        if (s.equals(ColorStrings.strings[0x219 & ~0x7d28])) {
            return MapColor.CYAN.index;
        }
        if (s.equals(ColorStrings.strings[0x4693 & 0x2a36])) {
            return MapColor.PURPLE.index;
        }
        if (s.equals(ColorStrings.strings[0x617 & 0x3313])) {
            return MapColor.BLUE.index;
        }
        if (s.equals(ColorStrings.strings[0x336 & ~0x396b])) {
            return MapColor.BROWN.index;
        }
        if (s.equals(ColorStrings.strings[~0x7dea & 0x6a5d])) {
            return MapColor.GREEN.index;
        }
        if (s.equals(ColorStrings.strings[0x121f & 0x796])) {
            return MapColor.RED.index;
        }
        if (s.equals(ColorStrings.strings[0x2237 & 0x1a17])) {
            return MapColor.BLACK.index;
        }
        return -1;
    }

    /**
     * Accepts a name only if it resolves to an id and that id's registered name matches the input
     * according to DisplayManager.isEqual. Otherwise returns -1.
     */
    private static int parseBlockName(final String s) {
        if (s == null) {
            return -1;
        }
        final int id = EntityRegistry.getIdByName(s);
        if (id < 0) {
            return -1;
        }
        if (!DisplayManager.isEqual(s, EntityRegistry.getNameById(id))) {
            return -1;
        }
        return id;
    }

    /**
     * One fixed name maps to 0. Any other name is matched by a linear scan of StatusEffect2.byId,
     * first match wins, and -1 is returned if nothing matches.
     */
    private static int getBlockIdByName(final String s) {
        if (s.equals(ClassNameTable.strings[0x4bfe & 0x235a])) {
            return 0;
        }
        for (final StatusEffect2 potion : StatusEffect2.byId) {
            if (potion != null && potion.getName().equals(s)) {
                return potion.getId();
            }
        }
        return -1;
    }

    /**
     * Same -1-filled scheme as loadIndexedColors, but sized to StatusEffect2.byId and indexed by
     * its ids. The result becomes blockColorTable.
     */
    private static int[] loadPotionColors(final Properties properties, final String s, final String s2) {
        final int[] array = new int[StatusEffect2.byId.length];
        Arrays.fill(array, -1);
        int n = 0;
        for (final Object next : properties.keySet()) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(s)) {
                continue;
            }
            final int blockIdByName = getBlockIdByName((String)next);
            final int hexColor = parseHexColor(property);
            if (blockIdByName < 0 || blockIdByName >= array.length || hexColor < 0) {
                logWarning(ClassNameTable.strings[~0x74a9 & 0x7754] + next + Labels.strings[~0x345c & 0x3ab] + property);
            }
            else {
                array[blockIdByName] = hexColor;
                ++n;
            }
        }
        if (n <= 0) {
            return null;
        }
        logInfo(s2 + ClassNameTable.strings[0x4359 & 0x2b7b] + n);
        return array;
    }

    /**
     * The list grows on demand, padded with -1, up to the highest valid id. Example: ids 3 and 7
     * give a length-8 array in which 0-2 and 4-6 are -1. Entries with an unresolvable name or bad
     * hex are skipped.
     */
    private static int[] loadIndexedColorList(final Properties properties, final String s, final String str) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final Set<Object> keySet = properties.keySet();
        int n = 0;
        for (final Object next : keySet) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(s)) {
                continue;
            }
            final int parseBlockName = parseBlockName(TextUtils2.removePrefix((String)next, s));
            final int hexColor = parseHexColor(property);
            if (parseBlockName < 0 || hexColor < 0) {
                logWarning(ClassNameTable.strings[0x759 & 0x3b58] + next + Labels.strings[0x3b7 & 0x43a3] + property);
            }
            else {
                while (list.size() <= parseBlockName) {
                    list.add(-1);
                }
                list.set(parseBlockName, hexColor);
                ++n;
            }
        }
        if (n <= 0) {
            return null;
        }
        logInfo(str + ClassNameTable.strings[0xbfb & 0x75d] + n);
        final int[] array = new int[list.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (int)list.get(i);
        }
        return array;
    }

    /**
     * Returns RGB floats indexed by DyeColor ordinal, with null for fogs not configured, or null when
     * none are. One key suffix is renamed before lookup so that it reaches a differently named
     * DyeColor.
     */
    private static float[][] loadFogColors(final Properties properties, final String s, final String str) {
        final DyeColor[] values = DyeColor.values();
        final HashMap<Object, DyeColor> hashMap = new HashMap<Object, DyeColor>();
        for (final DyeColor fog : values) {
            hashMap.put(fog.getName(), fog);
        }
        final float[][] array = new float[values.length][];
        int n = 0;
        for (final Object next : properties.keySet()) {
            final String property = properties.getProperty((String)next);
            if (!((String)next).startsWith(s)) {
                continue;
            }
            String s2 = TextUtils2.removePrefix((String)next, s);
            if (s2.equals(ClassNameTable.strings[~0x7149 & 0x72b2])) {
                s2 = ColorStrings.strings[0x26f & 0x20b];
            }
            final DyeColor fog2 = hashMap.get(s2);
            final int hexColor = parseHexColor(property);
            if (fog2 == null || hexColor < 0) {
                logWarning(ClassNameTable.strings[0x4b5c & 0x7d5] + next + Labels.strings[~0x3c1c & 0x33a3] + property);
            }
            else {
                // Unpacks to 0..1 floats. Example: 0x80FF00 becomes {128/255 ≈ 0.502, 1.0, 0.0}.
                final float[] array2 = { (hexColor >> 16 & 0xFF) / 255.0f, (hexColor >> 8 & 0xFF) / 255.0f, (hexColor & 0xFF) / 255.0f };
                array[fog2.ordinal()] = array2;
                ++n;
            }
        }
        if (n <= 0) {
            return null;
        }
        logInfo(str + ClassNameTable.strings[0x7b79 & ~0x7ca6] + n);
        return array;
    }

    /**
     * Fills array[0..255] with opaque ARGB lightmap colours from the image for the world's
     * dimension and returns true. Returns false, leaving the array untouched, when there is no
     * world, no map for this level, or the map is too small. Image rows 0-15 hold sky levels and
     * rows 16-31 hold block levels; when b is set it needs 64 rows and reads rows 32-63 instead.
     */
    public static boolean fillLightTable(final World world, final float n, final int[] array, final boolean b) {
        if (world == null) {
            return false;
        }
        if (WorldColors.lightMaps == null) {
            return false;
        }
        int n2 = world.provider.getDimensionId();
        // Example: with mapMinLevel -1, dimension 0 reads lightMaps[1].
        final int n3 = n2 - WorldColors.mapMinLevel;
        if (n3 < 0 || n3 >= WorldColors.lightMaps.length) {
            return false;
        }
        final ColorMap colorMap = WorldColors.lightMaps[n3];
        if (colorMap == null) {
            return false;
        }
        final int height = colorMap.getHeight();
        if (b && height < 64) {
            return false;
        }
        final int width = colorMap.getWidth();
        if (width < 16) {
            logWarning(ClassNameTable.strings[0x337 & ~0xc8] + width + ClassNameTable.strings[~0x3ca0 & 0x3d7] + n2);
            // Clears the slot so later calls stop at the null check above and do not warn again.
            WorldColors.lightMaps[n3] = null;
            return false;
        }
        int n4 = 0;
        if (b) {
            // Skips 32 rows of width pixels, moving both reads to the second half of a 64-row
            // image.
            n4 = width * 16 * 2;
        }
        // Maps sun brightness to a sky column: 0.2 gives 0 and about 1.057 gives 1 before
        // clamping. Example: 0.8 gives 0.7, which on a 32-pixel-wide map is column 21.7.
        float n5 = 1.1666666f * (world.getSunBrightness(1.0f) - 0.2f);
        if (world.getLightningFlash() > 0) {
            n5 = 1.0f;
        }
        // Both positions are clamped to 0..1 and scaled to the 0..width-1 column range. For the
        // block column, n = 0 lands halfway across.
        final float n6 = DisplayManager.clampUnit(n5) * (width - 1);
        final float n7 = DisplayManager.clampUnit(n + 0.5f) * (width - 1);
        float clampUnit = DisplayManager.clampUnit(DisplayManager.getSettings().mouseSpeed);
        boolean b2 = false;
        // A setting above 1e-4 turns on the brightening curve below. Smaller values leave the
        // summed colours as they are.
        if (clampUnit > 1.0E-4f) {
            b2 = true;
        }
        final float[][] rgbFloats = colorMap.getRgbFloats();
        interpolateRows(rgbFloats, n6, n4, width, WorldColors.blendRowBuffer);
        interpolateRows(rgbFloats, n7, n4 + 16 * width, width, WorldColors.tintTable);
        final float[] array2 = new float[3];
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 3; ++k) {
                    // Sky colour plus block colour, clamped to 0..1.
                    float clampUnit2 = DisplayManager.clampUnit(WorldColors.blendRowBuffer[i][k] + WorldColors.tintTable[j][k]);
                    if (b2) {
                        final float n8 = 1.0f - clampUnit2;
                        // Blends the value toward 1-(1-c)^4 by the setting's weight. Example: c =
                        // 0.5 with weight 1 gives 1 - 0.0625 = 0.9375.
                        clampUnit2 = (1.0f - clampUnit) * clampUnit2 + clampUnit * (1.0f - n8 * n8 * n8 * n8);
                    }
                    array2[k] = clampUnit2;
                }
                // Row i is the sky level and column j the block level; alpha is forced to 0xFF and
                // each channel is truncated to 0..255.
                array[i * 16 + j] = (0xFF000000 | (int)(array2[0] * 255.0f) << 16 | (int)(array2[1] * 255.0f) << 8 | (int)(array2[2] * 255.0f));
            }
        }
        return true;
    }

    /**
     * For each of the 16 rows starting at pixel offset n2, reads column n of a row-major image of
     * row width n3 and writes the RGB triple to array2[i]. A fractional n blends the two
     * neighbouring columns linearly.
     */
    private static void interpolateRows(final float[][] array, final float n, int n2, final int n3, final float[][] array2) {
        final int floor = (int)Math.floor(n);
        final int ceil = (int)Math.ceil(n);
        if (floor == ceil) {
            for (int i = 0; i < 16; ++i) {
                System.arraycopy(array[n2 + i * n3 + floor], 0, array2[i], 0, 3);
            }
        }
        else {
            // Weights for the lower and upper column. Example: n = 21.7 gives 0.3 for column 21
            // and 0.7 for column 22.
            final float n4 = 1.0f - (n - floor);
            final float n5 = 1.0f - (ceil - n);
            for (int j = 0; j < 16; ++j) {
                final float[] array3 = array[n2 + j * n3 + floor];
                final float[] array4 = array[n2 + j * n3 + ceil];
                final float[] array5 = array2[j];
                for (int k = 0; k < 3; ++k) {
                    array5[k] = array3[k] * n4 + array4[k] * n5;
                }
            }
        }
    }

    /**
     * Writes each non-negative entry into MapColor.VALUES in place, skipping null slots and
     * unchanged values. Textures reload only when something changed. A null array does nothing,
     * and the shorter of the two arrays bounds the loop.
     */
    private static void applyLightTable(final int[] array) {
        if (array == null) {
            return;
        }
        boolean b = false;
        final MapColor[] values = MapColor.VALUES;
        for (int i = 0; i < values.length && i < array.length; ++i) {
            final MapColor basicMapColor = values[i];
            if (basicMapColor != null) {
                final int n = array[i];
                if (n < 0) {
                    continue;
                }
                if (basicMapColor.rgb == n) {
                    continue;
                }
                basicMapColor.rgb = n;
                b = true;
            }
        }
        if (b) {
            GameClient2.getInstance().getTextureManager().reload();
        }
    }

    /**
     * Copies the current rgb of each MapColor. Null slots stay -1, so applyLightTable skips them
     * when this snapshot is written back.
     */
    private static int[] buildLightTable() {
        final MapColor[] values = MapColor.VALUES;
        final int[] array = new int[values.length];
        Arrays.fill(array, -1);
        for (int i = 0; i < values.length; ++i) {
            final MapColor mapColorValue = values[i];
            if (mapColorValue != null) {
                array[i] = mapColorValue.rgb;
            }
        }
        return array;
    }

    /**
     * Each of these getters returns its configured value when set and the caller's fallback n
     * otherwise.
     */
    public static int getSkyOverride(final int n) {
        return (WorldColors.skyOverrideValue < 0) ? n : WorldColors.skyOverrideValue;
    }

    /**
     * Reads waterColorValue, not skyColorValue.
     */
    public static int getSkyColorValueOr(final int n) {
        return (WorldColors.waterColorValue < 0) ? n : WorldColors.waterColorValue;
    }

    /** The sign text colour (waterColorValue), or n when unset. */
    public static int getWaterOverride(final int n) {
        return getSkyColorValueOr(n);
    }

    /**
     * Plain delegate to fillLightTable with the same arguments and result.
     */
    public static boolean updateLightmap(final World world, final float n, final int[] array, final boolean b) {
        return fillLightTable(world, n, array, b);
    }

    public static int getSkyColorValue(final int n) {
        return (WorldColors.skyColorValue < 0) ? n : WorldColors.skyColorValue;
    }

    /** The callers' names: collar tint, rain/water and redstone particle tints, sky colour, text colour. */
    public static Vec3 getWorldColor(final Vec3 skyColor, final World world, final Entity entity) { return getWorldFogColor(skyColor, world, entity); }
    /**
     * This overload takes a World2 and routes to getDimensionFogColor, which also covers dimension
     * -1; the World overload above does not.
     */
    public static Vec3 getWorldColor(final Vec3 fogColor, final World2 world, final Entity entity) { return getDimensionFogColor(fogColor, world, entity); }
    public static Vec3 getFogColor(final WorldView worldView, final double x, final double y, final double z) { return getFogColorAt(worldView, x, y, z); }
    public static float[] applyTint(final DyeColor dyeColor, final float[] rgb) { return getFogColorValuesAlt(dyeColor, rgb); }
    public static void applyRainColor(final Particle2 particle, final WorldView worldView, final double x, final double y, final double z) { applyBiomeColor(particle, worldView, x, y, z); }
    public static void applyEnvironmentColor(final Particle2 particle, final WorldView worldView, final double x, final double y, final double z) { applyRedstoneTint(particle, worldView, x, y, z); }
    public static Vec3 getSkyColor(final Vec3 color, final WorldView worldView, final double x, final double y, final double z) { return getWaterColorAt(color, worldView, x, y, z); }
    public static int getSkyLightValue(final int index, final int color) { return getLightLevel(index, color); }

    public static float[] getFogColorValues(final DyeColor fog, final float[] array) {
        return getMappedColor(fog, WorldColors.fogColorTable2, array);
    }

    public static float[] getFogColorValuesAlt(final DyeColor fog, final float[] array) {
        return getMappedColor(fog, WorldColors.fogColorTable, array);
    }

    /**
     * Returns the table's entry for this dye when one exists, and array2 otherwise. The entry is
     * the stored array itself, so a caller that writes into it changes the table.
     */
    private static float[] getMappedColor(final DyeColor fog, final float[][] array, final float[] array2) {
        if (array == null) {
            return array2;
        }
        if (fog == null) {
            return array2;
        }
        final float[] array3 = array[fog.ordinal()];
        if (array3 == null) {
            return array2;
        }
        return array3;
    }

    /**
     * Returns fallback when the table is absent, index is out of range, or the entry is -1.
     */
    public static int getBlockLightValue(final int index, final int fallback) {
        if (WorldColors.blockColorTable == null) {
            return fallback;
        }
        if (index >= 0 && index < WorldColors.blockColorTable.length) {
            final int value = WorldColors.blockColorTable[index];
            return (value < 0) ? fallback : value;
        }
        return fallback;
    }

    /**
     * Returns fallback when the table is absent, index is out of range, or the entry is -1.
     */
    public static int getLightLevel(final int index, final int fallback) {
        if (WorldColors.lightLevelTable == null) {
            return fallback;
        }
        if (index >= 0 && index < WorldColors.lightLevelTable.length) {
            final int value = WorldColors.lightLevelTable[index];
            return (value < 0) ? fallback : value;
        }
        return fallback;
    }

    /**
     * The three helpers below substitute a configured colour for the input when one is set and
     * otherwise return the input unchanged.
     */
    private static Vec3 getFogOverrideColor(final Vec3 color2) {
        return (WorldColors.fogColorOverride == null) ? color2 : WorldColors.fogColorOverride;
    }

    private static Vec3 getUnderwaterFog(final Vec3 color2) {
        return (WorldColors.underwaterFogColor == null) ? color2 : WorldColors.underwaterFogColor;
    }

    private static Vec3 getSkyColorOverrideOrDefault(final Vec3 color2) {
        return (WorldColors.skyColorOverride == null) ? color2 : WorldColors.skyColorOverride;
    }

    /**
     * Maps sin(n), which ranges over -1..1, onto pixel indexes 0..count-1. Example: 8 pixels and n
     * = 0 give round(1 * 7 / 2) = round(3.5) = 4. Returns -1 when no map is loaded.
     */
    public static int getTemperatureColor(final float n) {
        if (WorldColors.foliageColorMap == null) {
            return -1;
        }
        final int n2 = (int)Math.round((MathHelper.sin(n) + 1.0f) * (WorldColors.foliageColorMap.getPixelCount() - 1) / 2.0);
        return WorldColors.foliageColorMap.getColorByIndex(n2);
    }

    /**
     * Parses trimmed hex and keeps only the low 24 bits, so "FF112233" gives 0x112233 and a
     * leading minus still yields a non-negative value. Only null or unparsable text returns -1.
     */
    private static int parseHexColor(final String s) {
        if (s == null) {
            return -1;
        }
        final String trim = s.trim();
        try {
            return Integer.parseInt(trim, 16) & 0xFFFFFF;
        }
        catch (NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Null when the key is absent or invalid; otherwise the colour split into 0..1 floats.
     */
    private static Vec3 parseColorProperty(final Properties properties, final String s) {
        final int colorFromProperty = getColorFromProperty(properties, s);
        if (colorFromProperty < 0) {
            return null;
        }
        return new Vec3((colorFromProperty >> 16 & 0xFF) / 255.0f, (colorFromProperty >> 8 & 0xFF) / 255.0f, (colorFromProperty & 0xFF) / 255.0f);
    }

    /**
     * An absent key returns -1 without logging. An unparsable value returns -1 with a warning, and
     * a valid one is logged before it is returned.
     */
    private static int getColorFromProperty(final Properties properties, final String s) {
        final String property = properties.getProperty(s);
        if (property == null) {
            return -1;
        }
        final String trim = property.trim();
        final int hexColor = parseHexColor(trim);
        if (hexColor < 0) {
            logWarning(ClassNameTable.strings[~0x3caa & 0x2bf4] + s + Labels.strings[0x6beb & 0x3a3] + trim);
            return hexColor;
        }
        logInfo(s + Labels.strings[0x17a3 & ~0x7440] + trim);
        return hexColor;
    }

    /**
     * Tries each name appended to s in order and returns the first map that loads, or null if none
     * does.
     */
    private static ColorMap loadFirstColorMap(final String s, final String[] array, final int n, final int n2) {
        for (int i = 0; i < array.length; ++i) {
            final ColorMap loadColorMap = loadColorMap(s + array[i], n, n2);
            if (loadColorMap != null) {
                return loadColorMap;
            }
        }
        return null;
    }

    /**
     * Null if the image is missing or fails to load. A sibling properties file, found by swapping
     * the path suffix, configures the map when it exists. Otherwise the properties are built from
     * two entries (the current map location and the image path), and the image path serves as the
     * map's source name. Any exception is printed and turns into null.
     */
    public static ColorMap loadColorMap(final String location, final int costsColorLength, final int n) {
        try {
            if (!DisplayManager.hasResource(new ResourceLocation(location))) {
                return null;
            }
            logInfo(ClassNameTable.strings[0x435d & 0xb75] + location);
            final Properties properties = new Properties();
            String str = TextUtils2.replaceSuffix(location, Lang.strings[0x1746 & 0x414a], ColorStrings.strings[0x1fc & 0x51fb]);
            final ResourceLocation resourceLocation = new ResourceLocation(str);
            if (DisplayManager.hasResource(resourceLocation)) {
                final InputStream openResourceStream = DisplayManager.openResourceStream(resourceLocation);
                properties.load(openResourceStream);
                openResourceStream.close();
                logInfo(ClassNameTable.strings[0x4356 & ~0x4c28] + str);
            }
            else {
                properties.put(Strings.strings[0x1a49 & 0x69d], WorldColors.colorMapLocation);
                properties.put(Labels.strings[0x7ee & ~0x7c51], location);
                str = location;
            }
            final ColorMap colorMap = new ColorMap(properties, str, costsColorLength, n, WorldColors.colorMapLocation);
            if (!colorMap.load(str)) {
                return null;
            }
            return colorMap;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registers the map under each index it reports. An empty or null index list, or a negative
     * index, is warned about, and that map or index is skipped.
     */
    private static void addAllIndexes(final ColorMap colorMap, final List<Object> list) {
        final int[] indexes = colorMap.getIndexes();
        if (indexes == null || indexes.length <= 0) {
            logWarning(ClassNameTable.strings[~0x58ac & 0x377] + DisplayManager.joinInts(indexes));
            return;
        }
        for (int i = 0; i < indexes.length; ++i) {
            final int n = indexes[i];
            if (n < 0) {
                logWarning(ColorStrings.strings[0x5ff & 0x21ff] + n);
            }
            else {
                addToIndex(colorMap, list, n);
            }
        }
    }

    /**
     * Pads the list with nulls up to index n and creates the bucket on first use, so one index can
     * hold several maps in insertion order.
     */
    private static void addToIndex(final ColorMap colorMap, final List<Object> list, final int n) {
        while (n >= list.size()) {
            list.add(null);
        }
        List<Object> list2 = (List<Object>)list.get(n);
        if (list2 == null) {
            list2 = new ArrayList<Object>();
            list.set(n, list2);
        }
        list2.add(colorMap);
    }

    /**
     * Converts the nested lists into arrays. Indexes that were never filled stay null, which
     * getColorMapFor treats as having no map.
     */
    private static ColorMap[][] toColorMapArray(final List<Object> list) {
        final ColorMap[][] array = new ColorMap[list.size()][];
        for (int i = 0; i < list.size(); ++i) {
            final List<Object> list2 = (List<Object>)list.get(i);
            if (list2 != null) {
                array[i] = list2.toArray(new ColorMap[0]);
            }
        }
        return array;
    }

    /**
     * Returns the fallback n when the resource is missing, is not a readable image, or fails with
     * an IOException.
     */
    private static int readImageHeight(final String s, final int n) {
        try {
            final InputStream openResourceStream = DisplayManager.openResourceStream(new ResourceLocation(s));
            if (openResourceStream == null) {
                return n;
            }
            final BufferedImage read = ImageIO.read(openResourceStream);
            openResourceStream.close();
            if (read == null) {
                return n;
            }
            return read.getHeight();
        }
        catch (IOException ex) {
            return n;
        }
    }

    /**
     * Keys are tried in order and the first valid colour wins. An invalid value for an earlier key
     * still logs its warning before the next key is tried.
     */
    private static int getFirstProperty(final Properties properties, final String[] array) {
        for (final String property : array) {
            final int colorFromProperty = getColorFromProperty(properties, property);
            if (colorFromProperty >= 0) {
                return colorFromProperty;
            }
        }
        return -1;
    }

    /**
     * Returns the property's value only if it is one of the allowed names. A missing file, missing
     * key, read error or disallowed value returns the default s, and a disallowed value also logs
     * the allowed list.
     */
    private static String loadChoiceProperty(final String str, final String str2, final String[] array, final String s) {
        try {
            final InputStream openResourceStream = DisplayManager.openResourceStream(new ResourceLocation(str));
            if (openResourceStream == null) {
                return s;
            }
            final Properties properties = new Properties();
            properties.load(openResourceStream);
            openResourceStream.close();
            final String property = properties.getProperty(str2);
            if (property == null) {
                return s;
            }
            if (!Arrays.asList(array).contains(property)) {
                logWarning(Strings.strings[~0x7845 & 0x3ba] + str2 + Lang.strings[0xb7 & 0x2f] + property);
                logWarning(ClassNameTable.strings[~0x4cc3 & 0x4336] + DisplayManager.joinObjects(array));
                return s;
            }
            logInfo(Lang.strings[0x4410 & 0x219c] + str2 + Lang.strings[0x30a7 & 0x53f] + property);
            return property;
        }
        catch (FileNotFoundException ex) {
            return s;
        }
        catch (IOException e) {
            e.printStackTrace();
            return s;
        }
    }

    private static void logInfo(final String s) {
        DisplayManager.logMessage(Strings.strings[0x2693 & 0x313] + s);
    }

    private static void logWarning(final String str) {
        DisplayManager.logWarning(Strings.strings[0x693 & ~0x3cec] + str);
    }

    /**
     * Leaves the particle's colour untouched when no colour is configured.
     */
    public static void applyFogColor(final Particle2 particle2) {
        if (WorldColors.fogColorValue >= 0) {
            final int fogColorValue = WorldColors.fogColorValue;
            particle2.setColor((fogColorValue >> 16 & 0xFF) / 255.0f, (fogColorValue >> 8 & 0xFF) / 255.0f, (fogColorValue & 0xFF) / 255.0f);
        }
    }

    /**
     * Colours the particle from the redstone map, using the power of the block at its position. A
     * block that is not wire uses index 15.
     */
    public static void applyRedstoneTint(final Particle2 particle2, final WorldView worldView, final double xCoord, final double yCoord, final double zCoord) {
        if (WorldColors.redstoneColorMap != null) {
            final int colorByState = getColorByState(worldView.getBlockStateAt(new BlockPos(xCoord, yCoord, zCoord)));
            particle2.setColor((colorByState >> 16 & 0xFF) / 255.0f, (colorByState >> 8 & 0xFF) / 255.0f, (colorByState & 0xFF) / 255.0f);
        }
    }

    private static int getColorByState(final BlockState blockState) {
        if (WorldColors.redstoneColorMap == null) {
            return -1;
        }
        return WorldColors.redstoneColorMap.getColorByIndex(getEnchantLevel(blockState, 15));
    }

    /**
     * Returns the wire's power property, or n if the block is not a RedstoneWire or has no power
     * value.
     */
    private static int getEnchantLevel(final BlockState blockState, final int n) {
        if (!(blockState.getBlock() instanceof RedstoneWire)) {
            return n;
        }
        final Integer n2 = blockState.getValue(RedstoneWire.power);
        if (n2 == null) {
            return n;
        }
        return (int)n2;
    }

    /**
     * Picks a colour with getRandomColor, so each particle can get a different one.
     */
    public static void applySkyColor(final Particle2 particle2) {
        if (WorldColors.xpOrbColorMap != null) {
            final int randomColor = WorldColors.xpOrbColorMap.getRandomColor();
            particle2.setColor((randomColor >> 16 & 0xFF) / 255.0f, (randomColor >> 8 & 0xFF) / 255.0f, (randomColor & 0xFF) / 255.0f);
        }
    }

    /**
     * The configured colour if set, otherwise the lily pad block's own multiplier at this
     * position.
     */
    private static int getDefaultOverworldColor(final WorldView worldView, final BlockPos blockPos) {
        return (WorldColors.defaultOverworldColor < 0) ? Blocks.waterlily.getBaseColorMultiplier(worldView, blockPos) : WorldColors.defaultOverworldColor;
    }

    /**
     * Two stages. First, a per-block custom map is looked up from the render state. Failing that,
     * built-in rules apply: untinted quads, lily pads, redstone wire and stems are handled
     * directly, and then grass-type blocks, leaves and vines go to a ColorResolver. -1 is returned
     * wherever no colour applies.
     */
    public static int getQuadColor(final BakedQuad quad, final Block block, final WorldView worldView, BlockPos blockPos, final RenderState pushableMaterials) {
        if (WorldColors.colorMapsByBlock != null) {
            BlockState blockState = pushableMaterials.getBlockState();
            // For untinted quads, grass is looked up as dirt's default state and redstone wire
            // gets no colour at all.
            if (!quad.hasTintIndex()) {
                if (block == Blocks.grass) {
                    blockState = WorldColors.defaultBlockState;
                }
                if (block == Blocks.redstoneWire) {
                    return -1;
                }
            }
            // the upper half of a double plant takes the color of its lower half
            if (block == Blocks.doublePlant && pushableMaterials.getCachedSlot() >= 8) {
                // The moved position is also used by the fallback stage if no custom map is found.
                blockPos = blockPos.down();
                blockState = worldView.getBlockStateAt(blockPos);
            }
            final ColorMap colorMap = getColorMapFor(blockState);
            if (colorMap != null) {
                // With smooth biomes on, maps whose isUseMid() is false are averaged over the 3x3
                // area; the rest sample the single position.
                if (DisplayManager.isSmoothBiomes() && !colorMap.isUseMid()) {
                    return averageSampled(worldView, blockPos, colorMap, pushableMaterials.getMutablePos());
                }
                return colorMap.getColor(worldView, blockPos);
            }
        }
        if (!quad.hasTintIndex()) {
            return -1;
        }
        if (block == Blocks.waterlily) {
            return getDefaultOverworldColor(worldView, blockPos);
        }
        if (block == Blocks.redstoneWire) {
            return getColorByState(pushableMaterials.getBlockState());
        }
        if (block instanceof StemBlock) {
            return getBlockMapColor(block, pushableMaterials);
        }
        // When no relevant maps are loaded and both display flags are on, the built-in resolvers
        // are skipped.
        if (WorldColors.useDefaultColors) {
            return -1;
        }
        final int metadata = pushableMaterials.getCachedSlot();
        ColorResolver colorSampler;
        if (block != Blocks.grass && block != Blocks.tallgrass && block != Blocks.doublePlant) {
            if (block == Blocks.leaves) {
                // The low two bits choose the leaf resolver. Example: metadata 6 gives 6 & 3 = 2,
                // so sampler2 is used; 0 and 3 fall through to netherColorSampler.
                switch (metadata & 3) {
                    case 1:
                        colorSampler = WorldColors.endColorSampler;
                        break;
                    case 2:
                        colorSampler = WorldColors.sampler2;
                        break;
                    default:
                        colorSampler = WorldColors.netherColorSampler;
                        break;
                }
            }
            else if (block == Blocks.leaves2) {
                colorSampler = WorldColors.netherColorSampler;
            }
            else {
                // Blocks outside grass, tall grass, double plants, both leaf kinds and vines get
                // -1.
                if (block != Blocks.vine) {
                    return -1;
                }
                colorSampler = WorldColors.netherColorSampler;
            }
        }
        else {
            colorSampler = WorldColors.overworldColorSampler;
        }
        return DisplayManager.isSmoothBiomes() && !colorSampler.isUseMid() ? averageSampled(worldView, blockPos, colorSampler, pushableMaterials.getMutablePos()) : colorSampler.getColor(worldView, blockPos);
    }

    /**
     * Only AbstractState instances with an in-range block id are looked up. The first map in that
     * id's bucket whose matches() accepts the state wins, and null otherwise.
     */
    private static ColorMap getColorMapFor(final BlockState blockState2) {
        if (WorldColors.colorMapsByBlock == null) {
            return null;
        }
        if (!(blockState2 instanceof AbstractState)) {
            return null;
        }
        final AbstractState blockState3 = (AbstractState)blockState2;
        final int blockId = blockState3.getBlockId();
        if (blockId < 0 || blockId >= WorldColors.colorMapsByBlock.length) {
            return null;
        }
        final ColorMap[] array = WorldColors.colorMapsByBlock[blockId];
        if (array == null) {
            return null;
        }
        for (final ColorMap colorMap : array) {
            if (colorMap.matches(blockState3)) {
                return colorMap;
            }
        }
        return null;
    }

    /**
     * Only SpawnEggItem stacks get a table color, indexed by damage: n == 0 selects skyLightTable
     * and any other value selects blockLightTable. Every miss returns n2.
     */
    public static int getItemColorTint(final ItemStack itemStack, final int n, final int n2) {
        if (itemStack == null) {
            return n2;
        }
        final Item item = itemStack.getItem();
        if (item == null) {
            return n2;
        }
        if (item instanceof SpawnEggItem) {
            return getItemTint(itemStack, n, n2);
        }
        return n2;
    }

    private static int getItemTint(final ItemStack itemStack, final int n, final int n2) {
        final int damage = itemStack.getDamage();
        // n == 0 picks skyLightTable; any other n picks blockLightTable.
        final int[] array = (n == 0) ? WorldColors.skyLightTable : WorldColors.blockLightTable;
        if (array == null) {
            return n2;
        }
        if (damage < 0 || damage >= array.length) {
            return n2;
        }
        final int n3 = array[damage];
        return (n3 < 0) ? n2 : n3;
    }

    /**
     * Colours the particle as water would be coloured at its position, by passing water's default
     * state to getBlockColor, then multiplies each channel by swampColorValue when set. Example:
     * blue 228/255 ≈ 0.894 times 0x80/255 ≈ 0.502 gives about 0.449. Does nothing when neither the
     * biome map nor any per-block map is loaded.
     */
    public static void applyBiomeColor(final Particle2 particle2, final WorldView worldView, final double posX, final double posY, final double posZ) {
        if (WorldColors.biomeColorMap == null && WorldColors.colorMapsByBlock == null) {
            return;
        }
        final BlockPos blockPos = new BlockPos(posX, posY, posZ);
        // The render state only supplies the mutable position used by averaging.
        final RenderState get = RenderState.obtain(WorldColors.defaultBlockPosState);
        final int blockColor = getBlockColor(worldView, WorldColors.defaultBlockPosState, blockPos, get);
        float red = (blockColor >> 16 & 0xFF) / 255.0f;
        float green = (blockColor >> 8 & 0xFF) / 255.0f;
        float blue = (blockColor & 0xFF) / 255.0f;
        if (WorldColors.swampColorValue >= 0) {
            final int swampRed = WorldColors.swampColorValue >> 16 & 0xFF;
            final int swampGreen = WorldColors.swampColorValue >> 8 & 0xFF;
            final int swampBlue = WorldColors.swampColorValue & 0xFF;
            red *= swampRed / 255.0f;
            green *= swampGreen / 255.0f;
            blue *= swampBlue / 255.0f;
        }
        particle2.setColor(red, green, blue);
    }

    /**
     * Uses the per-block map for the state first. Water with no map falls back to
     * WaterColorResolver, and any other block to its own multiplier.
     */
    public static int getBlockColor(final WorldView worldView, final BlockState blockState2, final BlockPos blockPos, final RenderState pushableMaterials) {
        final Block block = blockState2.getBlock();
        ColorResolver colorMapFor = getColorMapFor(blockState2);
        if (colorMapFor == null && block.getMaterial() == Material2.WATER) {
            colorMapFor = WorldColors.defaultColorSampler;
        }
        if (colorMapFor == null) {
            return block.getBaseColorMultiplier(worldView, blockPos);
        }
        if (DisplayManager.isSmoothBiomes() && !colorMapFor.isUseMid()) {
            return averageSampled(worldView, blockPos, colorMapFor, pushableMaterials.getMutablePos());
        }
        return colorMapFor.getColor(worldView, blockPos);
    }

    /**
     * Swamp is reported as plains unless the swamp-colours flag is set.
     */
    protected static Biome2 getBlockColorOrDefault(final WorldView worldView, final BlockPos blockPos) {
        Biome2 object = worldView.getBiome(blockPos);
        if (object == Biome2.swamp && !DisplayManager.isSwampColors()) {
            object = Biome2.plains;
        }
        return object;
    }

    /**
     * Defaults to portalColorMap. Pumpkin stems prefer grassColorMap and melon stems prefer
     * enchantColorMap when those are loaded. The result is indexed by the cached slot, and -1 is
     * returned when no map applies.
     */
    private static int getBlockMapColor(final Block baseBlock, final RenderState pushableMaterials) {
        ColorMap colorMap = WorldColors.portalColorMap;
        if (baseBlock == Blocks.pumpkinStem && WorldColors.grassColorMap != null) {
            colorMap = WorldColors.grassColorMap;
        }
        if (baseBlock == Blocks.melonStem && WorldColors.enchantColorMap != null) {
            colorMap = WorldColors.enchantColorMap;
        }
        if (colorMap == null) {
            return -1;
        }
        return colorMap.getColorByIndex(pushableMaterials.getCachedSlot());
    }

    // averages the sampled color over the 3x3 columns around the position
    private static int averageSampled(final WorldView worldView, final BlockPos blockPos, final ColorResolver colorSampler, final SubPos mutablePos) {
        // Per-channel sums over the nine samples. The caller's mutable position is overwritten at
        // each sample.
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        final int x = blockPos.getX();
        final int y = blockPos.getY();
        final int z = blockPos.getZ();
        for (int i = x - 1; i <= x + 1; ++i) {
            for (int j = z - 1; j <= z + 1; ++j) {
                mutablePos.setPos(i, y, j);
                final int color = colorSampler.getColor(worldView, mutablePos);
                n += (color >> 16 & 0xFF);
                n2 += (color >> 8 & 0xFF);
                n3 += (color & 0xFF);
            }
        }
        // Integer division truncates, for example a red sum of 1000 gives 111, and no alpha byte
        // is set.
        return n / 9 << 16 | n2 / 9 << 8 | n3 / 9;
    }

    /**
     * Unlike the other fog helpers, this returns null rather than an input colour when the map is
     * absent.
     */
    public static Vec3 getFogColorAt(final WorldView worldView, final double n, final double n2, final double n3) {
        if (WorldColors.fogColorMap == null) {
            return null;
        }
        final int averageColor = WorldColors.fogColorMap.averageColor(worldView, n, n2, n3, 3);
        return WorldColors.colorMixer.interpolate((averageColor >> 16 & 0xFF) / 255.0f, (averageColor >> 8 & 0xFF) / 255.0f, (averageColor & 0xFF) / 255.0f);
    }

    /**
     * Scales the averaged map colour by the ratio of the incoming colour to fixed reference
     * values: red divided by 0.5, green by 0.66275, blue taken as is. An input equal to the
     * references keeps the map colour. Example: incoming red 0.25 gives scale 0.5, so map red 0.8
     * becomes 0.4.
     */
    public static Vec3 getWaterColorAt(final Vec3 color2, final WorldView worldView, final double posX, final double posY, final double posZ) {
        if (WorldColors.waterColorMap == null) {
            return color2;
        }
        final int averageColor = WorldColors.waterColorMap.averageColor(worldView, posX, posY, posZ, 3);
        final int mapRed = averageColor >> 16 & 0xFF;
        final int mapGreen = averageColor >> 8 & 0xFF;
        final int mapBlue = averageColor & 0xFF;
        final float red = mapRed / 255.0f;
        final float green = mapGreen / 255.0f;
        final float blue = mapBlue / 255.0f;
        final float redScale = (float)color2.xCoord / 0.5f;
        final float greenScale = (float)color2.yCoord / 0.66275f;
        final float blueScale = (float)color2.zCoord;
        return WorldColors.waterMixer.interpolate(red * redScale, green * greenScale, blue * blueScale);
    }

    /**
     * Dimension -1 uses the underwater-fog override, 0 the vanilla fog map sampled one block above
     * the entity in the client's world, 1 the fog override, and others return c unchanged.
     */
    public static Vec3 getDimensionFogColor(final Vec3 c, final World2 world, final Entity damageSource2) {
        switch (world.provider.getDimensionId()) {
            case -1: {
                return getUnderwaterFog(c);
            }
            case 0: {
                // Samples GameClient2's world, not the World2 argument, at the entity's position
                // raised by one.
                return applyVanillaFog(c, GameClient2.getInstance().world, damageSource2.posX, damageSource2.posY + 1.0, damageSource2.posZ);
            }
            case 1: {
                return getFogOverrideColor(c);
            }
            default: {
                return c;
            }
        }
    }

    /**
     * Dimension 0 uses the water map and 1 the sky override. Every other id, including -1, returns
     * the input unchanged.
     */
    public static Vec3 getWorldFogColor(final Vec3 color2, final World world, final Entity entity) {
        switch (world.provider.getDimensionId()) {
            case 0: {
                return getWaterColorAt(color2, GameClient2.getInstance().world, entity.posX, entity.posY + 1.0, entity.posZ);
            }
            case 1: {
                return getSkyColorOverrideOrDefault(color2);
            }
            default: {
                return color2;
            }
        }
    }

    /**
     * Same scaling scheme as getWaterColorAt, with reference values 0.753 for red and 0.8471 for
     * green and blue left unscaled.
     */
    private static Vec3 applyVanillaFog(final Vec3 c, final WorldView worldView, final double posX, final double posY, final double posZ) {
        if (WorldColors.vanillaFogColorMap == null) {
            return c;
        }
        final int averageColor = WorldColors.vanillaFogColorMap.averageColor(worldView, posX, posY, posZ, 3);
        final int mapRed = averageColor >> 16 & 0xFF;
        final int mapGreen = averageColor >> 8 & 0xFF;
        final int mapBlue = averageColor & 0xFF;
        final float red = mapRed / 255.0f;
        final float green = mapGreen / 255.0f;
        final float blue = mapBlue / 255.0f;
        final float redScale = (float)c.xCoord / 0.753f;
        final float greenScale = (float)c.yCoord / 0.8471f;
        final float blueScale = (float)c.zCoord;
        return WorldColors.fogMixer.interpolate(red * redScale, green * greenScale, blue * blueScale);
    }

    static {
        // Starts in the same empty state that reset() produces, so every query falls back to its
        // defaults until reset() loads resources.
        WorldColors.colorMapLocation = Lang.strings[0x233f & 0x413b];
        WorldColors.biomeColorMap = null;
        WorldColors.pathColorMap = null;
        WorldColors.skyFogColorMap = null;
        WorldColors.lavaColorMap = null;
        WorldColors.endPortalColorMap = null;
        WorldColors.colorMapProperties = null;
        WorldColors.colorMapsByBlock = null;
        WorldColors.waterColorMap = null;
        waterMixer = new ColorMixer();
        WorldColors.vanillaFogColorMap = null;
        fogMixer = new ColorMixer();
        WorldColors.fogColorMap = null;
        colorMixer = new ColorMixer();
        mapMinLevel = 0;
        WorldColors.redstoneColorMap = null;
        WorldColors.foliageColorMap = null;
        WorldColors.portalColorMap = null;
        WorldColors.enchantColorMap = null;
        WorldColors.grassColorMap = null;
        WorldColors.xpOrbColorMap = null;
        useDefaultColors = true;
        swampColorValue = -1;
        fogColorValue = -1;
        defaultOverworldColor = -1;
        skyColorValue = -1;
        skyOverrideValue = -1;
        waterColorValue = -1;
        underwaterFogColor = null;
        fogColorOverride = null;
        skyColorOverride = null;
        skyLightTable = null;
        blockLightTable = null;
        fogColorTable2 = null;
        fogColorTable = null;
        lightLevelTable = null;
        lightTableCopy = null;
        blockColorTable = null;
        // getQuadColor uses dirt's default state for untinted grass quads, and applyBiomeColor
        // uses water's default state.
        defaultBlockState = Blocks.dirt.getDefaultState();
        defaultBlockPosState = Blocks.water.getDefaultState();
        random = new Random();
        // The five resolvers are created once and shared by all calls to getQuadColor and
        // getBlockColor.
        overworldColorSampler = new GrassColorResolver();
        netherColorSampler = new FoliageColorResolver();
        endColorSampler = new GrassColorOverride();
        sampler2 = new FoliageColorOverride();
        defaultColorSampler = new WaterColorResolver();
    }
}
