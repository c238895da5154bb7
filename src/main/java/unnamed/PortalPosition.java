/*
 * Block position with a mutable last-use time. PortalManager refreshes the time on cache hits and
 * compares it in its expiry pass.
 */
package unnamed;

public class PortalPosition extends BlockPos {
    public long lastAccessTime;

    public PortalPosition(BlockPos pos, long lastAccessTime) {
        super(pos.getX(), pos.getY(), pos.getZ());
        this.lastAccessTime = lastAccessTime;
    }
}
