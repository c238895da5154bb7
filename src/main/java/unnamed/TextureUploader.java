/*
 * Keeps a second and third GL texture beside each main texture and uploads pixel data to all
 * three. Pixel arrays hold three planes of w*h ARGB ints back to back. Plane 0 goes to the main id
 * (blockX), plane 1 to blockY and plane 2 to blockZ; planes 1 and 2 are read from suffixed image
 * files when the normal or specular map option is on. getOrCreateTexture pairs an id set with a
 * texture, the upload methods fill it, setActiveTexture and bindTexturePair bind the companions to
 * units 2 and 3 while shaders run, and releaseTexture deletes them. All uploads share one static
 * pixel array and one direct buffer, both grown to powers of two, so uploads must not overlap.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

public class TextureUploader
{
    /**
     * Shared scratch array for loadImageTexture. It starts at 1,048,576 ints (1024 × 1024), and
     * getPixelArray replaces it when more are needed.
     */
    public static int[] pixelArray = new int[1048576];
    /**
     * This buffer is 4,194,304 bytes, so intBuffer views exactly 1,048,576 ints; getIntBuffer
     * replaces both together.
     */
    public static ByteBuffer byteBuffer = BufferUtils.createByteBuffer(4194304);
    public static IntBuffer intBuffer = byteBuffer.asIntBuffer();
    /**
     * Id sets keyed by the main GL id, so textures sharing an id also share companions. Entries
     * leave the map only through releaseTexture.
     */
    public static Map<Integer, BlockPos2> textureCache = new HashMap<>();
    public static AtlasSprite currentTexture = null;
    /**
     * Set by bindTextureFromResource. uploadMipmapChain writes its companion planes into these
     * ids, so this must be set first.
     */
    public static BlockPos2 boundTexture = null;
    /**
     * The set most recently passed to setActiveTexture.
     */
    public static BlockPos2 activeTexture = null;
    public static ResourceProvider resourceLoader = null;

    /**
     * Sets the min and mag filters of each of the atlas's three textures, each indexed by its own
     * AttribLocations setting, then unbinds with id 0. Does nothing when the atlas texture is
     * absent.
     */
    static void applyTextureParams()
    {
        Texture2 texture = GameClient2.getInstance().getTextureManager().getTexture(SpriteAtlas.atlasLocation);

        if (texture != null)
        {
            BlockPos2 ids = texture.getTextureData();
            GlStateManager.bindTexture(ids.blockX);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, AttribLocations.minFilterModes[AttribLocations.cycleIndex]);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, AttribLocations.magFilterModes[AttribLocations.baseMagFilter]);

            GlStateManager.bindTexture(ids.blockY);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, AttribLocations.minFilterModes[AttribLocations.modeA]);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, AttribLocations.magFilterModes[AttribLocations.pairIndex]);

            GlStateManager.bindTexture(ids.blockZ);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, AttribLocations.minFilterModes[AttribLocations.modeB]);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, AttribLocations.magFilterModes[AttribLocations.otherPairIndex]);

            GlStateManager.bindTexture(0);
        }
    }

    /**
     * Copies plane recY of texArray into the bound texture at (destX, destY), level 0. The plane
     * starts at recY*texW*texH. For 16×16 with recY 2 that is offset 512, so the array needs at
     * least 768 ints; a shorter array is skipped without an error.
     */
    public static void uploadSubImage(int[] texArray, int texW, int texH, int destX, int destY, int recY)
    {
        int size = texW * texH;
        IntBuffer intBuffer = getIntBuffer(size);
        intBuffer.clear();
        int dataOffset = recY * size;

        if (texArray.length >= dataOffset + size)
        {
            intBuffer.put(texArray, dataOffset, size).position(0).limit(size);
            // GL_BGRA and GL_UNSIGNED_INT_8_8_8_8_REV read ARGB ints,
            // such as those from BufferedImage.getRGB, unchanged.
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, destX, destY, texW, texH, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
            // Leaves the shared buffer empty for its next user.
            intBuffer.clear();
        }
    }

    /**
     * Detaches a texture's id set and deletes the two companion ids. The main id is deleted here
     * only when it differs from currentTextureId, and a warning is logged first. Clearing
     * textureData and the cache entry means a later getOrCreateTexture generates new companions.
     */
    public static void releaseTexture(AbstractGlTexture texture, int currentTextureId)
    {
        BlockPos2 texIds = texture.textureData;

        if (texIds != null)
        {
            texture.textureData = null;
            textureCache.remove(Integer.valueOf(texIds.blockX));
            GlStateManager.deleteTexture(texIds.blockY);
            GlStateManager.deleteTexture(texIds.blockZ);

            if (texIds.blockX != currentTextureId)
            {
                ModLog.warn(ClassNameTable.strings[0xbd3 & 0x46f8] + texIds.blockX + ClassNameTable.strings[0x12d7 & ~0x5c0e] + currentTextureId);
                GlStateManager.deleteTexture(texIds.blockX);
            }
        }
    }

    /**
     * Binds only the two companions, and bindTexturePair ignores the call unless shaders are
     * active on unit 0.
     */
    public static void bindTextureSet(BlockPos2 texIds)
    {
        bindTexturePair(texIds.blockY, texIds.blockZ);
    }

    public static AtlasSprite setCurrentTexture(AtlasSprite sprite)
    {
        currentTexture = sprite;
        return sprite;
    }

    /**
     * Re-uploads planes 0, 1 and 2 of texArray at the origin of the main and companion textures,
     * then leaves the main id bound.
     */
    public static void uploadTextureFrames(int texIndex, int[] texArray, int texW, int texH, DynamicTexture texture)
    {
        BlockPos2 overlayTexSet = texture.getTextureData();
        GlStateManager.bindTexture(overlayTexSet.blockX);
        uploadSubImage(texArray, texW, texH, 0, 0, 0);
        GlStateManager.bindTexture(overlayTexSet.blockY);
        uploadSubImage(texArray, texW, texH, 0, 0, 1);
        GlStateManager.bindTexture(overlayTexSet.blockZ);
        uploadSubImage(texArray, texW, texH, 0, 0, 2);
        GlStateManager.bindTexture(overlayTexSet.blockX);
    }

    /**
     * texArray must hold 3*texW*texH ints, or put throws. specEnabled selects clamping.
     */
    public static void uploadTextureSet(BlockPos2 texIds, int[] texArray, int texW, int texH, boolean overlayEnabled, boolean specEnabled)
    {
        // Linear filtering when overlayEnabled, nearest otherwise. The same choice serves both min
        // and mag, so no mipmap filter is set here.
        int filterMode = overlayEnabled ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrapMode = specEnabled ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        int mapSize = texW * texH;
        IntBuffer intBuffer = getIntBuffer(mapSize);
        intBuffer.clear();
        // position(0) after put rewinds the buffer so GL reads from the first pixel, and limit
        // caps the read at one plane.
        intBuffer.put(texArray, 0, mapSize).position(0).limit(mapSize);
        GlStateManager.bindTexture(texIds.blockX);
        // glTexImage2D reallocates level 0, unlike the sub-image path.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, texW, texH, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        // Plane 1 starts at mapSize and plane 2 at 2*mapSize; the one buffer is refilled for each
        // plane.
        intBuffer.put(texArray, mapSize, mapSize).position(0).limit(mapSize);
        GlStateManager.bindTexture(texIds.blockY);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, texW, texH, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        intBuffer.put(texArray, mapSize * 2, mapSize).position(0).limit(mapSize);
        GlStateManager.bindTexture(texIds.blockZ);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, texW, texH, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filterMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        // Leaves the main texture bound on return.
        GlStateManager.bindTexture(texIds.blockX);
    }

    /**
     * Fills planes 1 and 2 of texArray from files named from loc plus a suffix. A plane whose
     * option is off keeps its old contents. A file that is missing or wrongly sized gives a
     * fallback instead: -8421377 for plane 1 and 0 for plane 2.
     */
    public static void loadOverlayTextures(ResourceProvider provider, ResourceLocation loc, int w, int h, int[] texArray)
    {
        if (AttribLocations.normalMapEnabled)
        {
            loadImageInto(provider, resourceWithSuffix(loc, StringTable.strings[0x327 & 0x232e]), w, h, texArray, w * h, -8421377);
        }

        if (AttribLocations.specularMapEnabled)
        {
            loadImageInto(provider, resourceWithSuffix(loc, ArgStrings.strings[0x2a7f & ~0x2da3]), w, h, texArray, w * h * 2, 0);
        }
    }

    /**
     * Floor of log base 2, found by narrowing the bit range: each test adds its shift when any
     * higher bit remains. For 1000, the 0xff00 test adds 8 and leaves 3, the 0xf0 and 0xc tests
     * miss, and bit 2 adds 1, giving 9. Both 0 and 1 give 0.
     */
    public static int log2(int n)
    {
        int level = 0;

        if ((n & ~0xffff) != 0)
        {
            level += 16;
            n >>= 16;
        }

        if ((n & 0xff00) != 0)
        {
            level += 8;
            n >>= 8;
        }

        if ((n & 0xf0) != 0)
        {
            level += 4;
            n >>= 4;
        }

        if ((n & 0xc) != 0)
        {
            level += 2;
            n >>= 2;
        }

        if ((n & 2) != 0)
        {
            ++level;
        }

        return level;
    }

    /**
     * Uploads the main mip chain through TextureUtil, then planes 1 and 2 of each level into
     * boundTexture's companions. boundTexture must be non-null when either map option is on. The
     * main id is bound again at the end.
     */
    public static void uploadMipmapChain(int[][] chain, int w, int h, int destX, int destY, boolean overlayEnabled, boolean specEnabled)
    {
        TextureUtil.uploadMipmaps(chain, w, h, destX, destY, overlayEnabled, specEnabled);

        if (AttribLocations.normalMapEnabled || AttribLocations.specularMapEnabled)
        {
            if (AttribLocations.normalMapEnabled)
            {
                GlStateManager.bindTexture(boundTexture.blockY);
                uploadMipLevels(chain, w, h, destX, destY, 1);
            }

            if (AttribLocations.specularMapEnabled)
            {
                GlStateManager.bindTexture(boundTexture.blockZ);
                uploadMipLevels(chain, w, h, destX, destY, 2);
            }

            GlStateManager.bindTexture(boundTexture.blockX);
        }
    }

    /**
     * Records the revision and load count for a SpriteAtlas, or zero for any other texture, then
     * binds the texture's id set.
     */
    public static void bindTextureFor(Texture2 texture)
    {
        int textureId = texture.getGlTextureId();

        if (texture instanceof SpriteAtlas)
        {
            AttribLocations.atlasRevision = ((SpriteAtlas) texture).revision;
            AttribLocations.atlasLoadCount = ((SpriteAtlas) texture).loadCount;
            setActiveTexture(texture.getTextureData());
        }
        else
        {
            AttribLocations.atlasRevision = 0;
            AttribLocations.atlasLoadCount = 0;
            setActiveTexture(texture.getTextureData());
        }
    }

    /**
     * Uploads plane recIndex of each mip level into the bound texture, halving the size and
     * offsets at every level. For 16×8 at (32,16): level 1 is 8×4 at (16,8), level 2 is 4×2 at
     * (8,4) and level 3 is 2×1 at (4,2). Level 4 would be 1×0, so the loop stops there. It also
     * stops when mipArrays runs out.
     */
    public static void uploadMipLevels(int[][] mipArrays, int w, int h, int offsetX, int offsetY, int recIndex)
    {
        // Sized for level 0, the largest level, so the buffer fits every later level.
        IntBuffer intBuffer = getIntBuffer(w * h);
        int maxLevels = mipArrays.length;
        int texW = w;
        int texH = h;
        int destX = offsetX;
        int destY = offsetY;
        int level = 0;

        while (texW > 0 && texH > 0 && level < maxLevels)
        {
            int mapSize = texW * texH;
            int[] texArray = mipArrays[level];
            intBuffer.clear();

            // A level whose array cannot hold the requested plane is skipped, but the level number
            // still advances.
            if (texArray.length >= mapSize * (recIndex + 1))
            {
                int dataOffset = mapSize * recIndex;
                intBuffer.put(texArray, dataOffset, mapSize).position(0).limit(mapSize);
                GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, destX, destY, texW, texH, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, intBuffer);
            }

            texW >>= 1;
            texH >>= 1;
            destX >>= 1;
            destY >>= 1;
            ++level;
        }

        intBuffer.clear();
    }

    /**
     * Smallest power of two at or above n. The decrement keeps exact powers, so 1024 stays 1024.
     * The shifts copy the top bit into every lower bit: 1000 becomes 999, then 1023, then 1024. An
     * n of 0 returns 0.
     */
    public static int nextPowerOfTwo(int n)
    {
        --n;
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        return n + 1;
    }

    /**
     * Fills plane 1 of the texture's pixels with -8421377 and plane 2 with 0, and leaves plane 0
     * alone. It then allocates all three ids at texW×texH with TextureUtil's false filter and wrap
     * settings. pixels must hold 3*texW*texH ints, or Arrays.fill throws.
     */
    public static void uploadBlankTextureSet(int texIndex, int texW, int texH, DynamicTexture texture)
    {
        BlockPos2 texIds = texture.getTextureData();
        int[] pixels = texture.getPixels();
        int mapSize = texW * texH;
        Arrays.fill(pixels, mapSize, mapSize * 2, -8421377);
        Arrays.fill(pixels, mapSize * 2, mapSize * 3, 0);
        TextureUtil.allocateTexture(texIds.blockX, texW, texH);
        TextureUtil.setFilter(false, false);
        TextureUtil.setWrap(false);
        TextureUtil.allocateTexture(texIds.blockY, texW, texH);
        TextureUtil.setFilter(false, false);
        TextureUtil.setWrap(false);
        TextureUtil.allocateTexture(texIds.blockZ, texW, texH);
        TextureUtil.setFilter(false, false);
        TextureUtil.setWrap(false);
        GlStateManager.bindTexture(texIds.blockX);
    }

    /**
     * The main id is always bound. Companions go to units 2 and 3 only when shaders
     * are active and unit 0 is current, and unit 0 is restored before the main bind.
     */
    public static void setActiveTexture(BlockPos2 ids)
    {
        // Recorded even when shaders are off, before any binding.
        activeTexture = ids;

        if (AttribLocations.shadersActive && GlStateManager.getActiveTextureUnit() == GL13.GL_TEXTURE0)
        {
            if (AttribLocations.normalMapEnabled)
            {
                GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE2);
                GlStateManager.bindTexture(ids.blockY);
            }

            if (AttribLocations.specularMapEnabled)
            {
                GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE3);
                GlStateManager.bindTexture(ids.blockZ);
            }

            GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE0);
        }

        GlStateManager.bindTexture(ids.blockX);
    }

    /**
     * Loads plane 0 from image and planes 1 and 2 from the companion files, then uploads all three
     * to texIds; index is returned unchanged. The array is the shared pixelArray, so its contents
     * hold only until the next call.
     */
    public static int loadImageTexture(int index, BufferedImage image, boolean overlayEnabled, boolean specEnabled, ResourceProvider provider, ResourceLocation loc, BlockPos2 texIds)
    {
        int w = image.getWidth();
        int h = image.getHeight();
        int mapSize = w * h * 3;
        int[] texArray = getPixelArray(mapSize);
        // A scan stride of w packs the rows tightly from offset 0, which fills exactly plane 0.
        image.getRGB(0, 0, w, h, texArray, 0, w);
        loadOverlayTextures(provider, loc, w, h, texArray);
        uploadTextureSet(texIds, texArray, w, h, overlayEnabled, specEnabled);
        return index;
    }

    /**
     * Returns the shared buffer, replacing it with one of nextPowerOfTwo(minCapacity) ints when it
     * is too small; it never shrinks. A request for 1,200,000 ints yields 2,097,152 ints, or
     * 8,388,608 bytes. Any earlier reference becomes stale after a replacement.
     */
    public static IntBuffer getIntBuffer(int minCapacity)
    {
        if (intBuffer.capacity() < minCapacity)
        {
            byteBuffer = BufferUtils.createByteBuffer(nextPowerOfTwo(minCapacity) * 4);
            intBuffer = byteBuffer.asIntBuffer();
        }

        return intBuffer;
    }

    /**
     * The texture at loc must be a SpriteAtlas or the cast throws. This sets boundTexture, which
     * uploadMipmapChain depends on, and then binds the set.
     */
    public static void bindTextureFromResource(TextureManager manager, ResourceLocation loc)
    {
        SpriteAtlas ourTexture = (SpriteAtlas) manager.getTexture(loc);
        AttribLocations.atlasRevision = ourTexture.revision;
        AttribLocations.atlasLoadCount = ourTexture.loadCount;
        boundTexture = ourTexture.getTextureData();
        setActiveTexture(boundTexture);
    }

    /**
     * Checks the texture's own field first, then textureCache by GL id, and only then generates
     * two new GL ids; the main id is always the texture's own. The result is stored on the texture
     * so later calls skip the map.
     */
    public static BlockPos2 getOrCreateTexture(AbstractGlTexture texture)
    {
        BlockPos2 texIds = texture.textureData;

        if (texIds == null)
        {
            int glTexId = texture.getGlTextureId();
            texIds = textureCache.get(glTexId);

            if (texIds == null)
            {
                texIds = new BlockPos2(glTexId, GL11.glGenTextures(), GL11.glGenTextures());
                textureCache.put(glTexId, texIds);
            }

            texture.textureData = texIds;
        }

        return texIds;
    }

    /**
     * A 1×1 texture whose only pixel is -1, with every bit set, uploaded at once.
     */
    public static Texture2 createBlankTexture()
    {
        DynamicTexture texture = new DynamicTexture(1, 1);
        texture.getPixels()[0] = -1;
        texture.upload();
        return texture;
    }

    /**
     * Uses the same unit-0 and shader check as setActiveTexture, but binds both ids whatever the
     * map options are, and leaves the unit-0 binding alone. Unit 0 is made active again before
     * return.
     */
    public static void bindTexturePair(int overlayTex, int specTex)
    {
        if (AttribLocations.shadersActive && GlStateManager.getActiveTextureUnit() == GL13.GL_TEXTURE0)
        {
            GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE2);
            GlStateManager.bindTexture(overlayTex);
            GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE3);
            GlStateManager.bindTexture(specTex);
            GlStateManager.setActiveTextureUnit(GL13.GL_TEXTURE0);
        }
    }

    /**
     * Keeps the namespace and the part of the path before the first match of a table string, then
     * appends two table strings around suffix. A path with no match is used whole.
     */
    public static ResourceLocation resourceWithSuffix(ResourceLocation loc, String suffix)
    {
        String path = loc.getPath();
        String[] parts = path.split(Strings2.strings[~0x6e9c & 0x556]);
        return new ResourceLocation(loc.getNamespace(), parts[0] + GameStringTable.strings[0x47d9 & 0x2bd9] + suffix + Strings2.strings[~0x7ca9 & 0x3dca]);
    }

    /**
     * When the image decodes and is exactly w×h, it is copied into texArray from offset.
     * Otherwise, including an IOException or a null result from ImageIO.read, w*h ints from offset
     * are filled with fallbackColor.
     */
    public static void loadImageInto(ResourceProvider provider, ResourceLocation loc, int w, int h, int[] texArray, int offset, int fallbackColor)
    {
        boolean loaded = false;

        try (InputStream in = provider.getResource(loc).getInputStream())
        {
            BufferedImage image = ImageIO.read(in);

            if (image != null && image.getWidth() == w && image.getHeight() == h)
            {
                image.getRGB(0, 0, w, h, texArray, offset, w);
                loaded = true;
            }
        }
        catch (IOException er)
        {
            // missing or unreadable image: filled with the fallback colour below
        }

        if (!loaded)
        {
            Arrays.fill(texArray, offset, offset + w * h, fallbackColor);
        }
    }

    /**
     * Returns the shared array. It is rebuilt at the default size if null, and grown to
     * nextPowerOfTwo(minLength) when too short. Growth drops the old contents, and the array is
     * never cleared otherwise.
     */
    public static int[] getPixelArray(int minLength)
    {
        if (pixelArray == null)
        {
            pixelArray = new int[1048576];
        }

        if (pixelArray.length < minLength)
        {
            pixelArray = new int[nextPowerOfTwo(minLength)];
        }

        return pixelArray;
    }
}
