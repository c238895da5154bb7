/*
 * Texture backed by a CPU pixel array; callers edit it through getPixels and then push it with
 * upload. Both constructors allocate GL storage at once, through TextureUploader when
 * DisplayManager.isGlDisplayActive() is true and through TextureUtil otherwise. The uploaded flag
 * records whether the TextureUploader allocation happened, so upload performs it at most once.
 * loadTexture does nothing, so content comes only from the array.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class DynamicTexture extends AbstractGlTexture {
   private final int[] pixels;
   private final int width;
   private final int height;
   private boolean uploaded = false;

   public DynamicTexture(BufferedImage bufferedImage) {
      this(bufferedImage.getWidth(), bufferedImage.getHeight());
      // Copies the image's ARGB pixels row by row into the start of pixels, with the scan width
      // equal to the image width, then uploads them.
      bufferedImage.getRGB(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight(), this.pixels, 0, bufferedImage.getWidth());
      this.upload();
   }


   public int[] getPixels() {
      return this.pixels;
   }

   @Override
   public void loadTexture(ResourceProvider manager) {
   }

   public DynamicTexture(int textureWidth, int textureHeight) {
      this.width = textureWidth;
      this.height = textureHeight;
      this.pixels = new int[textureWidth * textureHeight * 3];
      if (DisplayManager.isGlDisplayActive()) {
         TextureUploader.uploadBlankTextureSet(this.getGlTextureId(), textureWidth, textureHeight, this);
         this.uploaded = true;
      } else {
         TextureUtil.allocateTexture(this.getGlTextureId(), textureWidth, textureHeight);
      }

   }

   public void upload() {
      if (DisplayManager.isGlDisplayActive()) {
         if (!this.uploaded) {
            TextureUploader.uploadBlankTextureSet(this.getGlTextureId(), this.width, this.height, this);
            this.uploaded = true;
         }

         TextureUploader.uploadTextureFrames(this.getGlTextureId(), this.pixels, this.width, this.height, this);
      } else {
         TextureUtil.uploadPixels(this.getGlTextureId(), this.pixels, this.width, this.height);
      }

   }
}
