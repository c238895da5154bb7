/*
 * A server-side block entity that refreshes its cached block every 20 world ticks. If that block
 * is a DaylightDetectorBlock, it asks the block to update its power.
 */
package unnamed;

public class TileUpdating extends BlockEntityBase implements Tickable {
    @Override
    public void tick() {
        // Does nothing when there is no world or on the client side, and otherwise runs only when
        // the world time is a multiple of 20.
        if (world != null && !world.isRemote && world.getWorldTime() % 20L == 0L) {
            blockCache = getBlock();
            if (blockCache instanceof DaylightDetectorBlock) {
                ((DaylightDetectorBlock)blockCache).updatePower(world, pos);
            }
        }

    }
}
