/*
 * Holds one map's 128x128 colour grid, its centre, scale and dimension, its markers, and one
 * tracker per viewing player. updateVisiblePlayers registers the viewer and drops stale trackers.
 * It then refreshes markers for tracked players, the stack's capability object and tag-listed
 * entries. markDirty records a changed pixel in every tracker, and getPacketFor asks the viewer's
 * tracker for an update. onStart and onTick load and save the same fields, and onTick always
 * writes a full 128x128 image.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class MapData extends Task {
    public int centerX;
    /**
     * Row-major grid indexed x + z * 128, 16384 entries.
     */
    public byte[] colors;
    /**
     * Lookup by player for the same tracker objects that trackers holds in insertion order;
     * additions and removals touch both.
     */
    private final Map<PlayerEntity, PlayerTracker> playerTrackers;
    public List<PlayerTracker> trackers = Lists.newArrayList();
    public int centerZ;
    public byte scale;
    /**
     * Linked map keyed by marker id, so markers keep insertion order wherever their values are
     * read.
     */
    public Map<String, ByteQuad> markers;
    public byte dimension;

    public PlayerTracker getPlayerTracker(PlayerEntity player) {
        PlayerTracker pt = this.playerTrackers.get(player);
        if (pt == null) {
            pt = new PlayerTracker(this, player);
            this.playerTrackers.put(player, pt);
            this.trackers.add(pt);
        }
        return pt;
    }

    /**
     * Snaps the centre to a grid of 128 * 2^level cells offset by 64. For example, level 0 and x =
     * 100 give cell floor(164 / 128) = 1 and centreX = 128 + 64 - 64 = 128. Any x in [64, 192)
     * gives the same centre.
     */
    public void setCenter(double x, double z, int level) {
        int blockSize = 128 * (1 << level);
        int cellX = MathHelper.floor((x + 64.0) / blockSize);
        int cellZ = MathHelper.floor((z + 64.0) / blockSize);
        this.centerX = cellX * blockSize + blockSize / 2 - 64;
        this.centerZ = cellZ * blockSize + blockSize / 2 - 64;
    }

    /**
     * Turns world x/z into offsets from the centre, divided by 2^scale and doubled into byte
     * units. For example, at scale 1, x = centerX + 20 gives x2 = 10 and x3 = (byte) 20.5 = 20.
     */
    private void addMarker(int type, World world, String markerId, double x, double z, double rotation) {
        int scaleFactor = 1 << this.scale;
        Float x2 = (float) (x - this.centerX) / scaleFactor;
        Float y2 = (float) (z - this.centerZ) / scaleFactor;
        Byte x3 = (byte) (x2 * 2.0f + 0.5);
        Byte y3 = (byte) (y2 * 2.0f + 0.5);
        int range = 63;
        Byte rot;
        // Inside ±63 the marker gets a rotation in 16 steps of 22.5 degrees, with 8 added away
        // from zero first. For example, 90 degrees gives 98 * 16 / 360 = 4.35, which becomes 4.
        if (x2 >= -range && y2 >= -range && x2 <= range && y2 <= range) {
            rot = (byte) ((rotation + ((rotation < 0.0) ? -8.0 : 8.0)) * 16.0 / 360.0);
            if (this.dimension < 0) {
                // markers spin in a time-based pseudo-random direction here
                int time = (int) (world.getWorldSettings().getCapacity() / 10L);
                // The & 0xF keeps the value in 0..15, the same range as the normal case.
                rot = (byte) (time * time * 34187121 + time * 121 >> 15 & 0xF);
            }
        } else {
            // Markers 320 or more units out on either axis are removed, not pinned.
            if (Math.abs(x2) >= 320.0f || Math.abs(y2) >= 320.0f) {
                this.markers.remove(markerId);
                return;
            }
            // off-map markers are pinned to the map edge
            type = 6;
            rot = 0;
            // 2 * 63 + 2.5 = 128.5 truncates to 128 and wraps to byte -128, the low edge. The
            // later 2 * 63 + 1 = 127 is the high edge.
            if (x2 <= -range) {
                x3 = (byte) (range * 2 + 2.5);
            }
            if (y2 <= -range) {
                y3 = (byte) (range * 2 + 2.5);
            }
            if (x2 >= range) {
                x3 = (byte) (range * 2 + 1);
            }
            if (y2 >= range) {
                y3 = (byte) (range * 2 + 1);
            }
        }
        // Replaces any earlier marker with the same id.
        this.markers.put(markerId, new ByteQuad((byte) type, x3, y3, rot));
    }

    public void updateVisiblePlayers(PlayerEntity player, ItemStack mapStack) {
        if (!this.playerTrackers.containsKey(player)) {
            PlayerTracker pt = new PlayerTracker(this, player);
            this.playerTrackers.put(player, pt);
            this.trackers.add(pt);
        }
        // Removes the caller's own marker, keyed by its name, when the stack is not in its
        // inventory.
        if (!player.inventory.contains(mapStack)) {
            this.markers.remove(player.getName());
        }
        for (int i = 0; i < this.trackers.size(); ++i) {
            PlayerTracker t = this.trackers.get(i);
            // A tracker is dropped if its player is dead. It is also dropped if the stack has no
            // capability and the player no longer carries it.
            if (t.player.isDead || (!t.player.inventory.contains(mapStack) && !mapStack.hasCapability())) {
                this.playerTrackers.remove(t.player);
                this.trackers.remove(t);
            } else if (!mapStack.hasCapability() && t.player.dimension == this.dimension) {
                this.addMarker(0, t.player.world, t.player.getName(), t.player.posX, t.player.posZ, t.player.rotationYaw);
            }
        }
        if (mapStack.hasCapability()) {
            CropBlock frame = mapStack.getCapability();
            BlockPos pos = frame.getHangingPos();
            // The marker id is a prefix plus the entity id, and the rotation is the facing index
            // times 90 degrees.
            this.addMarker(1, player.world, Labels.strings[~0x6990 & 0x6f] + frame.getEntityId(), pos.getX(), pos.getZ(), frame.facing.getHorizontalIndex() * 90);
        }
        // Reads a tag list (type 9) of compounds (type 10). Entries whose id is already a marker
        // are skipped.
        if (mapStack.hasTag() && mapStack.getTag().hasType(Labels.strings[~0x498f & 0x178], 9)) {
            ListTag nbtTagList = mapStack.getTag().getList(Labels.strings[0x70 & 0x70], 10);
            for (int i = 0; i < nbtTagList.size(); ++i) {
                CompoundTag tag = nbtTagList.getCompound(i);
                if (!this.markers.containsKey(tag.getString(Lang.strings[~0x6f32 & 0x67fd]))) {
                    this.addMarker(tag.getByte(Labels.strings[0x475 & 0x2871]), player.world, tag.getString(Lang.strings[0x5cd & ~0x7f32]), tag.getDouble(Lang.strings[0x208b & ~0x3b70]), tag.getDouble(Lang.strings[~0x4f60 & 0x88f]), tag.getDouble(Labels.strings[0x3772 & 0xfb]));
                }
            }
        }
    }

    public MapData(String name) {
        super(name);
        // The grid starts zero-filled until onStart replaces or fills it.
        colors = new byte[16384];
        playerTrackers = Maps.newHashMap();
        markers = Maps.newLinkedHashMap();
    }

    /**
     * Calls the base finish() first, then widens every tracker's dirty rectangle to include (i,
     * j).
     */
    public void markDirty(int i, int j) {
        super.finish();
        for (PlayerTracker psd : trackers) {
            psd.updateDirtyArea(i, j);
        }
    }

    /**
     * Scale is clamped to 0..4, so 1 << scale stays within 1..16 in addMarker.
     */
    @Override
    public void onStart(CompoundTag data) {
        dimension = data.getByte(Labels.strings[~0x4596 & 0x57f]);
        centerX = data.getInt(Labels.strings[0x96a & 0x2fe]);
        centerZ = data.getInt(Labels.strings[~0x4d94 & 0x96f]);
        scale = data.getByte(Lang.strings[0x30fe & ~0x7e25]);
        scale = (byte) MathHelper.clamp(scale, 0, 4);
        short width = data.getShort(Labels.strings[~0x7f81 & 0x33ec]);
        short height = data.getShort(Labels.strings[0x28ef & 0x26d]);
        byte[] stored = data.getByteArray(Labels.strings[0x626e & ~0x6f80]);
        // A full 128x128 image is used directly.
        if (width == 128 && height == 128 && stored.length == 16384) {
            colors = stored;
        } else {
            // smaller stored images are centered in the 128x128 map
            byte[] pixels = data.getByteArray(Labels.strings[0x4ee & 0x306e]);
            colors = new byte[16384];
            // For example, a 64x64 image gets offsets 32, 32 and fills 32..95 on both axes. A
            // wider image gets a negative offset, and the bounds checks crop its outer columns.
            // The source check also guards against a short array.
            int offsetX = (128 - width) / 2;
            int offsetZ = (128 - height) / 2;
            for (int row = 0; row < height; ++row) {
                int targetRow = row + offsetZ;
                if (targetRow < 0 || targetRow >= 128) {
                    continue;
                }
                for (int col = 0; col < width; ++col) {
                    int targetCol = col + offsetX;
                    int source = col + row * width;
                    if (targetCol < 0 || targetCol >= 128 || source >= pixels.length) {
                        continue;
                    }
                    colors[targetCol + targetRow * 128] = pixels[source];
                }
            }
        }
    }

    /**
     * Returns null until the player has a tracker; after that the tracker decides whether to send
     * anything.
     */
    public PacketListener getPacketFor(ItemStack stack, World world, PlayerEntity player) {
        PlayerTracker psd = this.playerTrackers.get(player);
        return (psd == null) ? null : psd.createUpdatePacket(stack);
    }

    /**
     * Always writes 128x128 with the 16384-byte grid.
     */
    @Override
    public void onTick(CompoundTag data) {
        data.putByte(Labels.strings[0x3269 & 0x47d], dimension);
        data.putInt(Labels.strings[0x466e & 0x316a], centerX);
        data.putInt(Labels.strings[0x336b & 0x4ceb], centerZ);
        data.putByte(Lang.strings[0x40fa & 0xde], scale);
        data.putShort(Labels.strings[0x40ec & ~0x7d81], (short) 128);
        data.putShort(Labels.strings[0x646d & ~0x7f02], (short) 128);
        data.putByteArray(Labels.strings[~0x5f91 & 0x6fe], colors);
    }
}
