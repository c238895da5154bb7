/*
 * Resource entry pairing a content stream with an optional metadata stream. The metadata is parsed
 * into JSON lazily, the first time a section is requested. getMeta reads and closes the metadata
 * stream once, checks the sections map, and otherwise asks the MetadataSerializerRegistry to
 * deserialize the named section. Equality and hash code use only name and location, so instances
 * over different streams compare equal.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class PackResource implements ResourceEntry {

    private final InputStream inputStream;
    private final InputStream metadataStream;
    private final String name;
    private final ResourceLocation location;
    private final Map<String, Section> sections = Maps.newHashMap();
    private final MetadataSerializerRegistry registry;
    /**
     * Set before the first parse attempt, so the metadata stream, which is closed afterwards, is
     * read at most once.
     */
    private boolean parsed;
    private JsonObject metadataJson;

    @Override
    public int hashCode() {
        // Computes 31 * name hash + location hash, with a null counting as 0, over the same two
        // fields equals compares.
        return 31 * (name != null ? name.hashCode() : 0) + (location != null ? location.hashCode() : 0);
    }

    @Override
    public ResourceLocation getLocation() {
        return location;
    }

    public PackResource(String name, ResourceLocation location, InputStream inputStream, InputStream metadataStream, MetadataSerializerRegistry registry) {
        this.name = name;
        this.location = location;
        this.inputStream = inputStream;
        this.metadataStream = metadataStream;
        this.registry = registry;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isPresent() {
        // Present means a metadata stream exists, not that it holds a valid JSON object.
        return metadataStream != null;
    }

    @Override
    public <T extends Section> T getMeta(String name) {
        // Without a metadata stream, every section lookup returns null.
        if (!isPresent()) {
            return null;
        } else {
            if (metadataJson == null && !parsed) {
                parsed = true;
                BufferedReader reader = null;

                try {
                    // An InputStreamReader built without a charset decodes with the platform
                    // default charset.
                    reader = new BufferedReader(new InputStreamReader(metadataStream));
                    metadataJson = new JsonParser().parse(reader).getAsJsonObject();
                } finally {
                    // closeQuietly in finally closes the reader, and with it the wrapped metadata
                    // stream, even when parsing throws.
                    IOUtils.closeQuietly(reader);
                }
            }

            Section metadata = sections.get(name);

            if (metadata == null) {
                metadata = registry.getSection(name, metadataJson);
            }

            // Unchecked cast: the caller's T must match the class registered for this name, or a
            // ClassCastException surfaces at the caller's assignment.
            return (T) metadata;
        }
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PackResource)) return false;

        PackResource other = (PackResource) o;

        if (location != null) {
            if (!location.equals(other.location)) {
                return false;
            }
        } else if (other.location != null) {
            return false;
        }

        if (name != null) {
            if (!name.equals(other.name)) {
                return false;
            }
        } else if (other.name != null) {
            return false;
        }

        return true;
    }
}
