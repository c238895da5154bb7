/*
 * Names two spawn placement kinds, on a solid block or in water.
 */
package unnamed;

/**
 * Where a mob may be placed when it spawns: standing on a solid block, or in water.
 */
public enum TrackerCategory {
    ON_GROUND,
    IN_WATER;
}
