/*
 * A log block whose state pairs a wood type, limited to types with metadata below 4, with an axis,
 * and converts between that state and a meta value. getStateFromMeta and getMetaFromState map the
 * same bits in opposite directions, and createStateContainer registers both properties.
 */
package unnamed;

import java.util.List;

/**
 * The first log: oak, spruce, birch and jungle. Meta holds the wood (low two bits) and the axis
 * (bits 4 and 8).
 */
public class LogBlock extends AbstractLogBlock {
    /**
     * The filter keeps this property to wood types with metadata 0 to 3, which fit the two low
     * bits used by the meta conversions.
     */
    public static final EnumProperty2<WoodType> VARIANT = EnumProperty2.createFiltered(DirtBlock.VARIANT.getPropertyName(), WoodType.class, type -> type.getMetadata() < 4);

    public LogBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.OAK).withProperty(AbstractLogBlock.VARIANT, LeafVariant.Y));
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // One stack per wood, metas 0 to 3, with no axis bits set.
        for (int meta = 0; meta < 4; ++meta) {
            list.add(new ItemStack(item, 1, meta));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // meta & 3 picks the wood, so meta 5 gives wood 1; LeafVariant.fromMeta reads the axis
        // from the whole meta.
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(meta & 3)).withProperty(AbstractLogBlock.VARIANT, LeafVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Wood metadata is at most 3, so it fills only the two low bits, and the axis bits are
        // ORed in above them.
        return state.getValue(VARIANT).getMetadata() | state.getValue(AbstractLogBlock.VARIANT).getMetaBits();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT, AbstractLogBlock.VARIANT);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }
}
