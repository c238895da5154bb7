/*
 * Block with a TileDispenser inventory that fires one item when it starts receiving power.
 * onNeighborBlockChange detects the rising edge, sets POWERED and schedules a tick 4 ticks later.
 * updateTick then calls dispense on the server, which takes a random filled slot and hands its
 * stack to the behaviour registered for that item. FACING and POWERED pack into meta as the facing
 * index in the low three bits plus bit 8. getFacing reads the same bits when getDispensePosition
 * works out where items leave.
 */
package unnamed;

import java.util.Random;

public class DispenserBlock extends ConnectableBlock {
    public static final EnumProperty FACING = EnumProperty.createAll(Strings2.strings[~0x6645 & 0x62ff]);
    public static final BooleanProperty POWERED = BooleanProperty.of(Strings2.strings[0x2bc & 0xeb2]);
    protected Random random = new Random();
    /**
     * Built with a ProjectileDispenseBehavior as its default; getBehavior looks items up here.
     */
    public static final DefaultedMap<Item, DispenseBehavior> BEHAVIOR_REGISTRY = new DefaultedMap<>(new ProjectileDispenseBehavior());
    /** The same registry, under the name the armor items use. */
    public static final DefaultedMap<Item, DispenseBehavior> DISPENSE_BEHAVIORS = BEHAVIOR_REGISTRY;

    protected DispenseBehavior getBehavior(ItemStack stack) {
        // A null stack looks up the null key.
        return BEHAVIOR_REGISTRY.get(stack == null ? null : stack.getItem());
    }

    protected DispenserBlock() {
        super(Material2.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().with(FACING, Direction2.NORTH).with(POWERED, false));
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        // Example: facing index 3 while powered gives 3 | 8 = 11; getStateFromMeta(11) reads 11 &
        // 7 = 3, and 11 & 8 = 8 means powered.
        meta |= (state.get(FACING)).getIndex();
        if (state.get(POWERED)) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new TileDispenser();
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        BlockEntityBase blockEntity = world.getBlockEntity(pos);
        // The inventory is dropped and comparators are updated before super runs.
        if (blockEntity instanceof TileDispenser) {
            ItemDropper.dropInventory(world, pos, (TileDispenser)blockEntity);
            world.updateComparatorOutputLevel(pos, this);
        }

        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        return Menu.getComparatorLevel(world.getBlockEntity(pos));
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getDefaultState().with(FACING, BlockFrameCheck.getFacingFromEntity(world, pos, placer)).with(POWERED, false);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, FACING, POWERED);
    }

    public static Direction2 getFacing(int meta) {
        return Direction2.byIndex(meta & 7);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        // Counts as powered if power reaches this block or the block at pos.up().
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean wasPowered = state.get(POWERED);
        // Only the unpowered-to-powered edge schedules a tick, so a held signal dispenses once;
        // the falling edge just clears POWERED.
        if (powered && !wasPowered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
            world.setBlockState(pos, state.with(POWERED, true), 4);
        } else if (!powered && wasPowered) {
            world.setBlockState(pos, state.with(POWERED, false), 4);
        }

    }

    @Override
    public int tickRate(World world) {
        return 4;
    }

    private void rotateFacing(World world, BlockPos pos, BlockState state) {
        // Server only. A facing flips to its opposite when the block on its side of that axis is a
        // normal cube and the opposite block is not; otherwise the facing is kept. POWERED is
        // cleared either way.
        if (!world.isRemote) {
            Direction2 facing = state.get(FACING);
            boolean eastSolid = world.getBlockStateAt(pos.north()).getBlock().isNormalCube();
            boolean upSolid = world.getBlockStateAt(pos.south()).getBlock().isNormalCube();
            if (facing == Direction2.NORTH && eastSolid && !upSolid) {
                facing = Direction2.SOUTH;
            } else if (facing == Direction2.SOUTH && upSolid && !eastSolid) {
                facing = Direction2.NORTH;
            } else {
                boolean downSolid = world.getBlockStateAt(pos.west()).getBlock().isNormalCube();
                boolean southSolid = world.getBlockStateAt(pos.east()).getBlock().isNormalCube();
                if (facing == Direction2.WEST && downSolid && !southSolid) {
                    facing = Direction2.EAST;
                } else if (facing == Direction2.EAST && southSolid && !downSolid) {
                    facing = Direction2.WEST;
                }
            }

            world.setBlockState(pos, state.with(FACING, facing).with(POWERED, false), 2);
        }

    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        super.onBlockBreak(world, pos, state);
        // Runs after the parent's break handling.
        this.rotateFacing(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof TileDispenser) {
                // Passes the dispenser inventory to player.onDismount, then records diamondStat
                // for a TileDropper or potionStat for any other TileDispenser.
                player.onDismount((Inventory)(TileDispenser)blockEntity);
                if (blockEntity instanceof TileDropper) {
                    player.addStat(StatList.diamondStat);
                } else {
                    player.addStat(StatList.potionStat);
                }
            }

            return true;
        }
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Facing comes from the placer's position; the display name is copied only when
        // stack.isBroken() is true.
        world.setBlockState(pos, state.with(FACING, BlockFrameCheck.getFacingFromEntity(world, pos, placer)), 2);
        if (stack.isBroken()) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof TileDispenser) {
                ((TileDispenser)blockEntity).setCustomName(stack.getDisplayName());
            }
        }
    }

    protected void dispense(World world, BlockPos pos) {
        Config source = new Config(world, pos);
        TileDispenser dispenser = (TileDispenser)source.getTileEntity();
        if (dispenser != null) {
            int slot = dispenser.pickRandomFilledSlot();
            // A negative slot means there is nothing to dispense, so event 1001 is played instead.
            if (slot < 0) {
                world.playEvent(1001, pos, 0);
            } else {
                ItemStack stack = dispenser.getStackInSlot(slot);
                DispenseBehavior behavior = this.getBehavior(stack);
                // DispenseBehavior.DEFAULT leaves the slot untouched. Otherwise the returned stack
                // replaces the slot, and a count of 0 or less empties it to null.
                if (behavior != DispenseBehavior.DEFAULT) {
                    ItemStack result = behavior.dispense(source, stack);
                    dispenser.setInventorySlotContents(slot, result.count <= 0 ? null : result);
                }
            }

        }
    }

    public static Coordinates getDispensePosition(BlockSource source) {
        Direction2 facing = getFacing(source.getMetadata());
        // The point lies 0.7 blocks along the facing from the source coordinates: a facing step of
        // x = 1 gives x + 0.7, with the other axes unchanged.
        double x = source.getX() + 0.7D * (double)facing.getStepX();
        double y = source.getY() + 0.7D * (double)facing.getStepY();
        double z = source.getZ() + 0.7D * (double)facing.getStepZ();
        return new CoordinatesImpl(x, y, z);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (!world.isRemote) {
            this.dispense(world, pos);
        }

    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Inverse of getMetaFromState, reading the same low three bits and bit 8.
        return this.getDefaultState().with(FACING, getFacing(meta)).with(POWERED, (meta & 8) > 0);
    }

    @Override
    public BlockState getActualStateForRender(BlockState state) {
        // Ignores the given state and always returns the default state (POWERED false) facing
        // SOUTH.
        return this.getDefaultState().with(FACING, Direction2.SOUTH);
    }
}
