/*
 * Shares one class between the unlit and lit furnace blocks, told apart by lit. Both drop and pick
 * as the unlit furnace. Facing is the only state and is stored as its index in meta.
 * setBurningState raises the static keepInventory flag during its block swap, so the hooks that
 * drop contents or turn the front skip that swap; it then puts the old block entity back.
 */
package unnamed;

import java.util.Random;

/**
 * The furnace, registered twice: unlit and lit (the lit one gives light and smokes at its front).
 * The block entity swaps one for the other as it starts and stops burning, keeping itself and
 * its contents. Meta: the facing index (2..5).
 */
public class FurnaceBlock extends ConnectableBlock {
    /**
     * The property object is reused from BaseDoorBlock rather than made here.
     */
    public static final EnumProperty FACING = BaseDoorBlock.ITEM_PROP;
    private final boolean lit;
    /** Set while setBurningState swaps the block, so the contents are not dropped. */
    private static boolean keepInventory;

    protected FurnaceBlock(boolean lit) {
        super(Material2.ROCK);
        this.lit = lit;
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction2.NORTH));
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Item.getByKey(Blocks.FURNACE);
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(Blocks.FURNACE);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    /**
     * A new furnace turns its front away from a full block if another side is free (not when it is
     * only swapped for its lit or unlit form).
     */
    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        if (world.isRemote || keepInventory) {
            return;
        }
        Direction2 facing = state.getValue(FACING);
        // Nothing changes unless the front is against a full cube.
        if (!this.isBlocked(world, pos, facing)) {
            return;
        }
        // Tries the back, then the two sides, and the first free one wins; if all are blocked, the
        // facing stays. Facing north with the south side free gives south.
        for (Direction2 side : new Direction2[] {facing.getOpposite(), facing.rotateY(), facing.rotateYCCW()}) {
            if (!this.isBlocked(world, pos, side)) {
                world.setBlockState(pos, state.withProperty(FACING, side), 2);
                return;
            }
        }
    }

    private boolean isBlocked(World world, BlockPos pos, Direction2 side) {
        return world.getBlockState(pos.offsetOne(side)).getBlock().isFullCube();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            // The client only reports the click as handled; the menu is opened on the server.
            return true;
        }
        BlockEntityBase blockEntity = world.getBlockEntity(pos);
        if (blockEntity instanceof FurnaceBlockEntity) {
            entity.displayInventory((FurnaceBlockEntity) blockEntity);
        }
        return true;
    }

    /** Swaps the furnace at pos for its lit or unlit form, keeping the facing and block entity. */
    public static void setBurningState(boolean active, World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        BlockEntityBase blockEntity = world.getBlockEntity(pos);
        // Must be set before setBlockState so that the hooks running during the swap see it.
        keepInventory = true;
        world.setBlockState(pos, (active ? Blocks.LIT_FURNACE : Blocks.FURNACE).getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
        keepInventory = false;
        if (blockEntity != null) {
            // The block entity fetched before the swap is revived and put back, so its contents
            // carry over to the new block.
            blockEntity.unmarkRemoved();
            world.setTileEntity(pos, blockEntity);
        }
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new FurnaceBlockEntity();
    }

    /** The front faces the player who placed it; a named stack names the furnace. */
    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity destroyer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, destroyer.getHorizontalFacing().getOpposite()), 2);
        if (stack.isBroken()) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof FurnaceBlockEntity) {
                ((FurnaceBlockEntity) blockEntity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // Contents drop, and comparators are told, only for a real removal, not for a lit or unlit
        // swap.
        if (!keepInventory) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof FurnaceBlockEntity) {
                ItemDropper.dropInventory(world, pos, (FurnaceBlockEntity) blockEntity);
                world.updateComparatorOutputLevel(pos, this);
            }
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    /** Comparators read how full the furnace is. */
    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        return Menu.getComparatorLevel(world.getBlockEntity(pos));
    }

    /** Smoke and flame at the front of a lit furnace. */
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (!this.lit) {
            return;
        }
        Direction2 facing = state.getValue(FACING);
        double x = pos.getX() + 0.5D;
        // Height falls within the bottom 6/16 of the block.
        double y = pos.getY() + rand.nextDouble() * 6.0D / 16.0D;
        double z = pos.getZ() + 0.5D;
        // 0.52 puts the particles just past the front face, and along shifts them up to 0.3
        // sideways; the offsets are swapped so the shift runs across the face. For a facing with
        // x, z offsets 0, -1, z becomes pos z - 0.02 and x moves by -along.
        double out = 0.52D;
        double along = rand.nextDouble() * 0.6D - 0.3D;
        x += facing.getOffsetX() * out + facing.getOffsetZ() * along;
        z += facing.getOffsetZ() * out + facing.getOffsetX() * along;
        world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
        world.spawnParticle(ParticleType.FLAME, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    /** Held or dropped, a furnace shows its front. */
    @Override
    public BlockState getActualStateForRender(BlockState state) {
        return this.getDefaultState().withProperty(FACING, Direction2.SOUTH);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction2 facing = Direction2.byIndex(meta);
        // A meta that gives an up or down facing falls back to NORTH.
        if (facing.getAxis() == Axis.Y) {
            facing = Direction2.NORTH;
        }
        return this.getDefaultState().withProperty(FACING, facing);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // The inverse of getStateFromMeta for the four horizontal facings.
        return state.getValue(FACING).getIndex();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, FACING);
    }
}
