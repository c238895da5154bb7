/*
 * updateTick works in two phases. It first recomputes this block's level from its four horizontal
 * neighbours and the block above, then spreads with that new level: downward when it can,
 * otherwise sideways in the directions getFlowDirections picks through the depth-limited flowCost
 * search. checkAdjacent returns the lowest neighbour level and bumps the adjacentSources field as
 * a side effect, so that field holds a valid count only right after the neighbour loop.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

/**
 * Moving water or lava. AGE 0 is a source, 1 to 7 the level of a spreading liquid (one step
 * thinner each block; lava two steps outside the nether), 8 and above a falling liquid. Each
 * scheduled tick recomputes the level from the neighbours, turns still when nothing changes, and
 * spreads down first, else sideways towards the nearest drop within four blocks.
 */
public class FlowingFluidBlock extends CropBlock5 {
    /** How many neighbours of the last recompute were sources. */
    private int adjacentSources;

    protected FlowingFluidBlock(Material2 material) {
        super(material);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        int level = state.getValue(AGE);
        // Lava outside the nether thins by 2 per block, going 2, 4, 6 and then stopping, so it
        // travels three blocks where water travels seven.
        int step = this.material == Material2.LAVA && !world.provider.isNether() ? 2 : 1;
        int delay = this.tickRate(world);

        if (level > 0) {
            // -100 means no liquid neighbour yet; checkAdjacent replaces it with the first real
            // level.
            int lowest = -100;
            this.adjacentSources = 0;
            for (Direction2 side : Plane.HORIZONTAL) {
                lowest = this.checkAdjacent(world, pos.offsetOne(side), lowest);
            }
            // One step thinner than the thickest neighbour; reaching 8 or having no liquid
            // neighbour removes the block: water beside level 3 becomes 4, and lava beside 6
            // reaches 8 and goes.
            int newLevel = lowest + step;
            if (newLevel >= 8 || lowest < 0) {
                newLevel = -1;
            }
            int above = this.getAge(world, pos.up());
            // Liquid above overrides the side neighbours and makes this block falling: a source
            // above gives 8, and a falling 9 above gives 9.
            if (above >= 0) {
                newLevel = above >= 8 ? above : above + 8;
            }
            // Two water sources side by side make a new source over solid ground or a source.
            if (this.adjacentSources >= 2 && this.material == Material2.WATER) {
                BlockState below = world.getBlockState(pos.down());
                if (below.getBlock().getMaterial().isSolid() || below.getBlock().getMaterial() == this.material && below.getValue(AGE) == 0) {
                    newLevel = 0;
                }
            }
            // Thinning lava slows down three times in four.
            if (this.material == Material2.LAVA && level < 8 && newLevel < 8 && newLevel > level && rand.nextInt(4) != 0) {
                delay *= 4;
            }
            if (newLevel == level) {
                this.placeStill(world, pos, state);
            } else {
                level = newLevel;
                if (newLevel < 0) {
                    world.setBlockToAir(pos);
                } else {
                    state = state.withProperty(AGE, newLevel);
                    world.setBlockState(pos, state, 2);
                    world.scheduleUpdate(pos, this, delay);
                    world.notifyNeighborsOfStateChange(pos, this);
                }
            }
        } else {
            // A source never changes level here; it settles into still liquid at once, yet still
            // spreads below.
            this.placeStill(world, pos, state);
        }

        BlockPos below = pos.down();
        BlockState belowState = world.getBlockState(below);
        if (this.canFlowInto(world, below, belowState)) {
            // Lava flowing onto water turns it into stone and spreads no further this tick.
            if (this.material == Material2.LAVA && belowState.getBlock().getMaterial() == Material2.WATER) {
                world.setBlockState(below, Blocks.STONE.getDefaultState());
                this.spawnBurstParticles(world, below);
                return;
            }
            // Liquid going down is always falling: level 3 sends 11, and a falling 9 sends 9.
            this.tryFlowInto(world, below, belowState, level >= 8 ? level : level + 8);
        } else if (level >= 0 && (level == 0 || this.blocksFlow(world, below, belowState))) {
            // Falling liquid restarts at level 1 sideways; otherwise the next level is one step
            // thinner, and reaching 8 stops the spread, so water at 7 and lava at 6 go no further.
            int next = level >= 8 ? 1 : level + step;
            if (next >= 8) {
                return;
            }
            for (Direction2 side : this.getFlowDirections(world, pos)) {
                BlockPos target = pos.offsetOne(side);
                this.tryFlowInto(world, target, world.getBlockState(target), next);
            }
        }
    }

