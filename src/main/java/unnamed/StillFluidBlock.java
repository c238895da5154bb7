/*
 * Still liquid that handles a neighbour change by calling tryGrow first. If that fails, it swaps
 * itself for the matching flowing block with the same AGE and schedules that block's update. Only
 * lava gets random ticks, and updateTick does nothing unless the material is lava and the game
 * rule read from Lang is on. When both hold, it either climbs one or two random steps looking for
 * air to set alight, or tries three spots at its own level.
 */
package unnamed;

import java.util.Random;

/**
 * Water or lava at rest. A neighbour change turns it back into the flowing liquid, which then
 * settles again. Still lava also sets fire around it on random ticks, when fire spreads at all.
 */
public class StillFluidBlock extends CropBlock5 {
    protected StillFluidBlock(Material2 material) {
        super(material);
        // Random ticks are enabled only for lava, so still water never reaches updateTick this
        // way.
        this.setRandomTicks(material == Material2.LAVA);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        if (!this.tryGrow(world, pos, state)) {
            FlowingFluidBlock flowing = getSeedItem(this.material);
            // AGE is copied over so the flowing liquid starts at the level the still one had.
            world.setBlockState(pos, flowing.getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
            world.scheduleUpdate(pos, flowing, this.tickRate(world));
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (this.material != Material2.LAVA || !world.getGameRules().getBoolean(Lang.strings[0x41ad & 0x1fb7])) {
            return;
        }
        // Each of 0, 1 and 2 comes up one time in three; 0 takes the same-level branch below.
        int steps = rand.nextInt(3);
        if (steps > 0) {
            // Climbs up to two blocks at random and lights the first air next to something that
            // burns; a solid block on the way stops it.
            BlockPos at = pos;
            for (int i = 0; i < steps; ++i) {
                // Each step moves up one and by -1 to 1 in X and Z from the previous step, so two
                // steps can end two up and two across.
                at = at.addXYZ(rand.nextInt(3) - 1, 1, rand.nextInt(3) - 1);
                Block block = world.getBlockState(at).getBlock();
                if (block.getMaterial() == Material2.AIR) {
                    if (this.isNextToFlammable(world, at)) {
                        world.setBlockState(at, Blocks.FIRE.getDefaultState());
                        return;
                    }
                } else if (block.getMaterial().isToolRequired()) {
                    return;
                }
            }
        } else {
            // Three tries to light the top of a burning block beside it.
            for (int i = 0; i < 3; ++i) {
                // The tries are independent, so up to three fires can be lit in one tick. Each try
                // checks the block beside at this level and needs air above it.
                BlockPos at = pos.addXYZ(rand.nextInt(3) - 1, 0, rand.nextInt(3) - 1);
                if (world.isAirBlock(at.up()) && this.isFlammable(world, at)) {
                    world.setBlockState(at.up(), Blocks.FIRE.getDefaultState());
                }
            }
        }
    }

    private boolean isNextToFlammable(World world, BlockPos pos) {
        // Checks every direction in Direction2.VALUES, up and down included if that array holds
        // them.
        for (Direction2 side : Direction2.VALUES) {
            if (this.isFlammable(world, pos.offsetOne(side))) {
                return true;
            }
        }
        return false;
    }

    private boolean isFlammable(World world, BlockPos pos) {
        return world.getBlockState(pos).getBlock().getMaterial().isFlammable();
    }
}
