/*
 * MISS, BLOCK and ENTITY carry ordinals 0, 1 and 2.
 */
package unnamed;

/**
 * What a ray trace hit: nothing, a block face, or an entity.
 */
public enum RayResultType {
    MISS,
    BLOCK,
    ENTITY;
}
