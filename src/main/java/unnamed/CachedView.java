/*
 * Runs a second world that shares its parent's map storage, scoreboard and world border.
 * attachCache borrows the storage and scoreboard and binds the village data, and ViewListener
 * copies each later border change from the parent.
 */
package unnamed;

public class CachedView extends ServerWorld {
    private final ServerWorld parent;

    @Override
    public World attachCache() {
        this.mapStorage = this.parent.getMapStorage();
        this.scoreboard = this.parent.getScoreboard();
        String name = VillageCollection.fileNameFor(this.provider);
        VillageCollection collection = (VillageCollection)this.mapStorage.getData(VillageCollection.class, name);
        // If no village data is stored under the provider's name, a new collection is created and
        // stored. Otherwise the stored collection is rebound to this world.
        if (collection == null) {
            this.villageCollection = new VillageCollection(this);
            this.mapStorage.setData(name, this.villageCollection);
        } else {
            this.villageCollection = collection;
            this.villageCollection.setWorld(this);
        }
        return this;
    }

    /**
     * Left empty so the view makes no storage of its own; attachCache supplies the parent's
     * storage instead.
     */
    @Override
    protected void initMapStorage() {
    }

    public CachedView(GameBase game, SaveHandler worldSaveHandler, int dimension, ServerWorld parent, SectionProfiler profiler) {
        super(game, worldSaveHandler, new DerivedWorldInfo(parent.getWorldInfo()), dimension, profiler);
        this.parent = parent;
        parent.getWorldBorder().addListener(new ViewListener(this));
    }
}
