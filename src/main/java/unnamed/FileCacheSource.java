package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the named asset index below the assets folder. The index maps "namespace/path" to a
 * content hash, and each file is stored under objects/ in a folder named by the hash's first two
 * characters. The map it yields is keyed like ResourceLocation.toString(). A missing or unreadable
 * index leaves the map empty.
 */
public class FileCacheSource {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<String, File> resourceMap = Maps.newHashMap();

    public FileCacheSource(File assetsDirectory, String indexName) {
        if (indexName == null) {
            return;
        }

        File objectsDirectory = new File(assetsDirectory, "objects");
        File indexFile = new File(new File(assetsDirectory, "indexes"), indexName + ".json");

        try (Reader reader = Files.newReader(indexFile, Charsets.UTF_8)) {
            JsonObject objects = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("objects");

            if (objects != null) {
                for (Map.Entry<String, JsonElement> entry : objects.entrySet()) {
                    String[] parts = entry.getKey().split("/", 2);
                    if (parts.length < 2) {
                        continue;
                    }

                    String hash = entry.getValue().getAsJsonObject().get("hash").getAsString();
                    this.resourceMap.put(parts[0] + ":" + parts[1], new File(new File(objectsDirectory, hash.substring(0, 2)), hash));
                }
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Cannot read asset index " + indexFile, e);
        }
    }

    public Map<String, File> getResourceMap() {
        return this.resourceMap;
    }
}
