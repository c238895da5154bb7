/*
 * A contract for computing a tint at a block position and reporting whether that tint is constant.
 */
package unnamed;

public interface ColorResolver {
    int getColor(WorldView worldViewIn, BlockPos pos);

    boolean isFixedColor();

    default boolean isUseMid() { return isFixedColor(); }
}
