/*
 * Uses WorldColors.pathColorMap when it is set, otherwise a constant GrassColorizer default, and
 * reports a fixed color exactly when that map is absent.
 */
package unnamed;

final class GrassColorOverride implements ColorResolver {
    @Override
    public boolean isFixedColor() {
        return WorldColors.pathColorMap == null;
    }

    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        return WorldColors.pathColorMap != null ? WorldColors.pathColorMap.getColor(blockAccess, pos) : GrassColorizer.getDefaultColorOne();
    }
}
