/*
 * Gives a per-block grass tint: swamp biomes use WorldColors.endPortalColorMap when present, and
 * every other case uses the biome's own grass color.
 */
package unnamed;

final class GrassColorResolver implements ColorResolver {
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 biome = WorldColors.getBlockColorOrDefault(blockAccess, pos);
        return WorldColors.endPortalColorMap != null && biome == Biome2.swamp ? WorldColors.endPortalColorMap.resolve(biome, pos) : biome.getGrassColorAt(pos);
    }

    @Override
    public boolean isFixedColor() {
        return false;
    }
}
