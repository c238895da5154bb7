/*
 * Block that switches between Blocks.redstoneLamp and Blocks.litRedstoneLamp as redstone power at
 * its position comes and goes, and the lit variant gives full light. Turning on happens at once on
 * a neighbour change. Turning off waits for a tick 4 ticks later and happens only if power is
 * still absent then, so a short gap in power leaves it lit. All switching happens only on the
 * server. Picking the block, its item form and its drops all give the unlit lamp.
 */
package unnamed;

import java.util.Random;

public class RedstoneTorch
        extends Block {
    
    /**
     * Fixed at construction: true for the lit block and false for the unlit one.
     */
    private final boolean lit;
    
    @Override
    public void onNeighborBlockChange(final World worldIn, final BlockPos pos, final BlockState state, final Block neighborBlock) {
        if (!worldIn.isRemote) {
            if (this.lit && !worldIn.isBlockPowered(pos)) {
                worldIn.scheduleUpdate(pos, this, 4);
            } else if (!this.lit && worldIn.isBlockPowered(pos)) {
                worldIn.setBlockState(pos, Blocks.litRedstoneLamp.getDefaultState(), 2);
            }
        }
    }
    
    @Override
    protected ItemStack getPickBlock(final BlockState state) {
        return new ItemStack(Blocks.redstoneLamp);
    }
    
    @Override
    public void updateTick(final World worldIn, final BlockPos pos, final BlockState state, final Random rand) {
        // A lit block with no power is replaced with Blocks.redstoneLamp on the tick scheduled above.
        if (!worldIn.isRemote && this.lit && !worldIn.isBlockPowered(pos)) {
            worldIn.setBlockState(pos, Blocks.redstoneLamp.getDefaultState(), 2);
        }
    }
    
    public RedstoneTorch(final boolean isOn) {
        super(Material2.NO_COLOR);
        this.lit = isOn;
        if (isOn) {
            // Only the lit variant sets a light level, and it sets the full 1.0.
            this.setLightLevel(1.0f);
        }
    }
    
    @Override
    public void onBlockBreak(final World worldIn, final BlockPos pos, final BlockState state) {
        // Same on and off test as a neighbour change, except that turning off happens at once here
        // instead of through a scheduled tick.
        if (!worldIn.isRemote) {
            if (this.lit && !worldIn.isBlockPowered(pos)) {
                worldIn.setBlockState(pos, Blocks.redstoneLamp.getDefaultState(), 2);
            } else if (!this.lit && worldIn.isBlockPowered(pos)) {
                worldIn.setBlockState(pos, Blocks.litRedstoneLamp.getDefaultState(), 2);
            }
        }
    }
    
    @Override
    public Item getItem(final World world, final BlockPos pos) {
        return Item.getByKey(Blocks.redstoneLamp);
    }
    
    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random rand, final int fortune) {
        return Item.getByKey(Blocks.redstoneLamp);
    }
}
