/*
 * Tests a block position against two conditions: the existing block must be one of the allowed
 * types, and a horizontal neighbour must be the support block with a full cube beneath. The class
 * also caches the model of the support block's default state.
 */
package unnamed;

public class SpawnRules {
    private static WorldProvider2 cachedRule = null;

    /**
     * True when the north, south, west or east neighbour is the support block and the block below
     * is a full cube.
     */
    private static boolean hasSolidSupport(WorldView level, Vec3i pos) {
        Block support = ObjectRegistry.SUPPORT_BLOCK;
        return (level.getBlockStateAt(pos.east()).getBlock() == support ||
                level.getBlockStateAt(pos.north()).getBlock() == support ||
                level.getBlockStateAt(pos.west()).getBlock() == support ||
                level.getBlockStateAt(pos.south()).getBlock() == support)
                && level.getBlockStateAt(pos.down()).getBlock().isFullCube();
    }

    public static boolean canSpawn(WorldView level, Block old, BlockState target, Vec3i pos) {
        // The type test runs first, so the neighbour lookups are skipped for rejected blocks.
        return isSpawnableBlock(old, target) && hasSolidSupport(level, pos);
    }

    public static WorldProvider2 getCachedRule() {
        // Null until initRule has run.
        return cachedRule;
    }

    /**
     * The type tests use old, while property values are read from target.
     */
    private static boolean isSpawnableBlock(Block old, BlockState target) {
        Block block = old;
        // Full opaque blocks, full cubes and snow are rejected before any allowed type is checked.
        if (block.isFullOpaque()) return false;
        if (block.isFullCube()) return false;
        if (block instanceof SnowBlock) return false;

        if (block instanceof BedBlock || block instanceof FlowerBlock ||
                block instanceof MushroomBlock || block instanceof TriggeredBlock ||
                block instanceof PlantVariantBlock) {
            return true;
        }
        if (block instanceof Fence || block instanceof FenceGate || block instanceof ItemStandBlock ||
                block instanceof PaneBlock2 || block instanceof SugarCaneBlock3 ||
                block instanceof WallBlock) {
            return true;
        }

        // A tripwire hook qualifies only when its facing property is UP.
        if (block instanceof TripwireHookBlock && target.getValue(TripwireHookBlock.facingProperty) == Direction2.UP) {
            return true;
        }

        // A comparator qualifies only in COMPARE or SUBTRACT mode.
        if (block instanceof RedstoneComparator) {
            Comparable mode = target.getValue(RedstoneComparator.mode);
            return mode == ComparatorMode.COMPARE || mode == ComparatorMode.SUBTRACT;
        }

        return false;
    }

    public static void initRule() {
        // Looks up the rendered model for the support block's default state and keeps it for
        // getCachedRule.
        cachedRule = DisplayManager.getGame().getBlockRenderer().getBlockModelShapes()
                .getModelForState(ObjectRegistry.SUPPORT_BLOCK.getDefaultState());
    }

    public static BlockState getDefaultKey() {
        return ObjectRegistry.SUPPORT_BLOCK.getDefaultState();
    }
}
