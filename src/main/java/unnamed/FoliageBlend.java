/*
 * Colour source returning the biome's foliage colour at the given position.
 */
package unnamed;

final class FoliageBlend implements BlendFunction {
    @Override
    public int blend(final Biome2 biome, final Vec3i vec3i) {
        return biome.getFoliageColorAt(vec3i);
    }
}
