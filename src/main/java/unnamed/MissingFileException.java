/*
 * FileNotFoundException whose message is formatted from a table pattern with the name first, then
 * the file.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public class MissingFileException extends FileNotFoundException {

   public MissingFileException(File file, String name) {
      super(String.format(Captions.strings[0x4078 & ~0x5b44], new Object[]{name, file}));
   }
}
