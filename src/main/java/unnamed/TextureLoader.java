/*
 * Manages each player's downloaded skin and cape textures in the texture manager. loadTexture and
 * reloadTexture build a download URL from the player's name, then either reuse a finished download
 * or register a new one. The new download's callback pads the image and sets the skin or cape
 * override. unloadTexture releases both registered textures, clears the overrides and starts the
 * skin download again.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.apache.commons.io.FilenameUtils;

public class TextureLoader {
    /**
     * Starts at 64x32 and doubles both sides together until both cover the image, which keeps a
     * 2:1 shape. A 100x20 image gives 128x64, and so does a 64x64 image.
     */
    public static BufferedImage resizeToPow2(BufferedImage original) {
        int width = 64;
        int height = 32;
        int imgWidth = original.getWidth();
        int imgHeight = original.getHeight();

        for (; width < imgWidth || height < imgHeight; height *= 2) {
            width *= 2;
        }

        // The image is copied unscaled to the top left, and the rest
        // stays transparent.
        BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = resized.getGraphics();
        g.drawImage(original, 0, 0, null);
        g.dispose();
        return resized;
    }

    public static void unloadTexture(AbstractClientPlayer player) {
        ResourceLocation locSkin = new ResourceLocation(Strings.strings[0x1159 & ~0x7da0] + player.getName());
        TextureManager texManager = GameClient2.getInstance().getTextureManager();
        Texture2 object = texManager.getTexture(locSkin);
        // Only a DownloadableTexture is released and removed; any other texture at this location
        // is left in place.
        if (object instanceof DownloadableTexture) {
            ResourceTexture texture = (ResourceTexture)object;
            texture.releaseGlId();
            texManager.deleteTexture(locSkin);
        }

        player.setSkinOverride((ResourceLocation)null);
        ResourceLocation locCape = new ResourceLocation(Strings.strings[~0x2ea0 & 0x25b] + player.getName());
        Texture2 object2 = texManager.getTexture(locCape);
        if (object2 instanceof DownloadableTexture) {
            ResourceTexture texture = (ResourceTexture)object2;
            texture.releaseGlId();
            texManager.deleteTexture(locCape);
        }

        player.setCapeOverride((ResourceLocation)null);
        // Only the skin is requested again here; the cape is not reloaded by this method.
        loadTexture(player);
    }

    public static void loadTexture(AbstractClientPlayer player) {
        String name = player.getName();
        // A null or empty name leaves everything unchanged.
        if (name != null && !name.isEmpty()) {
            String url = Strings.strings[0x2158 & ~0x3da4] + name + Strings2.strings[0x572 & ~0x6bd];
            // The location uses the URL's base name, with no directory or extension, rather than
            // the raw player name.
            String filename = FilenameUtils.getBaseName(url);
            ResourceLocation locSkin = new ResourceLocation(Strings.strings[0x2a5b & 0xd9] + filename);
            TextureManager texManager = GameClient2.getInstance().getTextureManager();
            Texture2 object = texManager.getTexture(locSkin);
            if (object instanceof DownloadableTexture) {
                DownloadableTexture texture = (DownloadableTexture)object;
                // A download whose done is set ends the call, and the override is applied only
                // when done is true. While done is still null, the code continues and registers a
                // new download at the same location.
                if (texture.done != null) {
                    if (texture.done) {
                        player.setSkinOverride(locSkin);
                    }

                    return;
                }
            }

            // The callback pads the image and applies the skin override when the texture invokes
            // it.
            TextureSetCallback ovlSet = new TextureSetCallback(player, locSkin);

            DownloadableTexture texture = new DownloadableTexture(null, url, null, ovlSet);
            // Proxy use is switched on before the texture is handed to the manager.
            texture.useProxy = true;
            texManager.loadTexture(locSkin, texture);
        }
    }

    public static void reloadTexture(AbstractClientPlayer player) {
        String name = player.getName();
        if (name != null && !name.isEmpty()) {
            // Same flow as loadTexture, but for the cape location, with a callback that sets the
            // cape override.
            String url = Strings.strings[0x215a & ~0x7b25] + name + Strings2.strings[~0x6a94 & 0x956];
            String filename = FilenameUtils.getBaseName(url);
            ResourceLocation locCape = new ResourceLocation(Strings.strings[0x725b & ~0x7f24] + filename);
            TextureManager texManager = GameClient2.getInstance().getTextureManager();
            Texture2 object = texManager.getTexture(locCape);
            if (object instanceof DownloadableTexture) {
                DownloadableTexture texture = (DownloadableTexture)object;
                if (texture.done != null) {
                    if (texture.done) {
                        player.setCapeOverride(locCape);
                    }

                    return;
                }
            }
            TextureClearCallback ovlClear = new TextureClearCallback(player, locCape);

            DownloadableTexture texture = new DownloadableTexture(null, url, null, ovlClear);
            texture.useProxy = true;
            texManager.loadTexture(locCape, texture);
        }
    }
}
