/*
 * Sets light levels for two tracked blocks from the invertRotation setting. It then scans the
 * loaded chunks around the view entity and relights each block column in which water turns up
 * below the precipitation height. Each column is counted once, at its lowest water block, and a
 * summary with the count is logged when any were relit. Either half is skipped when its argument
 * is null.
 */
package unnamed;

public class ChunkFixer {
    public static void refreshRegions(GameSettings settings, World world) {
        if (settings != null) {
            // The level is 3 by default and 1 when invertRotation is on.
            int typeId = 3;
            if (settings.invertRotation) {
                typeId = 1;
            }

            BlockLightTracker.setLevelRemembering(ObjectRegistry.TRACKED_BLOCK_A, typeId);
            BlockLightTracker.setLevelRemembering(ObjectRegistry.TRACKED_BLOCK_B, typeId);
        }

        if (world != null) {
            ChunkAccess provider = world.getChunkProvider();
            if (provider != null) {
                Entity entity = DisplayManager.getGame().getRenderViewEntity();
                if (entity != null) {
                    int px = (int)entity.posX / 16;
                    int pz = (int)entity.posZ / 16;
                    // The window spans 1024 chunks per axis, with exclusive upper bounds: around
                    // chunk 3 it covers -509 to 514.
                    int startX = px - 512;
                    int endX = px + 512;
                    int startZ = pz - 512;
                    int endZ = pz + 512;
                    int fixed = 0;

                    for (int i = startX; i < endX; i++) {
                        for (int j = startZ; j < endZ; j++) {
                            if (provider.isChunkLoaded(i, j)) {
                                Chunk chunk = provider.getChunk(i, j);
                                // Only loaded chunks are fetched, and EmptyChunk placeholders are
                                // skipped.
                                if (chunk != null && !(chunk instanceof EmptyChunk)) {
                                    int x0 = i << 4;
                                    int z0 = j << 4;
                                    int x1 = x0 + 16;
                                    int z1 = z0 + 16;
                                    // Two mutable positions are reused for every column in the
                                    // chunk instead of allocating one per block.
                                    SubPos pos = new SubPos(0, 0, 0);
                                    SubPos pos2 = new SubPos(0, 0, 0);

                                    for (int x = x0; x < x1; x++) {
                                        for (int z = z0; z < z1; z++) {
                                            pos.setPos(x, 0, z);
                                            Vec3i maxY = world.getPrecipitationHeight(pos);

                                            // The scan climbs from y = 0 and stops at the first
                                            // water block, relighting from there up to the
                                            // precipitation height. A column with no water below
                                            // that height is left alone.
                                            for (int y = 0; y < maxY.getY(); y++) {
                                                pos2.setPos(x, y, z);
                                                BlockState state = world.getBlockStateAt(pos2);
                                                if (state.getBlock().getMaterial() == Material2.WATER) {
                                                    world.relightColumn(x, z, pos2.getY(), maxY.getY());
                                                    fixed++;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (fixed > 0) {
                        String busyString = StringTable3.strings[0x1123 & ~0x768d];
                        // The wording of the message depends on whether the call runs on the
                        // render thread.
                        if (DisplayManager.isRenderThread()) {
                            busyString = StringTable3.strings[0x923 & 0x6123];
                        }

                        DisplayManager.logMessage(
                                StringTable3.strings[0x1ae & 0x6564]
                                        + busyString
                                        + StringTable3.strings[0x2735 & 0x412d]
                                        + fixed
                                        + StringTable3.strings[~0x7e59 & 0x213e]
                        );
                    }
                }
            }
        }
    }
}
