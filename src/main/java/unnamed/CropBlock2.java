/*
 * Edible block with an AGE from 0 to 6 that counts bites: each use or click by a player who can
 * eat gives food and raises AGE, and the bite at AGE 6 removes the block. The selection and
 * collision box shrinks along x as AGE grows, the comparator reports what is left, and the block
 * drops nothing. It is removed when the block below has no tool-requiring material.
 */
package unnamed;

import java.util.Random;

public class CropBlock2 extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create(StringTable.strings[851], 0, 6);

    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(i));
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.cake;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        // Larger for fewer bites: AGE 0 gives 14, AGE 6 gives 2.
        return (7 - world.getBlockState(pos).getValue(AGE).intValue()) * 2;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        if (!this.canStayAt(world, pos)) {
            world.setBlockToAir(pos);
        }
    }

    /**
     * No item and a quantity of 0, so breaking yields nothing.
     */
    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    private void eat(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // canEatNow(false) gates the bite; a player who cannot eat leaves the block unchanged.
        if (player.canEatNow(false)) {
            player.addStat(StatList.wheatStat);
            // Each bite adds 2 food and 0.1 saturation.
            player.getFoodStats().addStats(2, 0.1F);
            int i = state.getValue(AGE).intValue();

            // Ages 0 to 5 step up with flag 3; the seventh bite, at AGE 6, clears the block
            // instead.
            if (i < 6) {
                world.setBlockStateWithFlags(pos, state.withProperty(AGE, Integer.valueOf(i + 1)), 3);
            } else {
                world.setBlockToAir(pos);
            }
        }
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos worldPosition, BlockState state) {
        float edgeInset = 0.0625F;
        // The low x edge moves in by two sixteenths per bite: AGE 0 starts at 1/16, AGE 6 at
        // 13/16. The other sides stay 1/16 in and the top is half a block high.
        float biteInset = (1 + state.getValue(AGE).intValue() * 2) / 16.0F;
        return new AxisAlignedBox(worldPosition.getX() + biteInset, worldPosition.getY(), worldPosition.getZ() + edgeInset, worldPosition.getX() + 1 - edgeInset, worldPosition.getY() + 0.5F, worldPosition.getZ() + 1 - edgeInset);
    }

    protected CropBlock2() {
        super(Material2.CAKE);
        setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        setRandomTicks(true);
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos) {
        float edgeInset = 0.0625F;
        // Same shape as getSelectedBoundingBox, written as block-local bounds.
        this.setBlockBounds((1 + world.getBlockState(pos).getValue(AGE).intValue() * 2) / 16.0F, 0.0F, edgeInset, 1.0F - edgeInset, 0.5F, 1.0F - edgeInset);
    }

    @Override
    public AxisAlignedBox getBoundingBox(World world, BlockPos blockPos) {
        // Collision uses the same AGE-dependent box as selection.
        return this.getSelectedBoundingBox(world, blockPos, world.getBlockState(blockPos));
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT;
    }

    @Override
    public void onBlockPlaced() {
        float edgeInset = 0.0625F;
        // Uneaten shape: 1/16 in on all sides and half a block tall.
        this.setBlockBounds(edgeInset, 0.0F, edgeInset, 1.0F - edgeInset, 0.5F, 1.0F - edgeInset);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE).intValue();
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    private boolean canStayAt(World world, BlockPos blockPos) {
        // Only a block below whose material requires a tool supports this block.
        return world.getBlockState(blockPos.down()).getBlock().getMaterial().isToolRequired();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        this.eat(world, pos, state, player);
        return true;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE);
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        this.eat(world, pos, world.getBlockState(pos), player);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        return super.isSideSolid(world, pos) && this.canStayAt(world, pos);
    }
}
