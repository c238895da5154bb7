/*
 * Keeps, for one player viewing a MapData, the rectangle of pixels changed since its last packet.
 * markDirty grows the rectangle, and createUpdatePacket sends it and clears the flag.
 */
package unnamed;

public class PlayerTracker {
    public final PlayerEntity player;
    private int maxY;
    public int updateCount;
    final MapData owner;
    private int tickCounter;
    private int minX;
    private int maxX;
    private boolean dirty;
    private int minY;

    public void updateDirtyArea(int x, int y) {
        if (this.dirty) {
            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
        } else {
            this.dirty = true;
            this.minX = x;
            this.minY = y;
            this.maxX = x;
            this.maxY = y;
        }
    }

    /**
     * Starts dirty over the whole 0..127 square, so the first packet carries the full image.
     */
    public PlayerTracker(MapData owner, PlayerEntity player) {
        this.dirty = true;
        this.minX = 0;
        this.minY = 0;
        this.maxX = 127;
        this.maxY = 127;
        this.owner = owner;
        this.player = player;
    }

    public PacketListener createUpdatePacket(ItemStack mapStack) {
        if (this.dirty) {
            this.dirty = false;
            // Width and height count both ends; for example, min 10 and max 12 give 3.
            return new ChunkPatch(mapStack.getDamage(), this.owner.scale, this.owner.markers.values(), this.owner.colors, this.minX, this.minY, this.maxX + 1 - this.minX, this.maxY + 1 - this.minY);
        }
        // While clean, every fifth call sends a zero-size patch carrying scale and markers, and
        // the other calls return null.
        return (this.tickCounter++ % 5 != 0) ? null : new ChunkPatch(mapStack.getDamage(), this.owner.scale, this.owner.markers.values(), this.owner.colors, 0, 0, 0, 0);
    }
}
