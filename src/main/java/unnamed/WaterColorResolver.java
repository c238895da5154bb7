package unnamed;

/**
 * A loaded map replaces the biome's water color for every biome.
 */
final class WaterColorResolver implements ColorResolver {
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 biome = CustomColors.getBlockColorOrDefault(blockAccess, pos);
        return CustomColors.biomeColorMap != null ? CustomColors.biomeColorMap.resolve(biome, pos) : biome.waterColor;
    }

    @Override
    public boolean isFixedColor() {
        return false;
    }
}
