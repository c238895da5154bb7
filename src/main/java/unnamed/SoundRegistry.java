/*
 * register keys each pool by its own getLocation, and clearSounds empties the backing storage
 * directly.
 */
package unnamed;

/**
 * The sound pools loaded from the packs, keyed by their location. Cleared before every reload.
 */
public class SoundRegistry extends MapRegistry<ResourceLocation, WeightedEntryPool> {

    public void register(WeightedEntryPool pool) {
        this.put(pool.getLocation(), pool);
    }

    public void clearSounds() {
        this.storage.clear();
    }
}
