/*
 * Builds a map from asset names to files in an object directory by reading a JSON index file under
 * an assets directory. The constructor does all the work. It opens the index, walks each entry of
 * a nested object and derives a file path from that entry's hash string. It then stores name to
 * file in the map that getEntries returns. A null index name leaves the map empty, and parse
 * errors or a missing index file are logged rather than thrown.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AssetIndex {

   /**
    * Filled only by the constructor; getEntries returns this same map, so callers see and can
    * change the live contents.
    */
   private final Map<String, File> game = Maps.<String, File>newHashMap();
   private static final Logger logger = LogManager.getLogger();

   public Map<String, File> getEntries() {
      return this.game;
   }

   public AssetIndex(File assetsDir, String indexName) {
      if(indexName != null) {
         File objectsDir = new File(assetsDir, ColorStrings.strings[~0x74e9 & 0x139d]);
         File indexFile = new File(assetsDir, ColorStrings.strings[0x395 & 0x4335] + indexName + Lang.strings[0x62eb & 0x7cb]);
         BufferedReader reader = null;

         try {
            reader = Files.newReader(indexFile, Charsets.UTF_8);
            JsonObject root = (new JsonParser()).parse(reader).getAsJsonObject();
            JsonObject objects = JsonHelper.getJsonObjectOrDefault(root, ColorStrings.strings[0x5f36 & 0x315], (JsonObject)null);
            if(objects != null) {
               for(Map.Entry<String, JsonElement> entry : objects.entrySet()) {
                  // Each value must be a JSON object, otherwise this cast throws
                  // ClassCastException, which neither catch below handles.
                  JsonObject value = (JsonObject)entry.getValue();
                  String key = entry.getKey();
                  // The limit of 2 splits at the first separator only, so later separators stay
                  // inside the second part; a key without a separator is kept unchanged on the
                  // next line.
                  String[] parts = key.split(Lang.strings[0x4086 & 0x25e], 2);
                  String name = parts.length == 1?parts[0]:parts[0] + Lang.strings[0x41da & 0xdfa] + parts[1];
                  // The hash needs at least two characters, because the path below takes its first
                  // two as the sub-folder; a shorter one makes substring throw.
                  String hash = JsonHelper.getString(value, ColorStrings.strings[0x316 & 0x716]);
                  // Objects are stored in sub-folders named after the first two characters of their hash
                  File objectFile = new File(objectsDir, hash.substring(0, 2) + Lang.strings[0x8e6 & 0x2206] + hash);
                  this.game.put(name, objectFile);
               }
            }
         } catch (JsonParseException e) {
            logger.error(ColorStrings.strings[0xbd7 & 0x317] + indexFile);
         } catch (FileNotFoundException e) {
            logger.error(ColorStrings.strings[0x3d9 & 0x33c] + indexFile);
         } finally {
            // The reader is still null if newReader failed, and closeQuietly ignores null, so this
            // runs on every path.
            IOUtils.closeQuietly(reader);
         }

      }
   }
}
