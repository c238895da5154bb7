/*
 * Runs the tripwire hook. Placement and support checks go through canAttach, and updateLine walks
 * the line to the partner hook, rewriting both hooks and the wire's ATTACHED flags. updateLine is
 * entered from wire pieces, with their changing state as an override, from scheduled ticks while
 * powered, and when a hook is broken. While POWERED the hook gives full power and notifies both
 * its own neighbours and those of its support block.
 */
package unnamed;

import java.util.Random;

/**
 * The tripwire hook, hung on the side of a full block. Two hooks facing each other with an
 * unbroken line of tripwire between them (at most 40 pieces) are ATTACHED; while an armed piece
 * of that wire is pressed both hooks are POWERED and power the block they hang on strongly.
 * Meta: the horizontal facing (0..3), 4 attached, 8 powered.
 */
public class TripwireSourceBlock extends Block {
    public static final EnumProperty FACING = BaseDoorBlock.ITEM_PROP;
    public static final BooleanProperty POWERED = TransparencyBlock.POWERED;
    public static final BooleanProperty ATTACHED = BooleanProperty.of(Tokens.of(TripwireSourceBlock.class, 0));
    /** How far along its facing a hook looks for the other hook. */
    private static final int MAX_DISTANCE = 42;

    public TripwireSourceBlock() {
        super(Material2.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction2.NORTH).withProperty(POWERED, false).withProperty(ATTACHED, false));
        this.setCreativeTab(ItemType.REDSTONE);
        this.setRandomTicks(true);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT_MIPPED;
    }

    /** A hook facing this way hangs on the full block behind it. */
    private static boolean canAttach(World world, BlockPos pos, Direction2 facing) {
        // The support sits opposite the facing: a hook facing NORTH needs a normal cube to its
        // south.
        return facing.getAxis() != Axis.Y && world.getBlockState(pos.offsetOne(facing.getOpposite())).getBlock().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side) {
        return canAttach(world, pos, side);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // True when any of the four horizontal facings would have support.
        for (Direction2 side : Plane.HORIZONTAL) {
            if (canAttach(world, pos, side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState state = this.getDefaultState().withProperty(POWERED, false).withProperty(ATTACHED, false);
        // Prefers the clicked side, then the first horizontal facing that has support; if none
        // has, the default NORTH facing is kept.
        if (canAttach(world, pos, side)) {
            return state.withProperty(FACING, side);
        }
        for (Direction2 other : Plane.HORIZONTAL) {
            if (canAttach(world, pos, other)) {
                return state.withProperty(FACING, other);
            }
        }
        return state;
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity destroyer, ItemStack stack) {
        // Recomputes the line from the hook's stored state with no wire override and without
        // notifying neighbours.
        this.updateLine(world, pos, state, false, false, -1, null);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // Changes made by hook blocks are skipped; otherwise a hook whose support is gone drops as
        // an item.
        if (neighborBlock != this && !canAttach(world, pos, state.getValue(FACING))) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Reached through the tick updateLine schedules while powered; rescanning lets power fall
        // once no armed piece stays pressed.
        this.updateLine(world, pos, state, false, true, -1, null);
    }

    /**
     * Looks along the hook's facing for a hook facing back, over tripwire only, and sets both
     * hooks and every piece of wire between them to the result. wireState is the state of the
     * piece of wire at wireIndex that is changing (or being cut), read in place of the world's;
     * removing is true while this hook itself is broken.
     */
    public void updateLine(World world, BlockPos pos, BlockState state, boolean removing, boolean notify, int wireIndex, BlockState wireState) {
        Direction2 facing = state.getValue(FACING);
        boolean wasAttached = state.getValue(ATTACHED);
        boolean wasPowered = state.getValue(POWERED);
        int otherHook = 0;
        boolean tripped = false;
        boolean unbroken = true;

        for (int i = 1; i < MAX_DISTANCE; i++) {
            // At wireIndex the caller's state is read instead of the world's, so a piece's change
            // counts before or without being written; -1 never matches.
            BlockState at = i == wireIndex ? wireState : world.getBlockState(pos.offsetBy(facing, i));
            if (at.getBlock() == Blocks.TRIPWIRE_HOOK) {
                // Any hook ends the scan, but only one facing back becomes the partner; otherwise
                // otherHook stays 0.
                if (at.getValue(FACING) == facing.getOpposite()) {
                    otherHook = i;
                }
                break;
            }
            if (at.getBlock() != Blocks.TRIPWIRE) {
                // A gap marks the line broken but the scan goes on, so a partner beyond it is
                // still found and set unattached.
                unbroken = false;
                continue;
            }
            // A pressed piece trips only while armed; a DISARMED one never powers the hooks.
            if (at.getValue(TripwireBlock.POWERED) && !at.getValue(TripwireBlock.DISARMED)) {
                tripped = true;
            }
        }

        // otherHook > 1 needs at least one block between, so hooks side by side never attach;
        // hooks 5 apart with wire at 1 to 4 and no removal give attached true.
        boolean attached = !removing && unbroken && otherHook > 1;
        boolean powered = attached && tripped;

        if (otherHook > 0) {
            BlockPos otherPos = pos.offsetBy(facing, otherHook);
            // The partner is rebuilt from the default state, facing back at this hook, with the
            // same two flags; its sound uses this hook's earlier flags.
            BlockState other = this.getDefaultState().withProperty(FACING, facing.getOpposite()).withProperty(ATTACHED, attached).withProperty(POWERED, powered);
            world.setBlockState(otherPos, other, 3);
            this.notifyAround(world, otherPos, facing.getOpposite());
            this.playSound(world, otherPos, attached, powered, wasAttached, wasPowered);
        }

        this.playSound(world, pos, attached, powered, wasAttached, wasPowered);

        // A hook being removed is not written back and schedules nothing.
        if (!removing) {
            world.setBlockState(pos, state.withProperty(ATTACHED, attached).withProperty(POWERED, powered), 3);
            if (notify) {
                this.notifyAround(world, pos, facing);
            }
            if (powered) {
                // While powered the hook rechecks after tickRate ticks through updateTick.
                world.scheduleUpdate(pos, this, this.tickRate(world));
            }
        }

        // Wire ATTACHED flags change only when this hook's flag flips, and only between the hooks;
        // with no partner otherHook is 0 and nothing is touched. Pieces are read from the world
        // here, not from wireState.
        if (wasAttached != attached) {
            for (int i = 1; i < otherHook; i++) {
                BlockPos wirePos = pos.offsetBy(facing, i);
                BlockState wire = world.getBlockState(wirePos);
                if (wire.getBlock() == Blocks.TRIPWIRE) {
                    world.setBlockState(wirePos, wire.withProperty(TripwireBlock.ATTACHED, attached), 3);
                }
            }
        }
    }

    /** A click when the hooks take or lose power or join; a twang when the line parts. */
    private void playSound(World world, BlockPos pos, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered) {
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.1D;
        double z = pos.getZ() + 0.5D;
        // Power changes win over attach changes, so one call makes at most one sound.
        if (powered && !wasPowered) {
            world.playSound(x, y, z, ArgStrings.strings[17279 & 894], 0.4F, 0.6F);
        } else if (!powered && wasPowered) {
            world.playSound(x, y, z, ArgStrings.strings[4990 & 19454], 0.4F, 0.5F);
        } else if (attached && !wasAttached) {
            world.playSound(x, y, z, ArgStrings.strings[17279 & 894], 0.4F, 0.7F);
        } else if (!attached && wasAttached) {
            // The pitch is 1.2 divided by a value from 0.9 to 1.1, so about 1.09 to 1.33.
            world.playSound(x, y, z, StringTable2.strings[1000], 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }
    }

    /**
     * Tells the hook's neighbours and then those of the support block behind it, which the hook
     * powers strongly; callers pass the facing of the hook at pos.
     */
    private void notifyAround(World world, BlockPos pos, Direction2 facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offsetOne(facing.getOpposite()), this);
    }

    @Override
    public void onBlockWillBreak(WorldView view, BlockPos pos) {
        BlockState state = view.getBlockState(pos);
        if (state.getBlock() != this) {
            return;
        }
        // The box is 0.375 wide and 0.375 deep against the support, 0.2 to 0.8 high; a hook facing
        // EAST spans x 0 to 0.375, and any other facing, NORTH included, falls to default with z
        // 0.625 to 1.
        float halfWidth = 0.1875F;
        switch (state.getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
                break;
            case WEST:
                this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
                break;
            default:
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
        }
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // Only a live hook rescans, with removing true, so the partner and wire drop ATTACHED and
        // POWERED.
        if (state.getValue(ATTACHED) || state.getValue(POWERED)) {
            this.updateLine(world, pos, state, true, false, -1, null);
        }
        // Notified after the rescan, so the support block loses the power the hook gave it.
        if (state.getValue(POWERED)) {
            this.notifyAround(world, pos, state.getValue(FACING));
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    public int getWeakPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        // Weak power is 15 to every side while POWERED; strong power is 15 only when the side
        // asked about equals FACING.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getStrongPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        return state.getValue(POWERED) && state.getValue(FACING) == side ? 15 : 0;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bits 0 and 1 hold the horizontal index, 4 ATTACHED and 8 POWERED, so meta 13 is index 1,
        // attached and powered.
        return this.getDefaultState().withProperty(FACING, Direction2.fromHorizontalIndex(meta & 3)).withProperty(ATTACHED, (meta & 4) > 0).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(FACING).getHorizontalIndex();
        if (state.getValue(ATTACHED)) {
            meta |= 4;
        }
        if (state.getValue(POWERED)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, FACING, POWERED, ATTACHED);
    }
}
