/*
 * A named resource source: checks for and opens streams by key, and closes.
 */
package unnamed;

import java.io.InputStream;

public interface ResourcePack {
   InputStream getResource(String key);

   String getName();

   boolean hasResource(String key);

   void close();
}
