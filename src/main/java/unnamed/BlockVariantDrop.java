/*
 * Block with a BlockVariant property stored as its metadata. It always places in the ALL_OUTSIDE
 * default, and it both drops and reports as its item the dropBlock given to the constructor. Map
 * colour is set per variant for three values and otherwise comes from super.
 */
package unnamed;

import java.util.Random;

public class BlockVariantDrop extends Block {

    public static final EnumProperty2<BlockVariant> variant = EnumProperty2.create(Lang.strings[0x9d3 & ~0x3e28], BlockVariant.class);
    private final Block dropBlock;

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(dropBlock);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(variant).getMeta();
    }

    public BlockVariantDrop(Material2 material, MapColor mapColor, Block dropBlock) {
        super(material, mapColor);
        setDefaultState(stateContainer.getDefaultState().withProperty(variant, BlockVariant.ALL_OUTSIDE));
        this.dropBlock = dropBlock;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Item.getByKey(dropBlock);
    }

    @Override
    public int quantityDropped(Random random) {
        // nextInt(10) minus 7, floored at 0: rolls 0 to 7 give 0, 8 gives 1 and 9 gives 2, so 8
        // breaks in 10 drop nothing.
        return Math.max(0, random.nextInt(10) - 7);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        switch (state.getValue(variant)) {
            case ALL_STEM:
                return MapColor.WOOL;
            case ALL_INSIDE:
                return MapColor.SAND;
            case STEM:
                return MapColor.SAND;
        }
        return super.getMapColor(state);
    }

    @Override
    public BlockState getStateFromMeta(int metadata) {
        return getDefaultState().withProperty(variant, BlockVariant.fromMeta(metadata));
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, variant);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float xPos, float yPos, float zPos, int metadata, LivingEntity placer) {
        // Metadata and side are ignored, so placement always yields ALL_OUTSIDE.
        return getDefaultState();
    }
}
