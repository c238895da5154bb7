/*
 * Maps an entity class to the tracker category that says where that kind of mob may spawn.
 */
package unnamed;

/**
 * Where the natural spawner places each kind of mob (WorldSpawner.canSpawnAt): the mobs that live
 * in water (the WaterMob kinds and the guardian MeleeRaider, whose sounds change out of water) in
 * water, every other mob on solid ground.
 */
public class EntityCategoryRegistry {

    /**
     * Subclasses count too, through isAssignableFrom; any class passing neither test, unrelated
     * classes included, falls to ON_GROUND.
     */
    public static TrackerCategory categoryOf(Class<?> entityClass) {
        if (WaterMob.class.isAssignableFrom(entityClass) || MeleeRaider.class.isAssignableFrom(entityClass)) {
            return TrackerCategory.IN_WATER;
        }

        return TrackerCategory.ON_GROUND;
    }
}
