/*
 * Loads one image resource into this texture and reads two flags from the resource's metadata. The
 * stream is closed in a finally block whatever happens, and any failure, checked or not, is
 * rethrown unchanged through sneakyThrow. Both flags default to false and are read only when
 * isPresent() is true. A RuntimeException while reading them is logged as a warning, and loading
 * goes on with the defaults.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceTexture extends AbstractGlTexture {
   protected final ResourceLocation location;
   private static final Logger LOGGER = LogManager.getLogger();

   public ResourceTexture(ResourceLocation textureResourceLocation) {
      this.location = textureResourceLocation;
   }

   @Override
   public void loadTexture(ResourceProvider manager) {
      try {
         this.releaseGlId();
         InputStream inputstream = null;

         try {
            ResourceEntry iresource = manager.getResource(this.location);
            inputstream = iresource.getInputStream();
            BufferedImage bufferedimage = TextureUtil.readImage(inputstream);
            boolean flag = false;
            boolean flag1 = false;
            if (iresource.isPresent()) {
               try {
                  FlagList metadata = (FlagList) iresource.getMeta(ResourceStrings.strings[~8516&27]);
                  if (metadata != null) {
                     flag = metadata.isEnabled();
                     flag1 = metadata.isVisible();
                  }
               } catch (RuntimeException runtimeexception) {
                  LOGGER.warn(ResourceStrings.strings[444&3164] + this.location, runtimeexception);
               }
            }

            // With the GL display active, the upload goes through TextureUploader along with the
            // manager, the location and getTextureData(). Otherwise TextureUtil receives only the
            // image and the two flags.
            if (DisplayManager.isGlDisplayActive()) TextureUploader.loadImageTexture(this.getGlTextureId(), bufferedimage, flag, flag1, manager, this.location, this.getTextureData());
            else TextureUtil.uploadImageSized(this.getGlTextureId(), bufferedimage, flag, flag1);
         } finally {
            if (inputstream != null) {
               inputstream.close();
            }

         }
      } catch (Throwable throwable) {
         // sneakyThrow never returns normally; the throw keyword only makes it plain that the
         // method ends here.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions from loading without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
