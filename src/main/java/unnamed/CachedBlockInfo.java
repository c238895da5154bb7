/*
 * Reads the block state and block entity at one position on demand and remembers them. getState
 * reads from the world only when forceLoad is set or the position is loaded. Otherwise it returns
 * null and caches nothing, so a later call can still read the state once the area loads.
 */
package unnamed;

import com.google.common.base.Predicate;

public class CachedBlockInfo {
    private BlockEntityBase chunk;
    private final World world;

    private BlockState state;

    private final boolean forceLoad;
    private final Vec3i pos;
    private boolean chunkLoaded;

    public Vec3i getPos() {
        return pos;
    }

    public BlockEntityBase getChunk() {
        // chunkLoaded makes world.getBlockEntity run at most once, even when it returned null.
        if (chunk == null && !chunkLoaded) {
            chunk = world.getBlockEntity(pos);
            chunkLoaded = true;
        }

        return chunk;
    }

    public CachedBlockInfo(World worldIn, Vec3i pos, boolean forceLoad) {
        this.world = worldIn;
        this.pos = pos;
        this.forceLoad = forceLoad;
    }

    public static Predicate<CachedBlockInfo> matching(Predicate<BlockState> pr) {
        return new CachedBlockPredicate(pr);
    }

    public BlockState getState() {
        if (state == null && (forceLoad || world.isLoaded(pos))) {
            state = world.getBlockState(pos);
        }
        return state;
    }
}
