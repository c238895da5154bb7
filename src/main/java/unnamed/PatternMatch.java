/*
 * Result of a BlockPattern search. It holds the origin, the two directions used and the block
 * cache from that search, so callers can read the block in any pattern cell without querying the
 * world again. getInfo maps a width, height and depth offset to a world position through
 * BlockPattern.offsetPos.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.cache.LoadingCache;

public class PatternMatch {
    private final int height;
    private final Direction2 forwardFacing;
    private final Vec3i origin;
    private final Direction2 rightFacing;
    private final LoadingCache<Vec3i, CachedBlockInfo> cache;
    private final int width;

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(Strings2.strings[~0x76dc & 0x2025], rightFacing).add(StringTable.strings[0xce & 0x549d], forwardFacing).add(StringTable.strings[~0x5f32 & 0x9af], origin).toString();
    }

    public CachedBlockInfo getInfo(int widthOffset, int heightOffset, int depthOffset) {
        // The forward and right directions are passed as the forwards and up arguments of
        // offsetPos, in the same order find used, so offsets resolve to the positions that were
        // tested.
        return cache.getUnchecked(BlockPattern.offsetPos(origin, getForwardFacing(), getRightFacing(), widthOffset, heightOffset, depthOffset));
    }

    public Direction2 getRightFacing() {
        return rightFacing;
    }

    public Direction2 getForwardFacing() {
        return forwardFacing;
    }

    public PatternMatch(Vec3i pos, Direction2 finger, Direction2 thumb, LoadingCache<Vec3i, CachedBlockInfo> lcache, int w, int h) {
        this.origin = pos;
        this.forwardFacing = finger;
        this.rightFacing = thumb;
        this.cache = lcache;
        this.width = w;
        this.height = h;
    }

    public int getWidth() {
        return width;
    }

    public Vec3i getOrigin() {
        return origin;
    }

    public int getHeight() {
        return height;
    }
}
