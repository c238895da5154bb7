/*
 * Gives a per-block foliage tint: swamp biomes use WorldColors.lavaColorMap when present, and
 * every other case uses the biome's own foliage color.
 */
package unnamed;

final class FoliageColorResolver implements ColorResolver {
    @Override
    public boolean isFixedColor() {
        return false;
    }

    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        Biome2 biome = WorldColors.getBlockColorOrDefault(blockAccess, pos);
        return WorldColors.lavaColorMap != null && biome == Biome2.swamp ? WorldColors.lavaColorMap.resolve(biome, pos) : biome.getFoliageColorAt(pos);
    }
}
