/*
 * Filled-map item backed by MapData saved in the world under a key built from the stack's damage
 * value. createMapData loads that data. On the server it creates missing data at scale 3, centred
 * on spawn, and writes the new id into the stack's damage. onUpdate runs only on the server: it
 * refreshes visible players and, while the stack is selected, updateMapColors samples terrain
 * around the holder into the 128x128 colors array and marks changed pixels dirty. onUsingTick
 * copies the map to a freshly allocated id one scale larger when a tag flag is set.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

public class ItemFilledMap extends ItemBase {
    @Override
    public void onUsingTick(ItemStack stack, World world, PlayerEntity player) {
        if (stack.hasTag() && stack.getTag().getBoolean(Exceptions.strings[0x2f6 & 0x5370])) {
            // The old map is read before setDamage reassigns the id, so the new map takes its
            // centre and dimension from the original. The scale is capped at 4.
            MapData mapData = Items.filledMap.createMapData(stack, world);
            stack.setDamage(world.getUniqueDataId(Lang.strings[~0x3c1d & 0x16d6]));
            MapData newMapData = new MapData(Captions.strings[~0x5400 & 0x17ff] + stack.getDamage());
            newMapData.scale = (byte) (mapData.scale + 1);
            if (newMapData.scale > 4) newMapData.scale = 4;
            newMapData.setCenter(mapData.centerX, mapData.centerZ, newMapData.scale);
            newMapData.dimension = mapData.dimension;
            newMapData.finish();
            world.setData(Captions.strings[0x47ff & 0x23ff] + stack.getDamage(), newMapData);
        }
    }

    protected ItemFilledMap() {
        setHasSubtypes(true);
    }

    @Override
    public void addInformation(ItemStack stack, PlayerEntity player, List<String> list, boolean advanced) {
        // Details are added only for advanced tooltips. Scale 3, for example, is shown as 1 << 3 =
        // 8 blocks per pixel, then as 3 out of 4.
        final MapData mapData = createMapData(stack, player.world);
        if (advanced) {
            if (mapData == null) {
                list.add(EffectStrings.strings[0x577f & 0x22ef]);
            } else {
                list.add(EffectStrings.strings[0x1270 & 0x4674] + (1 << mapData.scale));
                list.add(EffectStrings.strings[0x2671 & 0x3f1] + mapData.scale + Lang.strings[0x4226 & 0x310f] + 4 + Lang.strings[0x4047 & 0x10f7]);
            }
        }
    }


    /**
     * Unlike createMapData, this looks up an explicit id, runs on either side, and registers a
     * blank MapData with no scale, centre or dimension set.
     */
    public static MapData getMapData(int id, World world) {
        String key = Captions.strings[0x27ff & ~0x3c00] + id;
        MapData mapData = (MapData) world.loadData(MapData.class, key);
        if (mapData == null) {
            mapData = new MapData(key);
            world.setData(key, mapData);
        }
        return mapData;
    }

    public void updateMapColors(World world, Entity entity, MapData mapData) {
        if (world.provider.getDimension() == mapData.dimension && entity instanceof PlayerEntity) {
            // pixelSize is the number of blocks per map pixel; scale 3 gives 8.
            int pixelSize = 1 << mapData.scale;
            int centerX = mapData.centerX;
            int centerZ = mapData.centerZ;
            // The holder's map pixel relative to the map's centre pixel 64. With posX 100, centerX
            // 0 and pixelSize 8, floor(100)/8 = 12, so mapX = 76.
            int mapX = MathHelper.floor(entity.posX - centerX) / pixelSize + 64;
            int mapZ = MathHelper.floor(entity.posZ - centerZ) / pixelSize + 64;
            // The scan radius in pixels covers 128 blocks, so 128/8 = 16 at scale 3. It is halved
            // in skyless dimensions.
            int radius = 128 / pixelSize;
            if (world.provider.hasNoSky()) {
                radius /= 2;
            }
            PlayerTracker tracker = mapData.getPlayerTracker((PlayerEntity) entity);
            tracker.updateCount++;
            int changed = 0;
            for (int x = mapX - radius + 1; x < mapX + radius; x++) {
                // Each call advances the tracker counter, so a column is scanned only when its low
                // 4 bits match the counter, once every 16 calls. A column that changed any pixel
                // forces the next column to be scanned too.
                if ((x & 0xF) == (tracker.updateCount & 0xF) || changed != 0) {
                    changed = 0;
                    double lastHeight = 0.0D;
                    // The row loop starts one row before the circle, and z = -1 is allowed. That
                    // row is always outside the radius (dz squared is (radius+1) squared), so it
                    // is never drawn and only primes lastHeight for the slope shading.
                    for (int z = mapZ - radius - 1; z < mapZ + radius; z++) {
                        if (x >= 0 && z >= -1 && x < 128 && z < 128) {
                            int dx = x - mapX;
                            int dz = z - mapZ;
                            // Pixels beyond radius-2 form a fringe that is drawn only on odd
                            // checkerboard cells (see the condition on the draw step). With radius
                            // 16, distance squared from 197 to 255 counts as fringe.
                            boolean edge = dx * dx + dz * dz > (radius - 2) * (radius - 2);
                            // The world coordinates are snapped to a multiple of pixelSize. With
                            // pixelSize at most 16, localX plus pixelSize never passes 16, so all
                            // samples stay inside one chunk; at pixelSize 16, localX is 0.
                            int worldX = (centerX / pixelSize + x - 64) * pixelSize;
                            int worldZ = (centerZ / pixelSize + z - 64) * pixelSize;
                            Multiset blockCounts = HashMultiset.create();
                            Chunk chunk = world.getChunkFromBlockCoords(new BlockPos(worldX, 0, worldZ));
                            // Pixels over empty chunks are left unchanged and do not update
                            // lastHeight.
                            if (!chunk.isEmpty()) {
                                int localX = worldX & 0xF;
                                int localZ = worldZ & 0xF;
                                int liquidCount = 0;
                                double avgHeight = 0.0D;

                                if (world.provider.hasNoSky()) {
                                    // Skyless dimensions get a pseudo-random pattern instead of real terrain
                                    int hash = worldX + worldZ * 231871;
                                    // Bit 20 of the mixed hash chooses between dirt weighted 10
                                    // and stone weighted 100. The fixed height of 100 leaves only
                                    // the checkerboard to vary the shading.
                                    hash = hash * hash * 31287121 + hash * 11;
                                    if ((hash >> 20 & 0x1) == 0) {
                                        blockCounts.add(Blocks.dirt.getMapColor(Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.DIRT)), 10);
                                    } else {
                                        blockCounts.add(Blocks.stone.getMapColor(Blocks.stone.getDefaultState().withProperty(TypeBlock.typeProperty, ItemNameProvider.STONE)), 100);
                                    }
                                    avgHeight = 100.0D;
                                } else {
                                    MutableBlockVec pos = new MutableBlockVec();
                                    for (int ix = 0; ix < pixelSize; ix++) {
                                        for (int iz = 0; iz < pixelSize; iz++) {
                                            // h starts one above the heightmap value and steps
                                            // down until a block has a map colour other than NONE
                                            // or y reaches 0. When the height is at most 1, the
                                            // sample stays air.
                                            int h = chunk.getHeightValueAt(ix + localX, iz + localZ) + 1;
                                            BlockState state = Blocks.air.getDefaultState();
                                            if (h > 1) {
                                                do {
                                                    h--;
                                                    state = chunk.getBlockStateAt(pos.set(ix + localX, h, iz + localZ));
                                                } while (state.getBlock().getMapColor(state) == MapColor.NONE && h > 0);

                                                // Under a liquid surface, the loop counts blocks
                                                // downward, including the first non-liquid block it
                                                // reads. For water at 62, 61 and 60 over stone at
                                                // 59, it reads 61, 60 and 59, adding 3.
                                                if (h > 0 && state.getBlock().getMaterial().isLiquid()) {
                                                    int yy = h - 1;
                                                    Block block;
                                                    do {
                                                        block = chunk.getBlockAt(ix + localX, yy--, iz + localZ);
                                                        liquidCount++;
                                                    } while (yy > 0 && block.getMaterial().isLiquid());
                                                }
                                            }
                                            // avgHeight becomes the mean surface height over the
                                            // pixelSize by pixelSize samples.
                                            avgHeight += (double) h / (pixelSize * pixelSize);
                                            blockCounts.add(state.getBlock().getMapColor(state));
                                        }
                                    }
                                }
                                int depth = liquidCount / (pixelSize * pixelSize);
                                // Shading comes from the height change since the previous row plus
                                // a ±0.2 checkerboard dither. With pixelSize 8, a rise from 68 to
                                // 70 gives 8/12 ≈ 0.67, so 0.87 or 0.47, which is shade 2 or 1.
                                double shadeValue = (avgHeight - lastHeight) * 4.0D / (pixelSize + 4) + ((x + z & 0x1) - 0.5D) * 0.4D;
                                int shade = 1;
                                if (shadeValue > 0.6D) shade = 2;
                                if (shadeValue < -0.6D) shade = 0;
                                // The colour is the one seen most often among the samples, or NONE
                                // when there are none.
                                MapColor first = Iterables.getFirst(Multisets.copyHighestCountFirst(blockCounts), MapColor.NONE);
                                // Water ignores slope and shades by depth: depth 0 gives 0 or 0.2,
                                // shade 2; depth 5 on an odd cell gives 0.7, shade 1; depth 10 or
                                // more gives shade 0.
                                if (first == MapColor.WATER) {
                                    double waterShade = depth * 0.1D + (x + z & 0x1) * 0.2D;
                                    shade = 1;
                                    if (waterShade < 0.5D) shade = 2;
                                    if (waterShade > 0.9D) shade = 0;
                                }
                                lastHeight = avgHeight;
                                if (z >= 0 && dx * dx + dz * dz < radius * radius && (!edge || (x + z & 0x1) != 0)) {
                                    byte old = mapData.colors[x + z * 128];
                                    // Each byte packs colour index times 4 plus shade, so index 12
                                    // with shade 1 is 49. The array is row-major, with x + z*128
                                    // in the range 0 to 16383.
                                    byte newColor = (byte) (first.index * 4 + shade);
                                    if (old != newColor) {
                                        mapData.colors[x + z * 128] = newColor;
                                        mapData.markDirty(x, z);
                                        changed = 1;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    public MapData createMapData(ItemStack stack, World world) {
        String key = Captions.strings[0xbff & 0x13ff] + stack.getDamage();
        MapData mapData = (MapData) world.loadData(MapData.class, key);
        // On the client a missing map yields null. On the server, setDamage gives the stack a new
        // unique id before the key is rebuilt from it.
        if (mapData == null && !world.isRemote) {
            stack.setDamage(world.getUniqueDataId(Lang.strings[0x2ac2 & 0x2d3]));
            String newKey = Captions.strings[0x7ff & 0x3bff] + stack.getDamage();
            mapData = new MapData(newKey);
            mapData.scale = 3;
            mapData.setCenter(world.getWorldInfo().getSpawnX(), world.getWorldInfo().getSpawnZ(), mapData.scale);
            mapData.dimension = (byte) world.provider.getDimension();
            mapData.finish();
            world.setData(newKey, mapData);
        }
        return mapData;
    }

    @Override
    public PacketListener getUpdatePacket(ItemStack stack, World world, PlayerEntity player) {
        return createMapData(stack, world).getPacketFor(stack, world, player);
    }

    @Override
    public void onUpdate(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
        // Map state changes only on the server. Colours are redrawn only while the stack is the
        // selected one.
        if (!world.isRemote) {
            MapData mapData = createMapData(stack, world);
            if (entity instanceof PlayerEntity)
                mapData.updateVisiblePlayers((PlayerEntity) entity, stack);
            if (isSelected) {
                updateMapColors(world, entity, mapData);
            }
        }
    }

}
