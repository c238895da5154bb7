/*
 * Serves resources from the classpath first, then from a map whose keys are location strings and
 * whose values are files. hasResource and getResource check these two sources in the same order.
 * The domains are a fixed pair of string-table names. The icon comes from the classpath, and
 * metadata is read from the file stored under a fixed key.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public class MapResourcePack implements ResourcePack2 {
   /**
    * Raw map from ResourceLocation.toString() strings to File objects; its values are cast to File
    * when read.
    */
   private final Map fileMap;
   public static final Set DOMAINS;

   @Override
   public Set getDomains() {
      return DOMAINS;
   }

   @Override
   public BufferedImage getIcon() {
      return TextureUtil.readImage(MapResourcePack.class.getResourceAsStream(Strings2.strings[~0x76b8 & 0x2416] + (new ResourceLocation(EffectStrings.strings[~0x37c5 & 0x22ae])).getPath()));
   }

   static {
      DOMAINS = ImmutableSet.of(ArgStrings.strings[0x12df & 0x664f], EffectStrings.strings[~0x6ad4 & 0x28eb]);
   }

   private InputStream openResource(ResourceLocation location) {
      // The classpath path joins a string-table prefix, the namespace, a separator and the path. A
      // missing resource gives null.
      return MapResourcePack.class.getResourceAsStream(EffectStrings.strings[0x1068 & ~0x55c7] + location.getNamespace() + Strings2.strings[0x3826 & 0x4456] + location.getPath());
   }

   @Override
   public InputStream getResource(ResourceLocation location) {
      // A resource missing from both sources ends in FileNotFoundException, thrown undeclared
      // through sneakyThrow.
      try {
         InputStream resourceStream = this.openResource(location);
         if(resourceStream != null) {
            return resourceStream;
         } else {
            InputStream fileStream = this.openFile(location);
            if(fileStream != null) {
               return fileStream;
            } else {
               throw new FileNotFoundException(location.getPath());
            }
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public boolean hasResource(ResourceLocation location) {
      // Checks only that the map has the key, whereas openFile also requires a regular file.
      return this.openResource(location) != null || this.fileMap.containsKey(location.toString());
   }

   @Override
   public String getPackName() {
      return StringTable.strings[0x21e7 & 0x3f7];
   }

   public MapResourcePack(Map fileMap) {
      this.fileMap = fileMap;
   }

   @Override
   public Section loadMetadata(MetadataSerializerRegistry registry, String sectionName) {
      try {
         // A missing key makes the cast value null, and new FileInputStream(null) throws
         // NullPointerException, which the RuntimeException catch turns into null. A missing file
         // or bad JSON also gives null.
         return AbstractFilePack.loadMetadataFromStream(registry, new FileInputStream((File)this.fileMap.get(EffectStrings.strings[0x20bd & 0x56b])), sectionName);
      } catch (RuntimeException e) {
         return null;
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   public InputStream openFile(ResourceLocation location) throws FileNotFoundException {
      File file = (File)this.fileMap.get(location.toString());
      // Returns null rather than throwing when the key is absent or the entry is not a regular
      // file.
      return file != null && file.isFile()?new FileInputStream(file):null;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
      throw (T)error;
   }
}
