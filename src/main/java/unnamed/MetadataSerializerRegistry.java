/*
 * Maps section names to deserializers and hands named sub-objects of a metadata JSON object to a
 * shared Gson. registerSerializer files each serializer under its own section name, and on the
 * builder under its section class. getSection looks the name up and lets Gson dispatch on that
 * class. The Gson is built lazily and discarded on each registration.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class MetadataSerializerRegistry {

    private Gson gson;
    private final GsonBuilder builder;
    private final Lookup<String, SerializerEntry<? extends Section>> adapters = new MapRegistry<>();

    public <T extends Section> void registerSerializer(SectionSerializer<T> serializer, Class<T> type) {
        this.adapters.put(serializer.getSectionName(), new SerializerEntry(this, serializer, type));
        this.builder.registerTypeAdapter(type, serializer);
        // Clearing the cached Gson makes the next getSection rebuild it from the builder, so a
        // serializer registered after earlier lookups still takes effect.
        this.gson = null;
    }

    private Gson getGson() {
        if (this.gson == null) {
            this.gson = this.builder.create();
        }

        return this.gson;
    }

    /**
     * Returns null when the name is absent from the object. It throws IllegalArgumentException for
     * a null name, a value that is not an object, or a name with no registered serializer.
     */
    public <T extends Section> T getSection(String name, JsonObject object) {
        if (name == null) {
            throw new IllegalArgumentException(ClassNameTable.strings[0x314 & ~0x5463]);
        } else if (!object.has(name)) {
            return (T) null;
        } else if (!object.get(name).isJsonObject()) {
            throw new IllegalArgumentException(ClassNameTable.strings[0x6f55 & ~0x7cc2] + name + ClassNameTable.strings[0xf36 & 0x43d7] + object.get(name));
        } else {
            SerializerEntry entry = this.adapters.get(name);

            if (entry == null) {
                throw new IllegalArgumentException(ClassNameTable.strings[0x4397 & ~0x74a8] + name + Strings2.strings[0x305f & ~0x7d28]);
            } else {
                // entry.type routes the sub-object to the adapter registered for that class in
                // registerSerializer.
                return (T) this.getGson().fromJson(object.getAsJsonObject(name), entry.type);
            }
        }
    }

    /**
     * Adapters for the TextComponent and Style hierarchies and an enum adapter factory go on the
     * builder before any section serializer is added.
     */
    public MetadataSerializerRegistry() {
        this.builder = new GsonBuilder();
        this.builder.registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter());
        this.builder.registerTypeHierarchyAdapter(Style.class, new StyleAdapter());
        this.builder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
    }

}
