/*
 * Maps a world position to an RGB tint by looking it up in a color table read from an image
 * resource, set up from a Properties set. The constructor parses the mode, name, namespace,
 * texture path, default color and offsets, but reads no image; load must run next to fill pixels
 * and derive a default color. Afterwards getColor, resolve and averageColor pick a pixel: mode 0
 * by biome temperature and downfall, mode 1 by biome id column and height row, and mode 2 returns
 * defaultColor. The tintSources filters decide which block states the map applies to, and they can
 * come from properties, addSource or lazy derivation from the name.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorMap implements ColorResolver {

    /**
     * In fixed mode this returns defaultColor; otherwise it returns a random pixel with its alpha
     * bits kept, unlike getColorAt. It needs pixels from a successful load, and an empty table
     * would make nextInt throw.
     */
    public int loadColor() {
        if (this.colorMode == 2) {
            return this.defaultColor;
        } else {
            int index = WorldColors.random.nextInt(this.pixels.length);
            return this.pixels[index];
        }
    }


    public int getPixelCount() { return getLen(); }

    public int getRandomColor() { return loadColor(); }

    /**
     * Fixed mode counts as one color because only defaultColor is ever used there.
     */
    public int getLen() {
        return this.colorMode == 2 ? 1 : this.pixels.length;
    }

    /**
     * Sources are derived from the name at most once, and only when none came from properties or
     * addSource. If derivation gives null, the ctx string is added to the logged error and the
     * caller gets false.
     */
    public boolean ensureSources(String ctx) {
        if (this.tintSources == null) {
            this.tintSources = this.loadSources();
            if (this.tintSources == null) {
                logError(i.q[0xe8f & 0x22f] + ctx);
                return false;
            }
        }
        return true;
    }

    /**
     * The name is tried three ways in order: a registered block name gives one filter with that
     * block's id; a pattern match whose first group parses to a non-negative id gives one filter
     * with that id; otherwise the parser's spec result, possibly null, is returned. An unparseable
     * group falls back to -1 and so falls through to the parser.
     */
    private IdFilter[] loadSources() {
        Block block = Block.getByName(this.name);
        if (block != null) {
            return new IdFilter[]{new IdFilter(Block.getIdFromBlock(block))};
        }
        Matcher m = Pattern.compile(i.q[~0x11eb & 0x350]).matcher(this.name);
        if (m.matches()) {
            int blockId = DisplayManager.parseIntOr(m.group(1), -1);
            if (blockId >= 0) {
                return new IdFilter[]{new IdFilter(blockId)};
            }
        }
        return (new ArgumentParser(i.q[0x2aec & 0x209])).parseSpecs(this.name);
    }

    /**
     * Built from pixels on the first call and then reused, so pixels must already be loaded.
     */
    public float[][] getRgbFloats() {
        if (this.rgbCache == null) {
            this.rgbCache = toFloatRgb(this.pixels);
        }
        return this.rgbCache;
    }

    /**
     * A null source list starts empty, so the first call leaves exactly one filter.
     */
    public void addSource(IdFilter filter) {
        if (this.tintSources == null) {
            this.tintSources = new IdFilter[0];
        }
        this.tintSources = (IdFilter[]) DisplayManager.appendElement(this.tintSources, filter);
    }

    /**
     * Returns null when there are no sources; otherwise it returns the distinct non-negative
     * filter types in HashSet order. For example, types 5, 5, -1, 2 give the two values 5 and 2.
     */
    public int[] getIndexes() {
        if (this.tintSources == null) {
            return null;
        } else {
            Set<Integer> set = new HashSet();
            IdFilter[] filters = this.tintSources;
            int filterCount = filters.length;

            for (int j = 0; j < filterCount; ++j) {
                IdFilter filter = filters[j];
                if (filter.getType() >= 0) {
                    set.add(Integer.valueOf(filter.getType()));
                }
            }

            Integer[] ids = set.toArray(new Integer[0]);
            int[] indexes = new int[ids.length];

            for (int k = 0; k < ids.length; ++k) {
                indexes[k] = ids[k].intValue();
            }

            return indexes;
        }
    }



    /**
     * For modes 0 and 1 this needs a texture path and loaded pixels, and it fills in a missing
     * default from the table. Mode 2 defaults to white, 0xFFFFFF. Any other mode, such as the -1
     * from an unknown mode name, fails. The s parameter only appears in the log message.
     */
    public boolean load(String s)
    {

        if ((this.colorMode == 0) || (this.colorMode == 1)){
            if (this.texturePath == null) {
                logError(i.q[~0x7db0 & 0xb2e] + s);
                return false;
            }
            loadPixels();

            if (this.pixels == null) {
                return false;
            }



            // A negative value means no default color was configured, because the constructor
            // parses with -1 as the fallback.
            if (defaultColor < 0) {
                if (this.colorMode == 0)
                    defaultColor =  getColorAt(127, 127);
                if (this.colorMode == 1)
                    defaultColor =  getOffsetColor(Biome2.plains, new BlockPos(0, 64, 0));
            }

        } else {
            if (this.colorMode != 2) {
                return false;
            }
            if (defaultColor < 0) {
                defaultColor = 16777215;
            }
        }
        return true;
    }

    /**
     * pixels is set to null first, so a missing path, missing resource, unreadable image, zero
     * size or IOException all leave it null, and load treats that as failure.
     */
    private void loadPixels() {
        try {
            this.pixels = null;
            if (this.texturePath == null) {
                return;
            }
            String texturePathPNG = this.texturePath + q.q[0x342 & ~0x2ab9];

            final InputStream is = DisplayManager.openResourceStream(new ResourceLocation(texturePathPNG));
            if (is == null) {
                return;
            }

            final BufferedImage bufferedImage = TextureUtil.readImage(is);

            if(bufferedImage==null)
                return;
            int imgW = bufferedImage.getWidth();
            int imgH = bufferedImage.getHeight();
            // A constructor width or height below zero accepts any size; a mismatch only logs a
            // warning, and the real image size replaces the expected one.
            boolean widthValid = (this.width < 0) || (this.width == imgW);
            boolean heightValid = (this.height < 0) || (this.height == imgH);
            if (!widthValid || !heightValid) {
                logWarning(i.q[0x611 & ~0x658c] + imgW + q.q[0x48b & 0x88f] + imgH + y.q[0x13f5 & 0x67f5] + this.width + q.q[~0x7674 & 0x69f] + this.height + w.q[~0x6e31 & 0x5ed] + texturePathPNG);
            }

            this.width = imgW;
            this.height = imgH;
            // A zero or negative size is rejected before any array is allocated.
            if ((this.width <= 0) || (this.height <= 0)) {
                logError(i.q[0x2f2 & 0x2e1a] + imgW + q.q[0xb9b & 0x14eb] + imgH + w.q[0x15dc & 0x23cc] + texturePathPNG);
                return;
            }

            pixels = new int[imgW * imgH];

            // getRGB fills ARGB values in row-major order with scan width imgW, so pixel (x,y)
            // lands at y*imgW+x, the same layout getColorAt reads.
            bufferedImage.getRGB(0, 0, imgW, imgH, pixels, 0, imgW);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final String[] MODE_NAMES = {q.q[0x21bb & 0x113b], i.q[~0x78b2 & 0x629c], e.q[0x7fd & 0x3bc0]};
    /**
     * One {r,g,b} triple in 0..1 per pixel, built lazily by getRgbFloats.
     */
    private float[][] rgbCache;
    /**
     * Filters the map applies to; null means none have been set or derived yet.
     */
    private IdFilter[] tintSources;
    private final String texturePath;
    /**
     * Row-major ARGB table; it stays null until loadPixels succeeds.
     */
    private int[] pixels;
    public String name;
    public String namespace;
    /**
     * Width and height start as expected sizes, where negative accepts any, and loadPixels
     * overwrites them with the actual size.
     */
    private int width;
    private int height;
    /**
     * Holds 0 for climate lookup, 1 for biome/height lookup, 2 for fixed color, or -1 when the
     * mode name was not recognised.
     */
    private final int colorMode;
    /**
     * Subtracted from the block y before the mode 1 row lookup.
     */
    private final int offset;
    /**
     * Half-width of the per-column random row jitter used in mode 1; 0 turns the jitter off.
     */
    private final int randomRadius;
    private int defaultColor;

    /**
     * colorModes is the mode used when the properties lack one. Name and namespace come from the
     * properties path.
     */
    public ColorMap(Properties props, String path, int width, int height,String colorModes) {
        this.pixels = null;
        this.rgbCache = (float[][])null;
        ArgumentParser parser = new ArgumentParser(i.q[0x2f1a & 0x4288]);
        this.name = parser.baseName(path);
        this.namespace = parser.getParent(path);
        this.colorMode = this.parseMode(props.getProperty(i.q[0x1649 & 0x28d], colorModes));
        this.tintSources = parser.parseSpecList(props.getProperty(w.q[~0x7cca & 0x373f]));
        String texturePropName = w.q[0x63af & 0xbfe];
        String texturePath = props.getProperty(texturePropName);
        this.texturePath = resolveTexturePath(texturePath, path, this.namespace);
        this.defaultColor = ArgumentParser.parseHexColor(props.getProperty(q.q[0x25ef & 0x1ba3]), -1);
        this.randomRadius = parser.parseIntOrDefault(props.getProperty(i.q[~0x3130 & 0x30a]), 0);
        this.offset = parser.parseIntOrDefault(props.getProperty(i.q[0x21f & 0x324b]), 0);
        this.width = width;
        this.height = height;

    }

    /**
     * Null maps to mode 0. An unrecognised string is logged and gives -1, which makes load return
     * false.
     */
    private  int parseMode(String s) {
        if (s == null) {
            return 0;
        } else if (s.equals(q.q[0x17f & 0x113b])) {
            return 0;
        } else if (s.equals(i.q[0x224f & ~0x20d3])) {
            return 1;
        } else if (s.equals(e.q[0x2be1 & ~0x783f])) {
            return 2;
        } else {
            logError(i.q[0x62d & 0x23dd] + s);
            return -1;
        }
    }


    /**
     * Fixed mode skips sampling. Otherwise the method samples a (2r+1) by (2r+1) square of columns
     * at the floored y, reusing one mutable position, and averages each channel with integer
     * division. With radius 1 there are 9 samples, so a red sum of 100 gives 11. A negative radius
     * leaves count at 0, and the division then throws ArithmeticException.
     */
    public int averageColor(WorldView blockAccess, double pX, double pY, double pZ, int radius) {
        if (this.colorMode == 2) {
            return this.defaultColor;
        } else {
            int x1 = MathHelper.floor(pX);
            int y1 = MathHelper.floor(pY);
            int z1 = MathHelper.floor(pZ);
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int count = 0;
            SubPos mutableBlockPos = new SubPos(0, 0, 0);

            for (int x2 = x1 - radius; x2 <= x1 + radius; ++x2) {
                for (int z2 = z1 - radius; z2 <= z1 + radius; ++z2) {
                    mutableBlockPos.setPos(x2, y1, z2);
                    int color = this.getColor(blockAccess, mutableBlockPos);
                    sumR += color >> 16 & 255;
                    sumG += color >> 8 & 255;
                    sumB += color & 255;
                    ++count;
                }
            }

            return (sumR / count << 16) + (sumG / count << 8) + sumB / count;
        }
    }

    /**
     * An explicit texture property has its suffix stripped. Without one, the properties file name
     * is used, cutting text before the last '/' (47) and after the last '.' (46), so
     * "a/b/grass.properties" becomes "grass". Either result is then normalized against the
     * namespace.
     */
    private static String resolveTexturePath(String texPath, String path, String basePath) {
        if (texPath != null) {
            String suffix = q.q[~0x72b5 & 0x7152];
            if (texPath.endsWith(suffix)) {
                texPath = texPath.substring(0, texPath.length() - suffix.length());
            }

            return normalizePath(texPath, basePath);
        } else {
            String texPathX = path;
            int pos = path.lastIndexOf(47);
            if (pos >= 0) {
                texPathX = path.substring(pos + 1);
            }

            pos = texPathX.lastIndexOf(46);
            if (pos >= 0) {
                texPathX = texPathX.substring(0, pos);
            }

            return normalizePath(texPathX, basePath);
        }
    }

    /**
     * The path is resolved against basePath, and basePath plus a separator is added unless it
     * already starts with basePath or one of two other prefixes. After that the method removes a
     * 4-character ending if present, then a fixed prefix, then one leading character when it
     * matches.
     */
    private static String normalizePath(String path, String basePath) {
        path = ImageUtils.resolveResourcePath(path, basePath);
        if (!path.startsWith(basePath) && !path.startsWith(w.q[0x43c1 & 0x2fc9]) && !path.startsWith(q.q[~0x6c48 & 0x64f7])) {
            path = basePath + q.q[0x26 & 0x256] + path;
        }

        if (path.endsWith(q.q[0x41ea & ~0x6eb8])) {
            path = path.substring(0, path.length() - 4);
        }

        String prefix = w.q[0x3f2 & ~0x6c3d];
        if (path.startsWith(prefix)) {
            path = path.substring(prefix.length());
        }

        if (path.startsWith(q.q[0x316 & 0xce])) {
            path = path.substring(1);
        }

        return path;
    }

    /**
     * Both values are clamped to 0..1, and downfall is scaled by temperature. For a 256x256 table
     * with t=0.8 and d=0.4, x=(0.2*255)=51, downfall becomes 0.32, and y=(0.68*255) is truncated
     * to 173.
     */
    private int getClimateColor(Biome2 biome, BlockPos pos) {
        double temperature = (double) MathHelper.clamp(biome.getTemperatureAt(pos), 0.0F, 1.0F);
        double downfall = (double) MathHelper.clamp(biome.getDownfall(), 0.0F, 1.0F);
        downfall *= temperature;
        int cx = (int) ((1.0D - temperature) * (double) (this.width - 1));
        int cy = (int) ((1.0D - downfall) * (double) (this.height - 1));
        return this.getColorAt(cx, cy);
    }

    /**
     * Out-of-range coordinates clamp to the nearest edge, so (-5,300) on 256x256 reads (0,255).
     * The alpha byte is masked off.
     */
    public int getColorAt(int cx, int cy) {
        cx = DisplayManager.clampInt(cx, 0, this.width - 1);
        cy = DisplayManager.clampInt(cy, 0, this.height - 1);
        return this.pixels[cy * this.width + cx] & 16777215;
    }

    /**
     * The flat index clamps into the table the same way, and alpha is dropped.
     */
    public int getColorByIndex(int index) {
        int clamped = DisplayManager.clampInt(index, 0, this.pixels.length - 1);
        return this.pixels[clamped] & 16777215;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The biome id selects the column and block y minus offset selects the row, with out-of-range
     * values clamped by getColorAt. With jitter, the hash is reduced to 0..255 and then modulo
     * 2R+1, giving a shift from -R to R; with R=2, a hash of 200 gives 200%5=0, so y moves by -2.
     */
    private int getOffsetColor(Biome2 biome, BlockPos pos) {
        int biomeId = biome.biomeId;
        int y = pos.getY() - this.offset;
        if (this.randomRadius > 0) {
            int hash = DisplayManager.hashInt(pos.getX() << 16 + pos.getZ());
            hash &= 255;
            int rand = hash % (this.randomRadius * 2 + 1);
            y += rand - this.randomRadius;
        }

        return this.getColorAt(biomeId, y);
    }

    /**
     * A null tintSources list is passed to FilterMatcher as-is.
     */
    public boolean matches(BlockState blockState) {
        return FilterMatcher.matchesState(blockState, this.tintSources);
    }

    /**
     * The biome comes from WorldColors for this position, then resolve does the mode-specific
     * lookup.
     */
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 blockBiome = WorldColors.getBlockColorOrDefault(blockAccess, pos);
        Biome2 biome = blockBiome;
        return this.resolve(biome, pos);
    }

    /**
     * Each channel is divided by 255 and alpha is ignored, so 0xFF8040 becomes about 1.0, 0.502
     * and 0.251.
     */
    private static float[][] toFloatRgb(int[] rgb) {
        float[][] rgbFloats = new float[rgb.length][3];

        for (int k = 0; k < rgb.length; ++k) {
            int color = rgb[k];
            float r = (float) (color >> 16 & 255) / 255.0F;
            float g = (float) (color >> 8 & 255) / 255.0F;
            float b = (float) (color & 255) / 255.0F;
            float[] fs = rgbFloats[k];
            fs[0] = r;
            fs[1] = g;
            fs[2] = b;
        }

        return rgbFloats;
    }

    /**
     * This routes through DisplayManager.logMessage with a fixed prefix.
     */
    private static void logWarning(String msg) {
        DisplayManager.logMessage(i.q[0x693 & ~0x3c88] + msg);
    }


    /**
     * This routes through DisplayManager.logWarning with a fixed prefix.
     */
    private static void logError(String msg) {
        DisplayManager.logWarning(i.q[0xb37 & 0x52db] + msg);
    }


    /**
     * Any mode other than 0 or 1, including -1, returns defaultColor.
     */
    public int resolve(Biome2 biome, BlockPos pos) {
        return this.colorMode == 0 ? this.getClimateColor(biome, pos) : (this.colorMode == 1 ? this.getOffsetColor(biome, pos) : this.defaultColor);
    }


    @Override
    public String toString() {
        return q.q[~0x3f2d & 0x2e10] + this.namespace + q.q[0x1116 & ~0x7719] + this.name + i.q[0x5a96 & ~0x58a3] + DisplayManager.joinObjects(this.tintSources) + i.q[0x617 & ~0x750a] + this.texturePath;
    }

    /**
     * True only in mode 2, where every lookup returns defaultColor.
     */
    @Override
    public boolean isFixedColor() {
        return this.colorMode == 2;
    }
}
