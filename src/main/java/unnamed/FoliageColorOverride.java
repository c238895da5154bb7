/*
 * Uses WorldColors.skyFogColorMap when it is set, otherwise a constant GrassColorizer default, and
 * reports a fixed color exactly when that map is absent.
 */
package unnamed;

final class FoliageColorOverride implements ColorResolver {
    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        return WorldColors.skyFogColorMap != null ? WorldColors.skyFogColorMap.getColor(blockAccess, pos) : GrassColorizer.getDefaultColorThree();
    }

    @Override
    public boolean isFixedColor() {
        return WorldColors.skyFogColorMap == null;
    }
}
