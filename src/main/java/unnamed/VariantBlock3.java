/*
 * A falling block whose one state property, VARIANT, maps one to one onto metadata. Map color,
 * harvest level and creative entries all come from that variant.
 */
package unnamed;

import java.util.List;

/**
 * Sand, plain or red; the variant is the metadata and falls with the block.
 */
public class VariantBlock3 extends FallingBlock {
    /**
     * Reuses the property name of DirtBlock.VARIANT, with PlantVariant values.
     */
    public static final EnumProperty2<PlantVariant> VARIANT = EnumProperty2.create(DirtBlock.VARIANT.getPropertyName(), PlantVariant.class);

    public VariantBlock3() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, PlantVariant.SAND));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // One creative stack per variant, with its metadata as item damage.
        for (PlantVariant variant : PlantVariant.values()) {
            list.add(new ItemStack(item, 1, variant.getMetadata()));
        }
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, PlantVariant.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // The inverse of getStateFromMeta.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected StateContainer createStateContainer() {
        // VARIANT is the only property, so there is one state per PlantVariant.
        return new StateContainer(this, VARIANT);
    }
}
