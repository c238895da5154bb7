/*
 * Each enum constant carries fixed spawn settings, read only through getters; nothing here changes
 * after construction.
 */
package unnamed;

/**
 * The kinds of living things the world spawns, each with the class its members share, how many
 * of them a loaded area holds at most, and what they spawn in.
 */
public enum EntityFilter {
    /**
     * MONSTER alone has both flags false, and CREATURE alone is marked as an animal.
     */
    MONSTER(Hostile.class, 70, Material2.AIR, false, false),
    CREATURE(AbstractFeedableMob.class, 10, Material2.AIR, true, true),
    AMBIENT(AbstractNoDropMob.class, 15, Material2.AIR, true, false),
    WATER_CREATURE(WaterMob.class, 5, Material2.WATER, true, false);

    /**
     * The base class that every member of this kind extends.
     */
    private final Class<?> creatureClass;
    /**
     * Upper bound on members of this kind, for example 70 monsters against 5 water creatures.
     */
    private final int maxCount;
    /**
     * Only WATER_CREATURE spawns in WATER; the other three kinds spawn in AIR.
     */
    private final Material2 spawnMaterial;
    private final boolean peaceful;
    private final boolean animal;

    private EntityFilter(Class<?> creatureClass, int maxCount, Material2 spawnMaterial, boolean peaceful, boolean animal) {
        this.creatureClass = creatureClass;
        this.maxCount = maxCount;
        this.spawnMaterial = spawnMaterial;
        this.peaceful = peaceful;
        this.animal = animal;
    }

    public Class<?> getCreatureClass() {
        return this.creatureClass;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public Material2 getSpawnMaterial() {
        return this.spawnMaterial;
    }

    /** Spawned even in peaceful. */
    public boolean isPeaceful() {
        return this.peaceful;
    }

    /** Farm animals, which spawn rarely after the world is made. */
    public boolean isAnimal() {
        return this.animal;
    }
}
