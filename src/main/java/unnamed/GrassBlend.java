/*
 * Colour source returning the biome's grass colour at the given position.
 */
package unnamed;

final class GrassBlend implements BlendFunction {
    @Override
    public int blend(final Biome2 biome, final Vec3i vec3i) {
        return biome.getGrassColorAt(vec3i);
    }
}
