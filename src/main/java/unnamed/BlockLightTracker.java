/*
 * Lets callers change a block's light opacity while remembering the value it had before the first
 * change, so restoreLevel can put it back. The values are kept in a static map keyed by block
 * identity and shared by every caller.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class BlockLightTracker extends Block {

    private static final Map originalLevels = new IdentityHashMap();
    protected boolean opaque2;

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 side) {
        // Returns false when rendering is skipped and the block at pos is this one; otherwise
        // defers to super.
        return (!DisplayManager.isRenderingSkipped() || world.getBlockState(pos).getBlock() != this) && super.isProvidingPowerTo(world, pos, side);
    }

    public static void restoreLevel(Block block) {
        // Restoring goes through setLevelRemembering; the key is already present there, so the
        // stored original is not overwritten.
        if (originalLevels.containsKey(block)) {
            setLevelRemembering(block, ((Integer) originalLevels.get(block)).intValue());
        }
    }

    public static void setLevelRemembering(Block block, int level) {
        // Only the first call per block records the old opacity; later calls keep that earliest
        // value.
        if (!originalLevels.containsKey(block)) {
            originalLevels.put(block, Integer.valueOf(block.getLightOpacity()));
        }
        block.setLightOpacity(level);
    }

    protected BlockLightTracker(Material2 material, boolean opaque2) {
        super(material);
        this.opaque2 = opaque2;
    }
}
