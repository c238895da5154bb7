/*
 * Accepts regular files whose names end with a table suffix, and folders holding a regular file
 * with a table name.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class ModFileFilter implements FileFilter {

   @Override
   public boolean accept(File file) {
      boolean isArchive = file.isFile() && file.getName().endsWith(Lang.strings[0x1fa & 0x12ff]);
      boolean isFolder = file.isDirectory() && (new File(file, EffectStrings.strings[0xa2d & ~0x5b96])).isFile();
      return isArchive || isFolder;
   }
}
