/*
 * Defines an abstract powered plate that needs top-solid or Fence support below. It reports power
 * through getPower, and strong power only when facing is UP. Subclasses supply getPower to read
 * power from state, withPower to write it, and getInputPower to measure it from the world. An
 * entity inside an unpowered plate, and each scheduled tick of a powered one, calls setPower.
 * setPower stores any changed level, notifies neighbours at pos and below, plays a sound when the
 * plate switches on or off, and reschedules itself every 20 ticks while power stays on. Random
 * ticks are enabled, but randomTick does nothing.
 */
package unnamed;

import java.util.Random;

public abstract class PressurePlateBlock extends Block {

    @Override
    public int getMaterialMeta() {
        return 1;
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Support is the block at pos.down(). It counts only when top-solid or a Fence; otherwise
        // neighbour changes drop the plate.
        return canSupport(world, pos.down());
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        if (!canSupport(world, pos.down())) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (!world.isRemote) {
            // Only a powered plate rechecks here; onEntityInside handles the unpowered case.
            int power = getPower(state);
            if (power > 0) {
                setPower(world, pos, state, power);
            }
        }
    }

    @Override
    public int getStrongPowerLevel(WorldView worldView, BlockPos pos, BlockState state, Direction2 facing) {
        // Strong power is returned only when facing is UP; every other face gets 0.
        return facing == Direction2.UP ? getPower(state) : 0;
    }

    @Override
    public void onBlockPlaced() {
        setBlockBounds(0.0F, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    protected PressurePlateBlock(Material2 material, MapColor color) {
        super(material, color);
        setCreativeTab(ItemType.REDSTONE);
        setRandomTicks(true);
    }

    @Override
    public int getWeakPowerLevel(WorldView worldView, BlockPos pos, BlockState state, Direction2 facing) {
        return getPower(state);
    }

    @Override
    public boolean canPlaceOn(WorldView worldView, BlockPos pos) {
        return true;
    }

    /**
     * Neighbours of the block at pos.down() are notified too, so the supporting block passes the
     * change on.
     */
    protected void updateNeighbors(World world, BlockPos pos) {
        world.notifyNeighbors(pos, this);
        world.notifyNeighbors(pos.down(), this);
    }

    protected abstract int getInputPower(World world, BlockPos pos);

    protected void setPower(World world, BlockPos pos, BlockState state, int power) {
        int powerIn = getInputPower(world, pos);
        // The levels are reduced to on or off, so sounds follow only transitions. Going from 0 to
        // 5 plays pitch 0.6, going from 5 to 0 plays pitch 0.5, and going from 5 to 3 plays
        // neither, although the state is still rewritten.
        int powerOld = power > 0 ? 1 : 0;
        int powerNew = powerIn > 0 ? 1 : 0;
        // The state is written with flag 2 and neighbours are notified only when the level
        // actually changed.
        if (power != powerIn) {
            state = withPower(state, powerIn);
            world.setBlockState(pos, state, 2);
            updateNeighbors(world, pos);
            world.markBlockRangeForUpdate(pos, pos);
        }
        if (powerNew == 0 && powerOld != 0) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ArgStrings.strings[4990 & 19454], 0.3F, 0.5F);
        } else if (powerNew != 0 && powerOld == 0) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ArgStrings.strings[17279 & 894], 0.3F, 0.6F);
        }
        if (powerNew != 0) {
            // While power remains, another update is scheduled after tickRate (20), so updateTick
            // keeps polling until the input falls to 0.
            world.scheduleBlockUpdate(pos, this, tickRate(world));
        }
    }

    private boolean canSupport(World world, Vec3i pos) {
        return World.isTopSolid(world, pos) || world.getBlockStateAt(pos).getBlock() instanceof Fence;
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState state, Random rand) {
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // Neighbours are notified only if the plate was powered when destroyed, so they can react
        // to the power going away.
        if (getPower(state) > 0) {
            updateNeighbors(world, pos);
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    protected abstract BlockState withPower(BlockState state, int power);

    @Override
    public void onBlockWillBreak(WorldView worldView, BlockPos pos) {
        // The shape follows the power stored in the current state.
        updateShape(worldView.getBlockStateAt(pos));
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    protected PressurePlateBlock(Material2 material) {
        this(material, material.getColor());
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    protected void updateShape(BlockState state) {
        if (getPower(state) > 0) {
            // A powered plate is 0.03125 thick and an unpowered one 0.0625; both are inset 0.0625
            // on each horizontal side.
            setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.03125F, 0.9375F);
        } else {
            setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.0625F, 0.9375F);
        }
    }

    protected abstract int getPower(BlockState state);

    @Override
    public int tickRate(World world) {
        return 20;
    }

    @Override
    public boolean isNotBlocking() {
        return true;
    }

    protected AxisAlignedBox getPlateBox(BlockPos pos) {
        // The box is inset 0.125 on X and Z and rises 0.25 from the bottom of the cell.
        float offset = 0.125F;
        return new AxisAlignedBox(pos.getX() + offset, pos.getY(), pos.getZ() + offset, pos.getX() + 1 - offset, pos.getY() + 0.25D, pos.getZ() + 1 - offset);
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity entity) {
        if (!world.isRemote) {
            int power = getPower(state);
            // Only an unpowered plate reacts to an entity inside; once powered, updateTick takes
            // over.
            if (power == 0) {
                setPower(world, pos, state, power);
            }
        }
    }
}
