package unnamed;

import java.io.InputStream;

/**
 * A named source of resources, each looked up by a string key.
 */
public interface ResourcePack {
   InputStream getResource(String var1);

   String getName();

   boolean hasResource(String var1);

   void close();
}
