/*
 * Matches a three-dimensional grid of predicates, indexed [depth][height][width], against world
 * blocks in any orientation. find scans every origin in a cube whose side is the largest dimension
 * and tries each pair of perpendicular forward and up directions. For each pair it calls matchAt,
 * which maps grid coordinates to world positions through offsetPos. All lookups in one find call
 * share one LoadingCache, so each position is read at most once across the orientations tried. The
 * first full match is returned as a PatternMatch that carries that cache.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

public class BlockPattern {
    private final int height;
    private final int depth;
    private final Predicate<CachedBlockInfo>[][][] predicates;
    private final int width;

    public int getHeight() {
        return height;
    }

    public BlockPattern(Predicate<CachedBlockInfo>[][][] allowedBlockPredicate) {
        this.predicates = allowedBlockPredicate;
        this.depth = allowedBlockPredicate.length;
        // Sizes come from the first slice only; a zero depth or height forces the remaining sizes
        // to 0.
        if (this.depth > 0) {
            this.height = allowedBlockPredicate[0].length;
            if (this.height > 0) {
                this.width = allowedBlockPredicate[0][0].length;
            } else {
                this.width = 0;
            }
        } else {
            this.height = 0;
            this.width = 0;
        }
    }

    private PatternMatch matchAt(Vec3i o, Direction2 forwards, Direction2 up, LoadingCache<Vec3i, CachedBlockInfo> worldIn) {
        for (int i = 0; i < this.width; ++i) {
            for (int j = 0; j < this.height; ++j) {
                for (int k = 0; k < this.depth; ++k) {
                    // The first failing predicate rejects this origin and orientation at once.
                    if (!this.predicates[k][j][i].apply(worldIn.getUnchecked(offsetPos(o, forwards, up, i, j, k)))) {
                        return null;
                    }
                }
            }
        }

        return new PatternMatch(o, forwards, up, worldIn, this.width, this.height);
    }

    public PatternMatch find(World world, Vec3i pos) {
        LoadingCache<Vec3i, CachedBlockInfo> loadingcache = createCache(world, false);
        // Example: a pattern 3 wide, 4 high and 1 deep gives i = 4, so origins run over the 4x4x4
        // cube from pos to pos plus (3, 3, 3).
        int i = Math.max(Math.max(this.width, this.height), this.depth);

        for (Vec3i blockpos : Vec3i.rangeOfCopy(pos, pos.addXYZ(i - 1, i - 1, i - 1))) {
            for (Direction2 enumfacing : Direction2.values()) {
                for (Direction2 enumfacing1 : Direction2.values()) {
                    // Skips pairs where up is parallel to forwards, which offsetPos would reject.
                    if (enumfacing1 != enumfacing && enumfacing1 != enumfacing.getOpposite()) {
                        PatternMatch patternmatch = matchAt(blockpos, enumfacing, enumfacing1, loadingcache);

                        if (patternmatch != null) {
                            return patternmatch;
                        }
                    }
                }
            }
        }

        return null;
    }

    public int getWidth() {
        return width;
    }

    public static LoadingCache<Vec3i, CachedBlockInfo> createCache(World world, boolean forceLoad) {
        return CacheBuilder.newBuilder().build(new CachedBlockInfoLoader(world, forceLoad));
    }

    protected static Vec3i offsetPos(Vec3i pos, Direction2 forwards, Direction2 up, int widthOffset, int heightOffset, int depthOffset) {
        if (forwards != up && forwards != up.getOpposite()) {
            BlockPos vec3i = new BlockPos(forwards.getOffsetX(), forwards.getOffsetY(), forwards.getOffsetZ());
            BlockPos vec3i1 = new BlockPos(up.getOffsetX(), up.getOffsetY(), up.getOffsetZ());
            // The cross product of forwards and up gives the width axis.
            BlockPos vec3i2 = vec3i.crossProduct(vec3i1);
            // Each grid step moves along forwards for depth, along the cross axis for width and
            // against up for height. Example: width 2, height 1, depth 3 moves 2 along the cross
            // axis, 1 against up and 3 along forwards.
            return pos.addXYZ(vec3i1.getX() * -heightOffset + vec3i2.getX() * widthOffset + vec3i.getX() * depthOffset, vec3i1.getY() * -heightOffset + vec3i2.getY() * widthOffset + vec3i.getY() * depthOffset, vec3i1.getZ() * -heightOffset + vec3i2.getZ() * widthOffset + vec3i.getZ() * depthOffset);
        } else
            throw new IllegalArgumentException(ArgStrings.strings[0xfdd & ~0x3c42]);
    }

    /** The same search from a position typed BlockPos. */
    public PatternMatch find(World world, BlockPos pos) {
        return this.find(world, new Vec3i(pos));
    }
}