    /** Turns this block into the still liquid of its material, keeping the level. */
    private void placeStill(World world, BlockPos pos, BlockState state) {
        world.setBlockState(pos, getCropBlock(this.material).getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
    }

    private void tryFlowInto(World world, BlockPos pos, BlockState state, int level) {
        if (this.canFlowInto(world, pos, state)) {
            if (state.getBlock().getMaterial() != Material2.AIR) {
                if (this.material == Material2.LAVA) {
                    this.spawnBurstParticles(world, pos);
                } else {
                    state.getBlock().dropBlockAsItem(world, pos, state, 0);
                }
            }
            world.setBlockState(pos, this.getDefaultState().withProperty(AGE, level), 3);
        }
    }

    /**
     * The horizontal sides the liquid spreads to: those whose path reaches a drop in the fewest
     * steps, or every open side when no drop is near.
     */
    private Set<Direction2> getFlowDirections(World world, BlockPos pos) {
        int best = 1000;
        Set<Direction2> sides = EnumSet.noneOf(Direction2.class);
        for (Direction2 side : Plane.HORIZONTAL) {
            BlockPos target = pos.offsetOne(side);
            BlockState state = world.getBlockState(target);
            if (!this.blocksFlow(world, target, state) && !this.isSource(state)) {
                BlockPos under = target.down();
                // Cost 0 means the drop is right under the neighbour; otherwise flowCost searches
                // on from it, never stepping straight back.
                int cost = this.blocksFlow(world, under, world.getBlockState(under)) ? this.flowCost(world, target, 1, side.getOpposite()) : 0;
                // A lower cost discards earlier sides and ties are kept, so every side sharing the
                // minimum is used: a drop under east at 0 beats north at 2, and with no drop in
                // reach all open sides tie at 1000.
                if (cost < best) {
                    sides.clear();
                }
                if (cost <= best) {
                    sides.add(side);
                    best = cost;
                }
            }
        }
        return sides;
    }

    /** Steps from pos to the nearest drop, searching up to four blocks; 1000 when none. */
    private int flowCost(World world, BlockPos pos, int distance, Direction2 from) {
        int best = 1000;
        for (Direction2 side : Plane.HORIZONTAL) {
            if (side == from) {
                continue;
            }
            BlockPos target = pos.offsetOne(side);
            BlockState state = world.getBlockState(target);
            if (!this.blocksFlow(world, target, state) && !this.isSource(state)) {
                BlockPos under = target.down();
                if (!this.blocksFlow(world, under, world.getBlockState(under))) {
                    // The first drop found at a depth returns at once; that is the minimum, since
                    // deeper finds only add steps.
                    return distance;
                }
                // Depth stops at 4, so results run from 1 to 4 or are 1000, and each call explores
                // at most three branches.
                if (distance < 4) {
                    best = Math.min(best, this.flowCost(world, target, distance + 1, side.getOpposite()));
                }
            }
        }
        return best;
    }

    private boolean isSource(BlockState state) {
        return state.getBlock().getMaterial() == this.material && state.getValue(AGE) == 0;
    }

    /** Doors, signs, ladders, sugar cane, portals and anything that stops movement hold it back. */
    private boolean blocksFlow(World world, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        if (block instanceof DoorBlock || block instanceof PaneBlock || block == Blocks.LADDER || block == Blocks.REEDS) {
            return true;
        }
        Material2 material = block.getMaterial();
        return material == Material2.PORTAL || material.isToolRequired();
    }

    private boolean canFlowInto(World world, BlockPos pos, BlockState state) {
        Material2 material = state.getBlock().getMaterial();
        // Same-kind liquid and lava are never flowed into, so water stops at lava while lava may
        // enter water.
        return material != this.material && material != Material2.LAVA && !this.blocksFlow(world, pos, state);
    }

    /**
     * Folds one neighbour into the lowest level seen so far (falling levels count as 0) and counts
     * the sources.
     */
    private int checkAdjacent(World world, BlockPos pos, int lowest) {
        int level = this.getAge(world, pos);
        if (level < 0) {
            return lowest;
        }
        if (level == 0) {
            ++this.adjacentSources;
        }
        if (level >= 8) {
            level = 0;
        }
        // Keeps the minimum but lets any real level replace the -100 start: neighbours at 3,
        // falling 9 and none give 0.
        return lowest >= 0 && level >= lowest ? lowest : level;
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        // Unless tryGrow returns true, a tick is scheduled so the level is recomputed from the new
        // surroundings.
        if (!this.tryGrow(world, pos, state)) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }
}
