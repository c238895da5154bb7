package unnamed;

/**
 * Only swamp biomes use the map when it is present; all other biomes keep their grass color.
 */
final class GrassColorResolver implements ColorResolver {
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 biome = CustomColors.getBlockColorOrDefault(blockAccess, pos);
        return CustomColors.endPortalColorMap != null && biome == Biome2.swamp ? CustomColors.endPortalColorMap.resolve(biome, pos) : biome.getGrassColorAt(pos);
    }

    @Override
    public boolean isFixedColor() {
        return false;
    }
}
