/*
 * Gives a per-block water tint from WorldColors.biomeColorMap for every biome when that map is
 * set, otherwise from the biome's waterColor, and never reports a fixed color.
 */
package unnamed;

final class WaterColorResolver implements ColorResolver {
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 biome = WorldColors.getBlockColorOrDefault(blockAccess, pos);
        return WorldColors.biomeColorMap != null ? WorldColors.biomeColorMap.resolve(biome, pos) : biome.waterColor;
    }

    @Override
    public boolean isFixedColor() {
        return false;
    }
}
