/*
 * Thin block whose LAYERS property holds a DyeColor, defaulting to WHITE, with metadata, map
 * colour and harvest level all taken from that colour. Its bounds are always 1/16 tall whatever
 * the state. When the block below is air, a neighbour change drops it as an item and turns it to
 * air.
 */
package unnamed;

import java.util.List;

public class SnowLayerBlock extends Block {
    public static final EnumProperty2<DyeColor> LAYERS = EnumProperty2.create(Strings2.strings[419], DyeColor.class);

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public void onBlockPlaced() {
        // setLayerHeight ignores its argument, so any value gives the same 1/16 height.
        this.setLayerHeight(0);
    }

    /**
     * Adds one stack for each of the 16 variants.
     */
    @Override
    public void getSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list) {
        // Metadata 0 to 15, each turned into a colour by getStateFromMeta through
        // DyeColor.byMetadata.
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack(itemIn, 1, i));
        }
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 facing) {
        // The up face always returns true; other faces fall back to the superclass.
        return facing == Direction2.UP || super.isProvidingPowerTo(world, pos, facing);
    }

    /**
     * Returns whether the block remains. The drop happens before the block becomes air, so it is
     * made from the old state with fortune 0.
     */
    private boolean breakIfUnsupported(World world, BlockPos blockPos, BlockState state) {
        if (!this.canStayAt(world, blockPos)) {
            this.dropBlockAsItem(world, blockPos, state, 0);
            world.setBlockToAir(blockPos);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos) {
        this.setLayerHeight(0);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        this.breakIfUnsupported(world, pos, state);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, LAYERS);
    }

    protected void setLayerHeight(int meta) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1 * (1 + 0) / 16.0F, 1.0F);
    }

    protected SnowLayerBlock() {
        super(Material2.WOOL_PLANT);
        setDefaultState(this.stateContainer.getDefaultState().withProperty(LAYERS, DyeColor.WHITE));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1 * (0 + 1) / 16.0F, 1.0F);
        setRandomTicks(true);
        setCreativeTab(ItemType.DECORATIONS);
        this.setLayerHeight(0);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(LAYERS, DyeColor.byMetadata(i));
    }

    private boolean canStayAt(World world, BlockPos blockPos) {
        // Support is any non-air block at pos.down().
        return !world.isAirBlock(blockPos.down());
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(LAYERS).getMetadata();
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(LAYERS).getMapColor();
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        // Harvest level equals the colour's metadata, so it ranges as that metadata does.
        return (state.getValue(LAYERS)).getMetadata();
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Solid only when the superclass says so and the block below is not air.
        return super.isSideSolid(world, pos) ? this.canStayAt(world, pos) : false;
    }
}
