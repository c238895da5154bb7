package unnamed;

/**
 * Fixed while no map is set, since the built-in default then ignores position.
 */
final class GrassColorOverride implements ColorResolver {
    @Override
    public boolean isFixedColor() {
        return CustomColors.pathColorMap == null;
    }

    @Override
    public int getColor(WorldView blockAccess, BlockPos pos) {
        return CustomColors.pathColorMap != null ? CustomColors.pathColorMap.getColor(blockAccess, pos) : GrassColorizer.getDefaultColorOne();
    }
}
