/*
 * Static helpers for the client's texture handling. initTextureHandlers hooks a ReloadListener
 * into a reloadable pack manager, so each pack reload runs reloadResources. That method clears and
 * rebuilds rule, animation and other loader state and refreshes the sprite slots through
 * loadTextures. It also registers a NoopHandler whose tick drives TextureLoader2. The remaining
 * methods stand alone: texture lookup with lazy loading, rescaling images to power-of-two or given
 * widths, reading image size through ImageIO, GL anisotropy and maximum-size queries, and
 * resolving resource paths against a base.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

public class ImageUtils {
    /**
     * The eighteen slots are null until loadTextures runs with an atlas available. A call made
     * while the atlas is null leaves them at their previous values.
     */
    public static AtlasSprite textureSlot1;
    public static AtlasSprite textureSlot2;
    public static AtlasSprite textureSlot3;
    public static AtlasSprite textureSlot4;
    public static AtlasSprite textureSlot5;
    public static AtlasSprite textureSlot6;
    public static AtlasSprite textureSlot7;
    public static AtlasSprite textureSlot8;
    public static AtlasSprite textureSlot9;
    public static AtlasSprite textureSlot10;
    public static AtlasSprite textureSlot11;
    public static AtlasSprite textureSlot12;
    public static AtlasSprite textureSlot13;
    public static AtlasSprite textureSlot14;
    public static AtlasSprite textureSlot15;
    public static AtlasSprite textureSlot16;
    public static AtlasSprite textureSlot17;
    public static AtlasSprite textureSlot18;

    public static void bindTexture(int value) {
        GlStateManager.bindTexture(value);
    }

    public static String getParentPath(String path) {
        // 47 is the character code of '/'. Example: "a/b/c.png" gives "a/b", and "/x" gives an
        // empty string. A path with no slash gets a fixed string from Strings2.
        int slashIndex = path.lastIndexOf(47);
        return slashIndex < 0 ? Strings2.strings[~0x7f2f & 0x4337] : path.substring(0, slashIndex);
    }

    public static void applyAnisotropicFilter() {
        // Runs only when the anisotropic extension exists. The driver maximum is queried and the
        // level set on the currently bound GL_TEXTURE_2D. The requested level is
        // clamped to that maximum.
        if (GLContext.getCapabilities().GL_EXT_texture_filter_anisotropic) {
            float maxAnisotropy = GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, Math.min(DisplayManager.getAnisotropicFilterLevel(), maxAnisotropy));
        }

    }

    /**
     * Does nothing while the sprite atlas is missing. Each clearing call comes before its matching
     * rebuild: rules are cleared first and RuleLoader.initialize runs late, after most other
     * loaders, and animations are cleared before TextureLoader2.reload. The texture manager's tick
     * runs last.
     */
    public static void reloadResources() {
        if (getTextureManager() != null) {
            DisplayManager.logMessage(Strings2.strings[~0x1e0c & 0x8b2]);
            RuleLoader.clearRules();
            TextureLoader2.clearAnimations();
            loadTextures();
            QuadRotatorRegistry.reload();
            TableSelector.loadTables();
            SpawnRules.initRule();
            TextureLoader2.reload();
            WorldColors.reset();
            RuleLoader.initialize();
            AttribLocations.reload();
            LanguageLoader.loadLanguages();
            DisplayManager.loadDisplayOverride();
            BlockTextureRotator.initRotatedModels();
            DisplayManager.getTextureManager().tick();
        }

    }

    /**
     * Returns the texture already registered for the location if there is one. Returns null when
     * the location has no resource. Otherwise it creates a ResourceTexture, hands it to the
     * texture manager's loadTexture and returns that same instance.
     */
    public static Texture2 getOrLoadTexture(ResourceLocation location) {
        Texture2 texture = DisplayManager.getTextureManager().getTexture(location);
        if (texture != null) {
            return texture;
        } else if (!DisplayManager.hasResource(location)) {
            return null;
        } else {
            ResourceTexture resourceTexture = new ResourceTexture(location);
            DisplayManager.getTextureManager().loadTexture(location, resourceTexture);
            return resourceTexture;
        }
    }

    public static BufferedImage scaleToPowerOfTwo(BufferedImage image, int minWidth) {
        // A null image passes through as null.
        if (image == null) {
            return image;
        } else {
            int width = image.getWidth();
            int height = image.getHeight();
            int newWidth = MathHelper.roundUpToPowerOfTwo(Math.max(width, minWidth));
            // When the width already matches, the same image object is returned unscaled, whatever
            // its type. Otherwise the result is a new TYPE_INT_ARGB image.
            if (newWidth != width) {
                // Height follows the width ratio in integer arithmetic, so any fraction is
                // truncated.
                int newHeight = height * newWidth / width;
                BufferedImage scaled = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = scaled.createGraphics();
                Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
                // Example: width 24, height 48 and a newWidth of 32 give newHeight 48 * 32 / 24 =
                // 64, and because 32 % 24 is 8 the copy is drawn bilinearly. Width 16 scaled to 32
                // divides evenly, so nearest-neighbour is used and each pixel is simply doubled.
                if (newWidth % width != 0) {
                    interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
                }

                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
                graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
                image = scaled;
            }

            return image;
        }
    }

    /**
     * Delegates unchanged to readImageSize.
     */
    public static Dimension readImageDimensions(InputStream stream, String suffix) { return readImageSize(stream, suffix); }

    public static Dimension readImageSize(InputStream stream, String suffix) {
        // Each ImageIO reader registered for the suffix is tried in turn, and the first one that
        // reports a size for its first image wins. An IOException moves on to the next reader.
        // Each reader tried is disposed in the finally block, including the one that returns. With
        // no reader, or no reader that succeeds, the result is null.
        Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(suffix);

        while (readers.hasNext()) {
            ImageReader reader = readers.next();

            try {
                reader.setInput(ImageIO.createImageInputStream(stream));
                int width = reader.getWidth(reader.getMinIndex());
                int height = reader.getHeight(reader.getMinIndex());
                return new Dimension(width, height);
            } catch (IOException e) {
            } finally {
                reader.dispose();
            }
        }

        return null;
    }

    // probes the largest square RGBA texture the driver accepts, using the proxy texture target
    public static int queryMaxTextureSize() {
        // Halves from 65536 down to 1. GL_PROXY_TEXTURE_2D allocates nothing and reports
        // GL_TEXTURE_WIDTH as 0 when the size is rejected.
        for (int size = 65536; size > 0; size >>= 1) {
            // Needs a current GL context on the calling thread, like every GL11 call in this
            // class.
            GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            int textureWidth = GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
            if (textureWidth != 0) {
                return size;
            }
        }

        // Reached only if even a 1×1 texture is rejected.
        return -1;
    }

    public static void loadTextures() {
        // Sixteen slots are looked up under one prefix, and slots 7 and 16 under a second prefix.
        // Each lookup name is built by plain string concatenation. With a null atlas nothing
        // changes.
        SpriteAtlas atlas = getTextureManager();
        if (atlas != null) {
            String prefix = Strings2.strings[~0x5e41 & 0x409e];
            textureSlot8 = atlas.getRegisteredSprite(prefix + Strings2.strings[0xbf & 0x5e9f]);
            textureSlot2 = atlas.getRegisteredSprite(prefix + Strings2.strings[~0xb5f & 0x9e0]);
            textureSlot9 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x6a5 & ~0x7f4e]);
            textureSlot17 = atlas.getRegisteredSprite(prefix + Strings2.strings[~0x7f4d & 0x20a7]);
            textureSlot13 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x40e3 & ~0x4954]);
            textureSlot5 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x4a4 & ~0x5c03]);
            textureSlot18 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x40b5 & 0x10a5]);
            textureSlot15 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x15a6 & 0x8ef]);
            textureSlot10 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x72e7 & 0x9a7]);
            textureSlot3 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x5b8 & 0x5aac]);
            textureSlot4 = atlas.getRegisteredSprite(prefix + Strings2.strings[~0x6f52 & 0x5eb]);
            textureSlot14 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x20ae & 0xafa]);
            textureSlot1 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x2fb & ~0x4a54]);
            textureSlot12 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x40ae & 0x3ac]);
            textureSlot6 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x30ad & ~0x3a52]);
            textureSlot11 = atlas.getRegisteredSprite(prefix + Strings2.strings[0x10af & 0x49be]);
            String secondPrefix = Strings2.strings[0x8bf & 0x60ef];
            textureSlot7 = atlas.getRegisteredSprite(secondPrefix + Strings2.strings[0x22b0 & 0x10f0]);
            textureSlot16 = atlas.getRegisteredSprite(secondPrefix + Strings2.strings[0x42b1 & 0x20b1]);
        }

    }

    /**
     * Returns the sprite atlas of the GameClient2 instance. This is a different object from
     * DisplayManager.getTextureManager(), which other methods here use.
     */
    public static SpriteAtlas getTextureManager() {
        return GameClient2.getInstance().getTextureAtlas();
    }

    public static boolean isPowerOfTwo(int value) {
        // A value counts as a power of two exactly when MathHelper.roundUpToPowerOfTwo leaves it
        // unchanged. The answer for zero or negative values is whatever that method returns for
        // them.
        return MathHelper.roundUpToPowerOfTwo(value) == value;
    }

    public static String resolveResourcePath(String path, String basePath) {
        // Cases are checked in order. A path starting with this first prefix loses it and is
        // returned as is, ignoring basePath.
        String prefix = Strings2.strings[0x42b5 & 0xb6];
        if (path.startsWith(prefix)) {
            return path.substring(prefix.length());
        } else {
            String part;
            // A path starting with this marker has its first two characters dropped and is joined
            // to basePath. A separator string is added when basePath does not already end in one.
            if (path.startsWith(Strings2.strings[0x8b5 & 0x62b7])) {
                part = path.substring(2);
                if (!basePath.endsWith(Strings2.strings[0x14c6 & ~0x3cf9])) {
                    basePath = basePath + Strings2.strings[0xa2e & 0x4407];
                }

                return basePath + part;
            } else {
                // Otherwise, a path starting with this marker first loses one character.
                if (path.startsWith(Strings2.strings[~0x7a49 & 0x68be])) {
                    path = path.substring(1);
                }

                part = Strings2.strings[~0x7f48 & 0x74f7];
                // A leading marker is then replaced by a fixed root string: two characters are cut
                // here, one in the next branch. Any other path is returned unchanged.
                if (path.startsWith(Strings2.strings[0xb8 & ~0x2d06])) {
                    path = path.substring(2);
                    return part + path;
                } else if (path.startsWith(Strings2.strings[0x210e & 0x1637])) {
                    path = path.substring(1);
                    return part + path;
                } else {
                    return path;
                }
            }
        }
    }

    public static void initTextureHandlers() {
        // Only a MutablePackManager root gets the ReloadListener. With any other provider, pack
        // reloads do not reach reloadResources through this route.
        ResourceProvider provider = DisplayManager.getResourceRoot();
        if (provider instanceof MutablePackManager) {
            ((MutablePackManager) provider).registerReloadListener(new ReloadListener());
        }

        // NoopHandler has no GL texture. It is registered under a fixed location so that ticking
        // it calls TextureLoader2.tickIfReady.
        NoopHandler handler = new NoopHandler();
        ResourceLocation location = new ResourceLocation(Strings2.strings[0xcfb & 0x73b3]);
        DisplayManager.getTextureManager().loadTexture(location, handler);
    }

    public static BufferedImage resizeToWidth(BufferedImage image, int newWidth) {
        // Always returns a new TYPE_INT_ARGB image, keeping the aspect ratio with integer
        // truncation. Example: a 16×24 image resized to width 48 gives 48×72 with
        // nearest-neighbour, since 48 is a whole multiple of 16. Resizing it to width 8 gives 8×12
        // with bilinear.
        int width = image.getWidth();
        int newHeight = image.getHeight() * newWidth / width;
        BufferedImage resized = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = resized.createGraphics();
        Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        if (newWidth < width || newWidth % width != 0) {
            interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
        }

        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
        graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
        return resized;
    }
}
