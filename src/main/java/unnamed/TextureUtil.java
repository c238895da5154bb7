/*
 * Static helpers for GL_TEXTURE_2D textures: allocate storage for the bound texture, upload int
 * ARGB pixels into it, build mipmap chains, read images, and dump levels back to files. Uploads
 * copy pixels in chunks into the one shared direct buffer pixelBuffer and send them as BGRA with
 * UNSIGNED_INT_8_8_8_8_REV, which reads each int as ARGB. Storage must be allocated, as
 * allocateMipmapTexture does, before sub-image uploads, since glTexSubImage2D writes only into
 * existing levels. Filter and wrap settings land on whichever texture is bound.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public class TextureUtil {
   /**
    * 4194304 ints, or 16 MiB; each upload pass is sized so width times rows fits in it.
    */
   private static final IntBuffer pixelBuffer = BufferAllocator.createDirectIntBuffer(4194304);
   private static final Logger LOGGER = LogManager.getLogger();
   public static final DynamicTexture missingTexture;
   public static final int[] missingTexturePixels;
   private static final int[] scratchPixels;

   /**
    * Allocates level 0 only, so the texture has no mipmap levels.
    */
   public static void allocateTexture(int textureId, int width, int height) {
      allocateMipmapTexture(textureId, 0, width, height);
   }

   /**
    * Level 0 is data[0]; each higher level reuses data[level] when non-null and otherwise averages
    * 2x2 blocks of the level below through mixPixels. data must hold at least levels+1 entries.
    */
   public static int[][] generateMipmaps(int levels, int width, int[][] data) {
      int[][] result = new int[levels + 1][];
      result[0] = data[0];
      if(levels > 0) {
         boolean transparent = false;

         for(int index = 0; index < data.length; ++index) {
            if(data[0][index] >> 24 == 0) {
               transparent = true;
               break;
            }
         }

         for(int level = 1; level <= levels; ++level) {
            if(data[level] != null) {
               result[level] = data[level];
            } else {
               int[] previous = result[level - 1];
               // A quarter of the previous pixels; e.g. a 16x16 level 0 gives 64 pixels at level
               // 1, 8 wide and 8 high.
               int[] current = new int[previous.length >> 2];
               int levelWidth = width >> level;
               int levelHeight = current.length / levelWidth;
               int previousWidth = levelWidth << 1;

               for(int column = 0; column < levelWidth; ++column) {
                  for(int row = 0; row < levelHeight; ++row) {
                     // Index of the top-left pixel of the 2x2 block; column 1, row 1 with
                     // previousWidth 16 gives 34, which is row 2, column 2.
                     int source = 2 * (column + row * previousWidth);
                     current[column + row * levelWidth] = mixPixels(previous[source + 0], previous[source + 1], previous[source + 0 + previousWidth], previous[source + 1 + previousWidth], transparent);
                  }
               }

               result[level] = current;
            }
         }
      }

      return result;
   }

   /**
    * Each level is uploaded with width, height and origin shifted right by the level; e.g. a 64x64
    * region at (32,16) becomes 16x16 at (8,4) on level 2. More than one level turns on mipmap
    * filtering.
    */
   public static void uploadMipmaps(int[][] data, int width, int height, int originX, int originY, boolean blur, boolean clamp) {
      for(int level = 0; level < data.length; ++level) {
         int levelWidth = width >> level;
         int levelHeight = height >> level;
         int levelX = originX >> level;
         int levelY = originY >> level;
         uploadSubImage(level, data[level], levelWidth, levelHeight, levelX, levelY, blur, clamp, data.length > 1);
      }

   }

   private static void uploadSubImage(int level, int[] data, int width, int height, int originX, int originY, boolean blur, boolean clamp, boolean mipmap) {
      // Rows per pass keep each chunk within pixelBuffer; a width of 4096 gives 1024 rows. A width
      // of 0 makes this division throw.
      int rowsPerPass = 4194304 / width;
      setFilter(blur, mipmap);
      setWrap(clamp);

      for(int offset = 0; offset < width * height; offset += width * rowsPerPass) {
         int row = offset / width;
         // The final pass takes only the rows left over.
         int rows = Math.min(rowsPerPass, height - row);
         int count = width * rows;
         fillBuffer(data, offset, count);
         GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, originX, originY + row, width, rows, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
      }

   }

   /**
    * Binds, then writes level 0 at the origin with nearest filtering and repeat wrapping.
    */
   public static void uploadPixels(int textureId, int[] data, int width, int height) {
      bindTextureId(textureId);
      uploadSubImage(0, data, width, height, 0, 0, false, false, false);
   }

   public static void bindTexture(int textureId) {
      GlStateManager.bindTexture(textureId);
   }

   /**
    * With blur, linear filtering (trilinear when mipmapped); without, nearest magnification and,
    * when mipmapped, the minification filter DisplayManager reports.
    */
   public static void setFilter(boolean blur, boolean mipmap) {
      if(blur) {
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap?GL11.GL_LINEAR_MIPMAP_LINEAR:GL11.GL_LINEAR);
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
      } else {
         int minFilter = DisplayManager.getMinFilter();
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap?minFilter:GL11.GL_NEAREST);
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
      }

   }

   private static int mixPixels(int first, int second, int third, int fourth, boolean transparent) {
      return ColorBlender.blend(first, second, third, fourth);
   }

   public static int generateTexture() {
      return GlStateManager.generateTexture();
   }

   /**
    * Only fills pixelBuffer from index 0; the GL upload is left to the caller.
    */
   private static void uploadBuffer(int[] data, int length) {
      fillBuffer(data, 0, length);
   }

   public static int uploadImage(int textureId, BufferedImage image) {
      return uploadImageSized(textureId, image, false, false);
   }

   public static void setWrap(boolean clamp) {
      if(clamp) {
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
      } else {
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
      }

   }

   /**
    * Writes levels 0 through levels, inclusive, of the bound texture, one image file per level
    * named from name and the level; a write failure is logged at debug and the loop goes on.
    */
   public static void dumpTexture(String name, int textureId, int levels, int width, int height) {
      bindTextureId(textureId);
      // Alignment 1 keeps rows tightly packed with no padding.
      GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
      GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);

      for(int level = 0; level <= levels; ++level) {
         File file = new File(name + GameStringTable.strings[0x57db & 0x23d9] + level + Strings2.strings[0x1166 & ~0x7e3d]);
         int levelWidth = width >> level;
         int levelHeight = height >> level;
         int size = levelWidth * levelHeight;
         IntBuffer buffer = BufferUtils.createIntBuffer(size);
         int[] pixels = new int[size];
         GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
         buffer.get(pixels);
         BufferedImage image = new BufferedImage(levelWidth, levelHeight, BufferedImage.TYPE_INT_ARGB);
         image.setRGB(0, 0, levelWidth, levelHeight, pixels, 0, levelWidth);

         try {
            ImageIO.write(image, GameStringTable.strings[0x13e3 & 0x23ef], file);
            LOGGER.debug(GameStringTable.strings[0x53f7 & 0x2be4], new Object[]{file.getAbsolutePath()});
         } catch (Exception exception) {
            LOGGER.debug(GameStringTable.strings[0x4bf5 & ~0x6818], exception);
         }
      }

   }

   public static int uploadImageAt(int textureId, BufferedImage image, int originX, int originY, boolean blur, boolean clamp) {
      bindTextureId(textureId);
      uploadImageData(image, originX, originY, blur, clamp);
      return textureId;
   }

   /**
    * Allocates level 0 at the image size, then uploads, returning the same id.
    */
   public static int uploadImageSized(int textureId, BufferedImage image, boolean blur, boolean clamp) {
      allocateTexture(textureId, image.getWidth(), image.getHeight());
      return uploadImageAt(textureId, image, 0, 0, blur, clamp);
   }

   /**
    * Clears, copies length ints from offset, then sets position 0 and limit length so GL reads
    * exactly that many; more than 4194304 ints overflows the buffer.
    */
   private static void fillBuffer(int[] data, int offset, int length) {
      pixelBuffer.clear();
      pixelBuffer.put(data, offset, length);
      pixelBuffer.position(0).limit(length);
   }

   /**
    * Swaps rows top to bottom in place; an odd middle row stays, e.g. height 5 swaps 0 with 4 and
    * 1 with 3.
    */
   public static void flipPixels(int[] data, int width, int height) {
      int[] rowBuffer = new int[width];
      int half = height / 2;

      for(int row = 0; row < half; ++row) {
         System.arraycopy(data, row * width, rowBuffer, 0, width);
         System.arraycopy(data, (height - 1 - row) * width, data, row * width, width);
         System.arraycopy(rowBuffer, 0, data, (height - 1 - row) * width, width);
      }

   }

   private static void uploadImageData(BufferedImage image, int originX, int originY, boolean blur, boolean clamp) {
      int width = image.getWidth();
      int height = image.getHeight();
      // Same chunking as uploadSubImage, reading rows straight from the image with getRGB, which
      // yields ARGB ints; only level 0 is written.
      int rowsPerPass = 4194304 / width;
      int[] pixels = new int[rowsPerPass * width];
      setFilterLinear(blur);
      setWrap(clamp);

      for(int offset = 0; offset < width * height; offset += width * rowsPerPass) {
         int row = offset / width;
         int rows = Math.min(rowsPerPass, height - row);
         int count = width * rows;
         image.getRGB(0, row, width, rows, pixels, 0, width);
         uploadBuffer(pixels, count);
         GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, originX, originY + row, width, rows, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
      }

   }

   private static void setFilterLinear(boolean blur) {
      setFilter(blur, false);
   }

   /**
    * Averages one 8-bit channel at shift in linear light: each value is raised to 2.2, the four
    * are averaged, and the mean is raised to 1/2.2. E.g. two 0s and two 255s average 0.5, giving
    * about 0.73, or 186, rather than 127.
    */
   private static int blendGamma(int first, int second, int third, int fourth, int shift) {
      return (int)((float)Math.pow(((float)Math.pow((first >> shift & 255) / 255.0F, 2.2D)
            + (float)Math.pow((second >> shift & 255) / 255.0F, 2.2D) + (float)Math.pow((third >> shift & 255) / 255.0F, 2.2D)
            + (float)Math.pow((fourth >> shift & 255) / 255.0F, 2.2D)) * 0.25D, 0.45454545454545453D) * 255.0D);
   }

   static {
      // Builds a 16x16 checkerboard, rows 0 to 7 magenta then black and rows 8 to 15 black then
      // magenta, each half 8 pixels wide, and uploads it once at class load.
      missingTexture = new DynamicTexture(16, 16);
      missingTexturePixels = missingTexture.getPixels();
      int black = -16777216;
      int magenta = -524040;
      int[] magentaRow = new int[]{magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta};
      int[] blackRow = new int[]{black, black, black, black, black, black, black, black};
      int half = magentaRow.length;

      for(int row = 0; row < 16; ++row) {
         System.arraycopy(row < half?magentaRow:blackRow, 0, missingTexturePixels, 16 * row, half);
         System.arraycopy(row < half?blackRow:magentaRow, 0, missingTexturePixels, 16 * row + half, half);
      }

      missingTexture.upload();
      scratchPixels = new int[4];
   }

   static void bindTextureId(int textureId) {
      GlStateManager.bindTextureId(textureId);
   }

   /**
    * Binding happens under the class lock; the GL calls after it act on the bound texture.
    */
   public static void allocateMipmapTexture(int textureId, int levels, int width, int height) {
      synchronized(TextureUtil.class) {
         bindTexture(textureId);
         bindTextureId(textureId);
      }

      // Limits the level range and level of detail to the allocated levels so sampling stays
      // within them.
      if(levels >= 0) {
         GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, levels);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float)levels);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0F);
      }

      // A null buffer reserves storage per level without pixels; e.g. 64x64 with levels 2
      // allocates 64, 32 and 16 wide. A negative levels allocates nothing.
      for(int level = 0; level <= levels; ++level) {
         GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer)null);
      }

   }

   /**
    * A null stream gives null; the stream is closed whether or not reading succeeds, and any
    * throwable, checked ones included, is rethrown unchecked. ImageIO.read itself returns null
    * when no reader fits.
    */
   public static BufferedImage readImage(InputStream stream) {
      try {
         if(stream == null) {
            return null;
         }

         try {
            return ImageIO.read(stream);
         } finally {
            IOUtils.closeQuietly(stream);
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Returns row-major ARGB pixels, width*height long, or null if the image could not be decoded.
    */
   public static int[] loadImage(ResourceProvider resourceManager, ResourceLocation location) throws IOException {
      BufferedImage image = readImage(resourceManager.getResource(location).getInputStream());
      if(image == null) {
         return null;
      } else {
         int width = image.getWidth();
         int height = image.getHeight();
         int[] pixels = new int[width * height];
         image.getRGB(0, 0, width, height, pixels, 0, width);
         return pixels;
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Type erasure makes the cast a no-op, so the original throwable escapes unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
