/*
 * Computes smoothed biome colours for a position by averaging a per-biome colour over the
 * neighbouring columns. Three shared, stateless BlendFunction instances select the grass colour,
 * the foliage colour or the biome's waterColor, and each public method passes one of them to
 * blendAround.
 */
package unnamed;

public class ColorBlend {
    private static final BlendFunction grassBlend;
    private static final BlendFunction foliageBlend;
    private static final BlendFunction rawBlend;

    public static int blendRaw(final WorldView worldView, final Vec3i vec3i) {
        return blendAround(worldView, vec3i, ColorBlend.rawBlend);
    }

    // averages each colour channel over the 3x3 columns around the position
    private static int blendAround(final WorldView worldView, final Vec3i vec3i, final BlendFunction blendFunction) {
        int i = 0;
        int j = 0;
        int k = 0;
        // Only x and z vary, so every sampled position keeps the centre's y.
        for (final Vec3i pos : Vec3i.rangeOfCopy(vec3i.addXYZ(-1, 0, -1), vec3i.addXYZ(1, 0, 1))) {
            final int blend = blendFunction.blend(worldView.getBiome(pos), pos);
            // Each channel is summed separately, and bits above the low 24 are masked off, so they
            // never reach the result.
            i += (blend & 0xFF0000) >> 16;
            j += (blend & 0xFF00) >> 8;
            k += blend & 0xFF;
        }
        // The divisor is fixed at 9 rather than counted, and integer division truncates; e.g. red
        // values summing to 297 give 33.
        return (i / 9 & 0xFF) << 16 | (j / 9 & 0xFF) << 8 | k / 9 & 0xFF;
    }

    public static int blendFoliage(final WorldView worldView, final Vec3i vec3i) {
        return blendAround(worldView, vec3i, ColorBlend.foliageBlend);
    }

    public static int blendGrass(final WorldView worldView, final Vec3i vec3i) {
        return blendAround(worldView, vec3i, ColorBlend.grassBlend);
    }

    static {
        grassBlend = new GrassBlend();
        foliageBlend = new FoliageBlend();
        rawBlend = new RawBlend();
    }

    /** The same blends for a position typed BlockPos (the block classes' hooks). */
    public static int blendRaw(final WorldView worldView, final BlockPos pos) {
        return blendRaw(worldView, new Vec3i(pos));
    }

    public static int blendFoliage(final WorldView worldView, final BlockPos pos) {
        return blendFoliage(worldView, new Vec3i(pos));
    }

    public static int blendGrass(final WorldView worldView, final BlockPos pos) {
        return blendGrass(worldView, new Vec3i(pos));
    }
}
