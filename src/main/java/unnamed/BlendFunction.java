/*
 * Supplies one colour per biome and position for ColorBlend's neighbourhood averaging.
 */
package unnamed;

interface BlendFunction {
    int blend(final Biome2 biome, final Vec3i pos);
}
