/*
 * Entry that stands for another pool, named by key and the definition's name and looked up in the
 * owner's cache at every pick and weight query. With no target pool it yields EMPTY and weight 0,
 * so a roll never chooses it. Otherwise its weight is the target's current total: weights 3 and 1
 * count as 4.
 */
package unnamed;

class ReferenceEntry implements IIndexedValue {
    final ResourceLocation location;
    final String key;
    final JsonResourceManager owner;
    final EntryDefinition definition;

    @Override
    public Object getValue() {
        return this.pick();
    }

    public SoundSettings pick() {
        WeightedEntryPool soundEvent = this.owner.cache.get(this.location);
        return soundEvent == null ? JsonResourceManager.EMPTY : soundEvent.roll();
    }

    ReferenceEntry(JsonResourceManager owner, String key, EntryDefinition definition) {
        this.owner = owner;
        this.key = key;
        this.definition = definition;
        this.location = new ResourceLocation(key, definition.getName());
    }

    @Override
    public int getIndex() {
        WeightedEntryPool soundEvent = this.owner.cache.get(this.location);
        return soundEvent == null ? 0 : soundEvent.getIndex();
    }
}
