/*
 * Soil block with three variants, dirt, coarse dirt and podzol, held in VARIANT and stored as
 * meta. SNOWY lives only in the state container, and getActualState fills it in for podzol from
 * the block above. Map colour, harvest level, weak power and item entries are all read from the
 * variant object or its meta.
 */
package unnamed;

import java.util.List;

public class DirtBlock extends Block {
    public static final EnumProperty2<BlockNameProvider> VARIANT = EnumProperty2.create(Strings2.strings[~0x3e08 & 0x11d3], BlockNameProvider.class);
    public static final BooleanProperty SNOWY = BooleanProperty.of(Strings2.strings[0x23fe & 0x7fe]);

    protected DirtBlock() {
        super(Material2.SOIL);
        this.setDefaultState(this.stateContainer.getDefaultState().with(VARIANT, BlockNameProvider.DIRT).with(SNOWY, false));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return (state.get(VARIANT)).getMapColor();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // One stack per variant, each using that variant's meta as the third argument.
        list.add(new ItemStack(this, 1, BlockNameProvider.DIRT.getMeta()));
        list.add(new ItemStack(this, 1, BlockNameProvider.COARSE_DIRT.getMeta()));
        list.add(new ItemStack(this, 1, BlockNameProvider.PODZOL.getMeta()));
    }

    /**
     * SNOWY is not kept in meta. For podzol it comes from snow or a snow block at pos.up().
     * Other variants keep their stored value, false by default.
     */
    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
        if (state.get(VARIANT) == BlockNameProvider.PODZOL) {
            Block above = world.getBlockStateAt(pos.up()).getBlock();
            state = state.with(SNOWY, above == ObjectRegistry.SNOW || above == ObjectRegistry.SNOW_BLOCK);
        }

        return state;
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        // Podzol reports the dirt variant's meta, while dirt and coarse dirt report their own.
        BlockNameProvider variant = state.get(VARIANT);
        if (variant == BlockNameProvider.PODZOL) {
            variant = BlockNameProvider.DIRT;
        }

        return variant.getMeta();
    }

    @Override
    public int getWeakPower(World world, BlockPos pos) {
        BlockState state = world.getBlockStateAt(pos);
        // Returns 0 unless the block at pos is this block; otherwise it returns the variant meta.
        return state.getBlock() != this ? 0 : (state.get(VARIANT)).getMeta();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return (state.get(VARIANT)).getMeta();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Built from the default state, so SNOWY is false until getActualState sets it for podzol.
        return this.getDefaultState().with(VARIANT, BlockNameProvider.byMeta(meta));
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT, SNOWY);
    }
}
