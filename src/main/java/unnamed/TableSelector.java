package unnamed;

import java.util.List;

/**
 * loadTables must run before selectPlacement. Until then the tables are null, and any lookup
 * throws NullPointerException.
 */
public class TableSelector {
    private static WorldProvider2 lowTable = null;
    private static WorldProvider2 midTable = null;
    private static WorldProvider2 highTable = null;

    public static void loadTables() {
        lowTable = ItemModelFactory.buildModelFromName(ClassNameTable.strings[0x42d2 & 0x12f6], 0);
        midTable = ItemModelFactory.buildModelFromName(ClassNameTable.strings[0xaf7 & 0x16d3], -1);
        highTable = ItemModelFactory.buildModelFromName(ClassNameTable.strings[0x12d5 & ~0x592b], -1);
    }

    /**
     * Returns the block one step from offset in direction.
     */
    private static Block lookupBlock(Vec3i offset, Direction2 direction, WorldView world) {
        BlockState blockState = world.getBlockStateAt(offset.offsetOne(direction));
        return blockState.getBlock();
    }

    /**
     * Picks the entries for one face of a block. Up and down faces, and blocks that are neither
     * MyceliumBlock nor CropBlock4, always get list back unchanged.
     */
    public static List selectPlacement(WorldView world, Block block, Vec3i pos, Direction2 face, List list) {
        if (face != Direction2.UP && face != Direction2.DOWN) {
            if (!(block instanceof MyceliumBlock)) {
                if (block instanceof CropBlock4) {
                    BlockState stateAbove = world.getBlockStateAt(pos.up());
                    Block blockAbove = stateAbove.getBlock();
                    boolean isSpecialCase = (blockAbove == ObjectRegistry.COVER || blockAbove == ObjectRegistry.COVER_LAYER);
                    // Outside fast mode, crops always use a table, mid when the block at
                    // pos.up() is COVER or COVER_LAYER.
                    if (!DisplayManager.isFastMode()) {
                        if (isSpecialCase) {
                            return midTable.getChunkEntries(face);
                        }
                        return lowTable.getChunkEntries(face);
                    }
                    if (isSpecialCase) {
                        // In fast mode, the mid table applies only when the neighbour across this
                        // face is COVER_LAYER.
                        if (lookupBlock(pos, face, world) == ObjectRegistry.COVER_LAYER) {
                            return midTable.getChunkEntries(face);
                        }
                    } else if (lookupBlock(pos.down(), face, world) == ObjectRegistry.CROP) {
                        return lowTable.getChunkEntries(face);
                    }
                }
                return list;
            }
            // Fluids use the high table unless fast mode is on and the block one step toward face
            // from pos.down() is not FLUID.
            if (!DisplayManager.isFastMode() ||
                    lookupBlock(pos.down(), face, world) == ObjectRegistry.FLUID) {
                return highTable.getChunkEntries(face);
            }
        }
        return list;
    }
}
