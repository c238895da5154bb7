/*
 * Builds one texture by copying a base image and then drawing up to 17 dye-tinted overlays onto
 * the copy, and uploads the result. Overlay paths and dye colors are paired by index, so the
 * shorter list bounds the loop, and a null path skips its entry. An overlay is drawn only if it
 * matches the canvas size and has image type 6 (TYPE_INT_ARGB). If a read throws IOException, the
 * error is logged and nothing is uploaded, although the old GL id has already been released.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CompositeTexture extends AbstractGlTexture {
    private static final Logger LOGGER = LogManager.getLogger();
    private final List<DyeColor> overlayIcons;
    private final List<String> overlayPaths;
    private final ResourceLocation baseLocation;

    @Override
    public void loadTexture(ResourceProvider manager) {
        this.releaseGlId();

        BufferedImage compositeImage;
        try {
            BufferedImage baseImage = TextureUtil.readImage(manager.getResource(this.baseLocation).getInputStream());
            int imageType = baseImage.getType();
            // Type 0 is TYPE_CUSTOM, which the BufferedImage constructor rejects, so the canvas
            // falls back to 6, TYPE_INT_ARGB.
            if (imageType == 0) {
                imageType = 6;
            }

            compositeImage = new BufferedImage(baseImage.getWidth(), baseImage.getHeight(), imageType);
            compositeImage.getGraphics().drawImage(baseImage, 0, 0, (ImageObserver)null);

            for(int i = 0; i < 17 && i < this.overlayPaths.size() && i < this.overlayIcons.size(); ++i) {
                String string = this.overlayPaths.get(i);
                MapColor mapColor = this.overlayIcons.get(i).getMapColor();
                if (string != null) {
                    BufferedImage overlayImage = TextureUtil.readImage(manager.getResource(new ResourceLocation(string)).getInputStream());
                    if (overlayImage.getWidth() == compositeImage.getWidth() && overlayImage.getHeight() == compositeImage.getHeight() && overlayImage.getType() == 6) {
                        for(int y = 0; y < overlayImage.getHeight(); ++y) {
                            for(int x = 0; x < overlayImage.getWidth(); ++x) {
                                int rgb = overlayImage.getRGB(x, y);
                                // Only pixels with non-zero alpha are rewritten. Fully transparent
                                // ones stay as read and add nothing when the overlay is drawn.
                                if ((rgb & -16777216) != 0) {
                                    // the overlay's red channel becomes the alpha of the base pixel tinted with the dye color
                                    int alpha = (rgb & 16711680) << 8 & -16777216;
                                    // The tint is taken from baseImage rather than the growing
                                    // composite, so each overlay tints the untouched base colors.
                                    int baseRgb = baseImage.getRGB(x, y);
                                    // The 16777215 (0xFFFFFF) mask keeps only the tinted RGB, so
                                    // the alpha comes from the overlay. For example, overlay
                                    // 0x80FF0000 gives 0xFF0000 shifted left by 8, which is alpha
                                    // 0xFF.
                                    int tintedRgb = MathHelper.multiplyColor(baseRgb, mapColor.rgb) & 16777215;
                                    rgb = alpha | tintedRgb;
                                    overlayImage.setRGB(x, y, rgb);
                                }
                            }
                        }

                        compositeImage.getGraphics().drawImage(overlayImage, 0, 0, (ImageObserver)null);
                    }
                }
            }
        } catch (IOException ioexception) {
            LOGGER.error(LogStrings.strings[3015&25173], ioexception);
            return;
        }

        TextureUtil.uploadImage(this.getGlTextureId(), compositeImage);
    }

    public CompositeTexture(ResourceLocation base, List<String> textures, List<DyeColor> dyeColors) {
        this.baseLocation = base;
        this.overlayPaths = textures;
        this.overlayIcons = dyeColors;
    }
}
