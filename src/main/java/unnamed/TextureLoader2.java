/*
 * Finds animation property files in each resource pack, turns each into an AnimatedTexture, and
 * keeps the combined result in a static array that tickAnimations steps through. Each properties
 * file names a source image, a target texture and a rectangle. The source image is read, scaled to
 * the frame width and converted to RGBA bytes for AnimatedTexture. reload rebuilds the array from
 * the packs returned by DisplayManager.getRenderers and ticks once if the stencil check passes;
 * tickIfReady ticks under the same check whenever an array exists.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

public class TextureLoader2 {
   /**
    * null means nothing is loaded; clearAnimations and reload reset it.
    */
   private static AnimatedTexture[] loadedAnimations = null;

   /**
    * Returns null when the pack lists no matching files, and otherwise an array that may be empty.
    * Animations whose target texture is served by a surface other than this pack are logged and
    * skipped. A missing file is logged, other IO errors are printed, and the loop moves on to the
    * next path.
    */
   public static AnimatedTexture[] loadAnimations(ResourcePack2 pack) {
      String[] paths = ResourceLister.listResourcesAt(pack, ClassNameTable.strings[0x1ef & 0x615a], StringTable.strings[0x21fc & 0x7f9], null);
      if (paths.length <= 0) {
         return null;
      } else {
         List animations = new ArrayList();

         for (int index = 0; index < paths.length; index++) {
            String path = paths[index];
            DisplayManager.logMessage(ClassNameTable.strings[0x3d4b & 0x16f] + path);

            try {
               ResourceLocation location = new ResourceLocation(path);
               InputStream stream = pack.getResource(location);
               Properties properties = new Properties();
               properties.load(stream);
               AnimatedTexture animation = parseAnimation(properties, location);
               if (animation != null) {
                  if (DisplayManager.findSurfaceFor(new ResourceLocation(animation.getTextureName())) != pack) {
                     DisplayManager.logMessage(ClassNameTable.strings[0x7cc & 0x114c] + path + ClassNameTable.strings[0x41dd & 0x116d]);
                  } else {
                     animations.add(animation);
                  }
               }
            } catch (FileNotFoundException e) {
               DisplayManager.logWarning(StringTable.strings[0x23df & 0x1fff] + e.getMessage());
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         return (AnimatedTexture[])animations.toArray(new AnimatedTexture[animations.size()]);
      }
   }

   public static void tickIfReady() {
      if (loadedAnimations != null) {
         if (DisplayManager.isStencilBuffer()) {
            tickAnimations();
         }
      }
   }

   /**
    * Closes the stream after decoding; ImageIO.read returns null when no reader recognises the
    * format.
    */
   private static BufferedImage readImage(InputStream stream) throws IOException {
      BufferedImage image = ImageIO.read(stream);
      stream.close();
      return image;
   }

   /**
    * Requires the from and to properties and non-negative x, y, width and height; missing numbers
    * default to -1 and fail this check. Both paths are resolved against the folder of the
    * properties file. The animation is built only if the source pixels load and the target
    * resource exists, with 1 tick as the default frame duration.
    */
   public static AnimatedTexture parseAnimation(Properties properties, ResourceLocation location) {
      String fromProperty = properties.getProperty(GameStringTable.strings[0x66af & 0x1b2f]);
      String toProperty = properties.getProperty(GameStringTable.strings[0x43ed & 0xa3f]);
      int x = DisplayManager.parseIntOr(properties.getProperty(Strings2.strings[0x9b & ~0x7f30]), -1);
      int y = DisplayManager.parseIntOr(properties.getProperty(Strings2.strings[0xa8d & ~0x7f22]), -1);
      int width = DisplayManager.parseIntOr(properties.getProperty(StringTable3.strings[0x23d3 & ~0x6029]), -1);
      int height = DisplayManager.parseIntOr(properties.getProperty(StringTable.strings[~0x7851 & 0x4b78]), -1);
      if (fromProperty != null && toProperty != null) {
         if (x >= 0 && y >= 0 && width >= 0 && height >= 0) {
            String from = fromProperty.trim();
            String to = toProperty.trim();
            String basePath = ImageUtils.getParentPath(location.getPath());
            String fromPath = ImageUtils.resolveResourcePath(from, basePath);
            String toPath = ImageUtils.resolveResourcePath(to, basePath);
            // The source is scaled to the frame width so that its rows line up with frameWidth in
            // AnimatedTexture.
            byte[] pixels = loadImageBytes(fromPath, width);
            if (pixels == null) {
               DisplayManager.logWarning(ClassNameTable.strings[~0x7e31 & 0x754e] + toPath);
               return null;
            } else {
               ResourceLocation target = new ResourceLocation(toPath);
               if (!DisplayManager.hasResource(target)) {
                  DisplayManager.logWarning(ClassNameTable.strings[0x416f & 0x94f] + toPath);
                  return null;
               } else {
                  return new AnimatedTexture(pixels, toPath, target, x, y, width, height, properties, 1);
               }
            }
         } else {
            DisplayManager.logWarning(ClassNameTable.strings[~0x1ea1 & 0x17d0]);
            return null;
         }
      } else {
         DisplayManager.logWarning(ClassNameTable.strings[0x2153 & 0x5171]);
         return null;
      }
   }

   public static void clearAnimations() {
      loadedAnimations = null;
   }

   public static void reload() {
      loadedAnimations = null;
      loadedAnimations = loadAllAnimations(DisplayManager.getRenderers());
      if (DisplayManager.isStencilBuffer()) {
         tickAnimations();
      }
   }

   public static void tickAnimations() {
      if (loadedAnimations != null) {
         for (int index = 0; index < loadedAnimations.length; index++) {
            loadedAnimations[index].uploadFrame();
         }
      }
   }

   /**
    * Returns null when the stream is absent, the image cannot be decoded, or any exception occurs.
    */
   private static byte[] loadRgbaBytes(String path, int targetWidth) {
      DisplayManager.getSettings();

      try {
         InputStream stream = DisplayManager.openResourceStream(new ResourceLocation(path));
         if (stream == null) {
            return null;
         }

         BufferedImage image = readImage(stream);
         stream.close();
         if (image == null) {
            return null;
         }

         // Keeps the aspect ratio; e.g. a 32x128 image with targetWidth 16 becomes 16x64, since 16
         // * (128 / 32) = 64.
         if (targetWidth > 0 && image.getWidth() != targetWidth) {
            image = scaleImage(
               image, targetWidth, (int)((double)targetWidth * ((double)image.getHeight() / image.getWidth()))
            );
         }

         int width = image.getWidth();
         int height = image.getHeight();
         // getRGB fills packed ARGB ints, which are rewritten as R, G, B, A bytes per pixel to
         // match the GL_RGBA upload.
         int[] argb = new int[width * height];
         byte[] rgba = new byte[width * height * 4];
         image.getRGB(0, 0, width, height, argb, 0, width);

         for (int index = 0; index < argb.length; index++) {
            // E.g. 0x80FF0000 gives alpha 0x80 and red 0xFF, stored as the bytes FF, 00, 00, 80.
            int alpha = argb[index] >> 24 & 255;
            int red = argb[index] >> 16 & 255;
            int green = argb[index] >> 8 & 255;
            int blue = argb[index] & 255;
            rgba[index * 4] = (byte)red;
            rgba[index * 4 + 1] = (byte)green;
            rgba[index * 4 + 2] = (byte)blue;
            rgba[index * 4 + 3] = (byte)alpha;
         }

         return rgba;
      } catch (FileNotFoundException e) {
         return null;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Concatenates the animations from every pack in array order, skipping packs that return null.
    */
   public static AnimatedTexture[] loadAllAnimations(ResourcePack2[] packs) {
      List animations = new ArrayList();

      for (int index = 0; index < packs.length; index++) {
         AnimatedTexture[] packAnimations = loadAnimations(packs[index]);
         if (packAnimations != null) {
            animations.addAll(Arrays.asList(packAnimations));
         }
      }

      return (AnimatedTexture[])animations.toArray(new AnimatedTexture[animations.size()]);
   }

   /**
    * Draws the image with bilinear interpolation into a new ARGB image of exactly width by height.
    */
   public static BufferedImage scaleImage(BufferedImage image, int width, int height) {
      BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D graphics = scaled.createGraphics();
      graphics.setRenderingHint(
         RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR
      );
      graphics.drawImage(image, 0, 0, width, height, null);
      return scaled;
   }

   /**
    * If the first load fails, retries with a fixed prefix added to the path.
    */
   public static byte[] loadImageBytes(String path, int targetWidth) {
      byte[] pixels = loadRgbaBytes(path, targetWidth);
      if (pixels == null) {
         pixels = loadRgbaBytes(ClassNameTable.strings[~0x6ead & 0x4152] + path, targetWidth);
      }

      return pixels;
   }
}
