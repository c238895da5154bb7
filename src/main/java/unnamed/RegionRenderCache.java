/*
 * Read-through cache over a chunk region, used when building chunk geometry. Block states and
 * light values are fetched once per position and kept in two 8000-entry arrays that cover a 20 by
 * 20 by 20 cube. The cube starts n blocks below and before the given corner. The arrays come from
 * static pools shared across threads under synchronization and go back through releaseBuffers.
 * Each pool keeps at most one array per processor, clamped to 1..32, and drops any extra.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public class RegionRenderCache extends ChunkCache
{
    private static final ArrayDeque<int[]> intArrayPool = new ArrayDeque();
    private final Vec3i origin;
    private final BlockState[] blockCache;
    private static final int poolLimit;
    private static final ArrayDeque<BlockState[]> blockArrayPool;
    private static final BlockState emptyBlock;
    private final int[] indexCache;

    static {
        blockArrayPool = new ArrayDeque();
        emptyBlock = ObjectRegistry.air.getDefaultState();
        poolLimit = DisplayManager.clampInt(Runtime.getRuntime().availableProcessors(), 1, 32);
    }

    private static BlockState[] takeBlockArray(final int n) {
        synchronized (RegionRenderCache.blockArrayPool) {
            // Reuses the most recently returned array when it is large enough, cleared to null so
            // stale states are not read. An array that is too small is dropped and a new one is
            // made.
            BlockState[] array = RegionRenderCache.blockArrayPool.pollLast();
            if (array == null || array.length < n) {
                array = new BlockState[n];
            }
            else {
                Arrays.fill(array, null);
            }
            return array;
        }
    }

    @Override
    public int getLightLevel(final BlockPos blockPos, final int n) {
        final int cacheIndex = this.cacheIndex(blockPos);
        // -1 marks a light level not yet computed. The position must lie inside the 20-block cube,
        // because this path has no range check.
        int light = this.indexCache[cacheIndex];
        if (light == -1) {
            light = super.getLightLevel(blockPos, n);
            // Outside legacy mode, dynamic light is mixed in for blocks that are not fully opaque,
            // and the combined value is what gets cached.
            if (DisplayManager.isNotLegacyMode() && !this.getBlockStateAt(blockPos).getBlock().isFullOpaque()) {
                light = DynamicLights.getLightAt(new Vec3i(blockPos), light);
            }
            this.indexCache[cacheIndex] = light;
        }
        return light;
    }

    public RegionRenderCache(final World world, final Vec3i vec3i, final Vec3i vec3i2, final int n) {
        super(world, vec3i, vec3i2, n);
        this.origin = vec3i.subtract(new BlockPos(n, n, n));
        // Pooled int arrays are not cleared when taken, so the fill with -1 is what marks every
        // entry as not yet computed.
        this.indexCache = takeIntArray(8000);
        Arrays.fill(this.indexCache, -1);
        this.blockCache = takeBlockArray(8000);
    }

    // Index into a 20x20x20 cube laid out as x, then z, then y
    private int cacheIndex(final BlockPos vec3i) {
        // For example, offsets x 1, y 2, z 3 give 1 * 400 + 3 * 20 + 2 = 462. Each offset must be
        // 0..19, since a y or z outside that range lands in another column instead of failing.
        return (vec3i.getX() - this.origin.getX()) * 400 + (vec3i.getZ() - this.origin.getZ()) * 20 + (vec3i.getY() - this.origin.getY());
    }

    @Override
    public BlockState getBlockStateAt(final BlockPos vec3i) {
        final int cacheIndex = this.cacheIndex(vec3i);
        // Indexes outside the array return air. A null entry means the state has not been loaded
        // yet.
        if (cacheIndex < 0 || cacheIndex >= this.blockCache.length) {
            return RegionRenderCache.emptyBlock;
        }
        BlockState state = this.blockCache[cacheIndex];
        if (state == null) {
            state = this.computeBlock(vec3i);
            this.blockCache[cacheIndex] = state;
        }
        return state;
    }

    @Override
    public BlockEntityBase getBlockEntity(final BlockPos vec3i) {
        // Picks the chunk by its section coordinates relative to the region's first chunk.
        return this.chunks[(vec3i.getX() >> 4) - this.minChunkX][(vec3i.getZ() >> 4) - this.minChunkZ].getBlockEntity(vec3i, Flag.CHECK);
    }

    public void releaseBuffers() {
        // Afterwards the arrays may be handed to another cache, so this instance must not be used
        // again.
        releaseIntArray(this.indexCache);
        releaseBlockArray(this.blockCache);
    }

    public static void releaseBlockArray(final BlockState[] array) {
        synchronized (RegionRenderCache.blockArrayPool) {
            // Once the pool holds poolLimit arrays, further arrays are left to the garbage
            // collector.
            if (RegionRenderCache.blockArrayPool.size() < RegionRenderCache.poolLimit) {
                RegionRenderCache.blockArrayPool.add(array);
            }
        }
    }

    public static void releaseIntArray(final int[] array) {
        synchronized (RegionRenderCache.intArrayPool) {
            if (RegionRenderCache.intArrayPool.size() < RegionRenderCache.poolLimit) {
                RegionRenderCache.intArrayPool.add(array);
            }
        }
    }

    private BlockState computeBlock(final BlockPos vec3i) {
        // Heights outside 0..255 give air without touching the chunks.
        if (vec3i.getY() >= 0 && vec3i.getY() < 256) {
            return this.chunks[(vec3i.getX() >> 4) - this.minChunkX][(vec3i.getZ() >> 4) - this.minChunkZ].getBlockStateAt(vec3i);
        }
        return RegionRenderCache.emptyBlock;
    }

    private static int[] takeIntArray(final int n) {
        synchronized (RegionRenderCache.intArrayPool) {
            int[] array = RegionRenderCache.intArrayPool.pollLast();
            if (array == null || array.length < n) {
                array = new int[n];
            }
            return array;
        }
    }
}
