/*
 * Gson deserializer contract for a metadata section, adding the name under which
 * MetadataSerializerRegistry files the serializer.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface SectionSerializer<T extends Section> extends JsonDeserializer<T> {

    public String getSectionName();

}
