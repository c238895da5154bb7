/*
 * Defines a block with a facing that is never UP and a powered flag, both packed into one metadata
 * value. It is backed by a HopperBlockEntity, which the server opens for the activating player and
 * whose contents drop when the block is destroyed by a player. Placement faces opposite the
 * clicked side. Both onNeighborBlockChange and onBlockBreak rewrite the powered flag from the
 * world's power query. Collision is built as a floor plus four thin walls by reshaping the block's
 * bounds between calls to super, then restoring the full cube.
 */
package unnamed;

import java.util.List;

public class BlockChest extends ConnectableBlock {

    /**
     * Built with NotNonePredicate, which is false only for UP; placement and the default state
     * likewise never use UP.
     */
    public static final EnumProperty facing = EnumProperty.create(Lang.strings[0x28bf & ~0x6b45], new NotNonePredicate());
    /**
     * Stored inverted in metadata: bit 3 is set when this is false. updatePowerState keeps it true
     * while world.isBlockPowered is false.
     */
    public static final BooleanProperty powered = BooleanProperty.of(ColorStrings.strings[0x3cd & ~0x2cba]);

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        return Menu.getComparatorLevel(world.getBlockEntity(pos));
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 side) {
        // Reports power to every side, whatever the state.
        return true;
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        BlockEntityBase tileEntity = world.getBlockEntity(pos);

        // The inventory drop and comparator update happen only for a HopperBlockEntity, and before
        // super runs.
        if (tileEntity instanceof HopperBlockEntity) {
            ItemDropper.dropInventory(world, pos, (HopperBlockEntity) tileEntity);
            world.updateComparators(pos, this);
        }

        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos) {
        // Resets to the full cube, the same bounds addCollisionBoxesToList leaves behind.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float xPos, float yPos, float zPos, int metadata, LivingEntity placer) {
        Direction2 placedSide = side.getOpposite();

        // The opposite of a click on the underside is UP, which facing does not use, so it becomes
        // DOWN; clicking a top face already gives DOWN.
        if (placedSide == Direction2.UP) {
            placedSide = Direction2.DOWN;
        }

        return getDefaultState().withProperty(facing, placedSide).withProperty(powered, Boolean.valueOf(true));
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity player, ItemStack stack) {
        super.onBlockDestroyedBy(world, pos, state, player, stack);

        // The custom name is copied only when stack.isBroken() returns true.
        if (stack.isBroken()) {
            BlockEntityBase tileEntity = world.getBlockEntity(pos);

            if (tileEntity instanceof HopperBlockEntity) {
                ((HopperBlockEntity) tileEntity).setCustomName(stack.getName());
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float xPos, float yPos, float zPos) {
        // Opening and the stat run only on the server side, yet true is returned on both sides.
        if (!world.isRemote) {
            BlockEntityBase tileEntity = world.getBlockEntity(pos);

            if (tileEntity instanceof HopperBlockEntity) {
                player.onDismount((IContainerInventory) (HopperBlockEntity) tileEntity);
                player.addStat(StatList.drinkStat);
            }
        }

        return true;
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        updatePowerState(world, pos, state);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        updatePowerState(world, pos, state);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, facing, powered);
    }

    public static Direction2 getFacingFromMeta(int metadata) {
        // Only the low three bits hold the facing; e.g. meta 13 gives byIndex(5), dropping the
        // powered bit 8.
        return Direction2.byIndex(metadata & 7);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Bits 0 to 2 hold the facing index and bit 3 the negated powered flag; e.g. index 3 gives
        // 3 when powered is true and 11 when it is false.
        int metadata = 0;

        metadata |= state.getValue(facing).getIndex();

        if (!state.getValue(powered).booleanValue()) {
            metadata |= 8;
        }

        return metadata;
    }

    private void updatePowerState(World world, BlockPos pos, BlockState state) {
        // powered ends up equal to isNotPowered, so it is true while the world reports no power;
        // the state is written only when that value differs from the stored one.
        boolean isNotPowered = !world.isBlockPowered(pos);

        if (isNotPowered != state.getValue(powered).booleanValue()) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(isNotPowered)), 4);
        }
    }

    @Override
    public BlockEntityBase createContainer(World world, int id) {
        return new HopperBlockEntity();
    }

    public BlockChest() {
        super(Material2.IRON, MapColor.STONE);
        setDefaultState(stateContainer.getDefaultState().withProperty(facing, Direction2.DOWN).withProperty(powered, Boolean.valueOf(true)));
        setCreativeTab(ItemType.REDSTONE);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * This is the inverse of the bit 3 rule in getMetaFromState. Meta 10 gives false and meta
     * 2 gives true.
     */
    public static boolean isPoweredMeta(int metadata) {
        return (metadata & 8) != 8;
    }

    @Override
    public BlockState getStateFromMeta(int metadata) {
        return getDefaultState().withProperty(facing, getFacingFromMeta(metadata)).withProperty(powered, Boolean.valueOf(isPoweredMeta(metadata)));
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT_MIPPED;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox axisAlignedBB, List<AxisAlignedBox> boxes, Entity entityCollided) {
        // A floor of height 0.625, then four walls 0.125 thick along each horizontal edge; super
        // reads the bounds just set, so each setBlockBounds must come right before its super call.
        float wallThickness = 0.125F;
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, axisAlignedBB, boxes, entityCollided);
        setBlockBounds(0.0F, 0.0F, 0.0F, wallThickness, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, axisAlignedBB, boxes, entityCollided);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wallThickness);
        super.addCollisionBoxesToList(world, pos, state, axisAlignedBB, boxes, entityCollided);
        setBlockBounds(1.0F - wallThickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, axisAlignedBB, boxes, entityCollided);
        setBlockBounds(0.0F, 0.0F, 1.0F - wallThickness, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, axisAlignedBB, boxes, entityCollided);
        // Restores the full cube so later bound queries do not see the last wall.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
