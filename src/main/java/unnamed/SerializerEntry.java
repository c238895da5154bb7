/*
 * Immutable record tying a section serializer to its section class and owning registry. The
 * registry stores one per section name and reads its type when deserializing.
 */
package unnamed;

class SerializerEntry<T extends Section> {

    final SectionSerializer<T> serializer;
    final Class<T> type;
    final MetadataSerializerRegistry registry;

    SerializerEntry(MetadataSerializerRegistry registry, SectionSerializer serializer, Class type) {
        this.registry = registry;
        this.serializer = serializer;
        this.type = type;
    }

}
