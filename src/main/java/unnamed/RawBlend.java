/*
 * Colour source returning the biome's waterColor field, ignoring the position.
 */
package unnamed;

final class RawBlend implements BlendFunction {
    @Override
    public int blend(final Biome2 biome, final Vec3i vec3i) {
        return biome.waterColor;
    }
}
