/*
 * Collects the blocks that would move along facing from origin, up to 12 positions, and the
 * positions that end each line. search starts at firstPos and calls explore. explore first walks
 * back along any chain of sticky blocks behind a position, then forward in the move direction,
 * adding movable blocks to visited. Each sticky block found is then expanded sideways through
 * checkAllDirections, which calls explore again. A false result means the move is blocked or
 * exceeds the limit; search resets visited and endPositions each time it runs.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ShapeSearcher {
    private final Vec3i firstPos;
    private final List<Vec3i> visited = Lists.newArrayList();
    private final Direction2 facing;
    private final Vec3i origin;
    private final World world;
    private final List<Vec3i> endPositions = Lists.newArrayList();

    // Collects the line of blocks at pos; at most 12 positions may be gathered in total
    private boolean explore(Vec3i pos) {
        BlockState state = world.getBlockState(pos);
        Block block = state.getBlock();
        // Air, blocks that cannot move, the origin and positions already collected end this branch
        // without failure.
        if (block.getMaterial() == Material2.AIR) return true;
        if (!BlockFrameCheck.canMove(block, world, pos, facing, false)) return true;
        if (pos.equals(origin)) return true;
        if (visited.contains(pos)) return true;
        int offset = 1;
        // The count includes the block at pos itself, so once 12 positions are collected nothing
        // more fits.
        if (offset + visited.size() > 12) return false;

        // Walks against facing while the last block read is sticky, counting in offset each
        // movable block that the chain drags along.
        while (block == ObjectRegistry.STICKY_BLOCK) {
            Vec3i newPos = pos.offsetBy(facing.getOpposite(), offset);
            state = world.getBlockState(newPos);
            block = state.getBlock();

            if (block.getMaterial() == Material2.AIR) break;
            if (!BlockFrameCheck.canMove(block, world, newPos, facing, false)) break;
            if (newPos.equals(origin)) break;

            ++offset;
            if (offset + visited.size() > 12) return false;
        }

        int offset2 = 0;

        // Adds the chain farthest first and ends with pos, so visited keeps move order; offset2
        // counts the entries added in this call. Example: a sticky pos with one movable block
        // behind it gives offset 2, which adds the block behind and then pos.
        for (int off = offset - 1; off >= 0; --off) {
            visited.add(pos.offsetBy(facing.getOpposite(), off));
            ++offset2;
        }

        int dist = 1;

        while (true) {
            Vec3i newPos = pos.offsetBy(facing, dist);
            int idx = visited.indexOf(newPos);

            // Reaching a position already collected joins this line onto an earlier one. rearrange
            // moves this call's entries in front of it, and every sticky block up to there has its
            // sides explored.
            if (idx > -1) {
                rearrange(offset2, idx);

                for (int i = 0; i <= idx + offset2; ++i) {
                    Vec3i p = visited.get(i);

                    if (world.getBlockState(p).getBlock() == ObjectRegistry.STICKY_BLOCK && !checkAllDirections(p)) return false;
                }

                return true;
            }

            state = world.getBlockState(newPos);
            block = state.getBlock();

            if (block.getMaterial() == Material2.AIR) return true;
            // A block ahead that cannot move fails the whole move, whereas behind the position it
            // only ends the chain.
            if (!BlockFrameCheck.canMove(block, world, newPos, facing, true)) return false;
            if (newPos.equals(origin)) return false;

            // A block with material meta 1 ends the line and is recorded in endPositions instead
            // of being added to visited.
            if (block.getMaterialMeta() == 1) {
                endPositions.add(newPos);
                return true;
            }

            // The limit of 12 is checked before each block ahead is added.
            if (visited.size() >= 12) return false;

            visited.add(newPos);
            ++offset2;
            ++dist;
        }
    }

    public ShapeSearcher(World world, Vec3i o, Direction2 facing, boolean tryFoot) {
        this.world = world;
        this.origin = o;
        // With tryFoot the search runs along facing from the block next to origin; otherwise it
        // runs against facing, starting two blocks out.
        if (tryFoot) {
            this.facing = facing;
            this.firstPos = o.offsetOne(facing);
        } else {
            this.facing = facing.getOpposite();
            this.firstPos = o.offsetBy(facing, 2);
        }
    }

    public ShapeSearcher(World world, BlockPos o, Direction2 facing, boolean tryFoot) {
        this(world, new Vec3i(o), facing, tryFoot);
    }

    public boolean search() {
        visited.clear();
        endPositions.clear();
        BlockState state = world.getBlockState(firstPos);
        Block block = state.getBlock();
        // If the first block cannot move, the search succeeds only when it has material meta 1,
        // and that block becomes the only end position.
        if (!BlockFrameCheck.canMove(block, world, firstPos, facing, false)) {
            if (block.getMaterialMeta() != 1) return false;
            else {
                endPositions.add(firstPos);
                return true;
            }
        } else if (!explore(firstPos)) return false;

        // checkAllDirections can add blocks during this loop, and the size is reread on each pass,
        // so sticky blocks added later are expanded too.
        for (int i = 0; i < visited.size(); ++i) {
            Vec3i pos = visited.get(i);

            if (world.getBlockState(pos).getBlock() == ObjectRegistry.STICKY_BLOCK && !checkAllDirections(pos)) {
                return false;
            }
        }

        return true;
    }

    private boolean checkAllDirections(Vec3i pos) {
        for (Direction2 dir : Direction2.values()) {
            // Only sideways neighbours are explored, because the walk in explore already covers
            // both directions on the movement axis.
            if (dir.getAxis() != facing.getAxis() && !explore(pos.offsetOne(dir))) {
                return false;
            }
        }

        return true;
    }

    public List<Vec3i> getVisited() {
        // Returns the list held by this object, which the next search clears and refills.
        return visited;
    }

    // Moves the last offset2 entries in front of the entry at idx
    private void rearrange(int offset2, int idx) {
        List<Vec3i> front = Lists.newArrayList();
        List<Vec3i> back = Lists.newArrayList();
        List<Vec3i> middle = Lists.newArrayList();
        // Example: visited [a, b, c, d, e] with idx 1 and offset2 2 becomes [a, d, e, b, c].
        front.addAll(visited.subList(0, idx));
        back.addAll(visited.subList(visited.size() - offset2, visited.size()));
        middle.addAll(visited.subList(idx, visited.size() - offset2));
        visited.clear();
        visited.addAll(front);
        visited.addAll(back);
        visited.addAll(middle);
    }

    public List<Vec3i> getEndPositions() {
        return endPositions;
    }
}
