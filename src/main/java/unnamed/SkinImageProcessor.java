/*
 * Copies the image into a fresh 64 by 64 ARGB canvas. When the source is 32 rows high, it mirrors
 * the leg and the arm into rows 48 to 63, then forces full alpha on three base regions. A null
 * image gives null.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Brings a downloaded skin to the 64 by 64 layout. An old 64 by 32 skin has no left arm or left
 * leg of its own: they are made by mirroring the right ones, face by face. The base layer is
 * made opaque so holes in a skin cannot show through the body.
 */
public class SkinImageProcessor implements ImageProcessor {
    @Override
    public BufferedImage process(BufferedImage image) {
        if (image == null) {
            return null;
        }

        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = skin.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();

        if (image.getHeight() == 32) {
            mirrorLimb(skin, 0, 16, 16, 48);
            mirrorLimb(skin, 40, 16, 32, 48);
        }

        makeOpaque(skin, 0, 0, 32, 16);
        makeOpaque(skin, 0, 16, 64, 32);
        makeOpaque(skin, 16, 48, 48, 64);
        return skin;
    }

    /**
     * Copies the limb laid out at (fromU, fromV) to (toU, toV) as its mirror image: each face
     * flipped left to right, and the two side faces swapped.
     */
    private static void mirrorLimb(BufferedImage skin, int fromU, int fromV, int toU, int toV) {
        mirrorFace(skin, fromU + 4, fromV, toU + 4, toV, 4, 4);
        mirrorFace(skin, fromU + 8, fromV, toU + 8, toV, 4, 4);
        // For the leg, the face at (8, 20) goes to (16, 52) and the one at (0, 20) goes to (24,
        // 52), so the two sides trade places.
        mirrorFace(skin, fromU + 8, fromV + 4, toU, toV + 4, 4, 12);
        mirrorFace(skin, fromU + 4, fromV + 4, toU + 4, toV + 4, 4, 12);
        mirrorFace(skin, fromU, fromV + 4, toU + 8, toV + 4, 4, 12);
        mirrorFace(skin, fromU + 12, fromV + 4, toU + 12, toV + 4, 4, 12);
    }

    private static void mirrorFace(BufferedImage skin, int fromX, int fromY, int toX, int toY, int width, int height) {
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Column x lands at width - 1 - x, so with width 4 column 0 goes to 3; the source
                // rows 16 to 31 never overlap rows 48 to 63.
                skin.setRGB(toX + width - 1 - x, toY + y, skin.getRGB(fromX + x, fromY + y));
            }
        }
    }

    private static void makeOpaque(BufferedImage skin, int minX, int minY, int maxX, int maxY) {
        for (int y = minY; y < maxY; ++y) {
            for (int x = minX; x < maxX; ++x) {
                // -16777216 is 0xFF000000, so the OR sets alpha to 255 and keeps the colour; the
                // top 16 rows from x 32 to 64 are left out.
                skin.setRGB(x, y, skin.getRGB(x, y) | -16777216);
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
