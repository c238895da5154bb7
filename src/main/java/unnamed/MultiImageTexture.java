/*
 * Layers several image resources, in path order, onto one ARGB canvas and uploads it as a single
 * texture. Null paths are skipped, and the first non-null image fixes the canvas size. On
 * IOException the error is logged and the method returns, after the previous GL id has already
 * been released.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiImageTexture extends AbstractGlTexture {
   private static final Logger LOGGER = LogManager.getLogger();
   public final List<String> paths;

   public MultiImageTexture(String... loc) {
      // Copies the varargs into a mutable list. The field is public, so other code can change the
      // layers before loadTexture runs.
      this.paths = Lists.newArrayList(loc);
   }

   @Override
   public void loadTexture(ResourceProvider manager) {
      this.releaseGlId();
      BufferedImage bufferedimage = null;

      try {
         for(String s : this.paths) {
            if (s != null) {
               BufferedImage bufferedimage1 = TextureUtil.readImage(manager.getResource(new ResourceLocation(s)).getInputStream());
               if (bufferedimage == null) {
                  // The canvas takes the first non-null image's size as TYPE_INT_ARGB. Later
                  // layers are drawn at the origin without scaling, so larger ones are clipped.
                  bufferedimage = new BufferedImage(bufferedimage1.getWidth(), bufferedimage1.getHeight(), BufferedImage.TYPE_INT_ARGB);
               }

               bufferedimage.getGraphics().drawImage(bufferedimage1, 0, 0, (ImageObserver)null);
            }
         }
      } catch (IOException ioexception) {
         LOGGER.error(LogStrings.strings[14149&599], ioexception);
         return;
      }

      // If paths is empty or holds only nulls, bufferedimage is still null here and is passed to
      // uploadImage unchanged.
      TextureUtil.uploadImage(this.getGlTextureId(), bufferedimage);
   }
}
