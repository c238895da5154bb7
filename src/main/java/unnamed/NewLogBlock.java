/*
 * Log block for the wood types with metadata 4 or more, storing the wood and the LeafVariant axis
 * together in meta. getStateFromMeta and getMetaFromState invert each other for the wood bit, and
 * the map colour comes from the wood type.
 */
package unnamed;

import java.util.List;

/**
 * The second log: acacia and dark oak, at meta 0 and 1. Meta holds the wood (low bit) and the
 * axis (bits 4 and 8).
 */
public class NewLogBlock extends AbstractLogBlock {
    /**
     * Keeps only WoodType values whose metadata is 4 or more, under the same property name as
     * DirtBlock.VARIANT; NewLeavesBlock shares this property.
     */
    public static final EnumProperty2<WoodType> VARIANT = EnumProperty2.createFiltered(DirtBlock.VARIANT.getPropertyName(), WoodType.class, type -> type.getMetadata() >= 4);

    public NewLogBlock() {
        // Starts as acacia with LeafVariant.Y.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.ACACIA).withProperty(AbstractLogBlock.VARIANT, LeafVariant.Y));
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // Item damage values are the wood metadata minus 4, matching the low bit that
        // getStateFromMeta reads.
        list.add(new ItemStack(item, 1, WoodType.ACACIA.getMetadata() - 4));
        list.add(new ItemStack(item, 1, WoodType.DARK_OAK.getMetadata() - 4));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // The wood comes from bit 0 alone, plus 4; LeafVariant.fromMeta reads the same meta for
        // the axis.
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(4 + (meta & 1))).withProperty(AbstractLogBlock.VARIANT, LeafVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Example: dark oak, with metadata 5, gives 1, which is then ORed with the axis bits from
        // getMetaBits.
        return (state.getValue(VARIANT).getMetadata() - 4) | state.getValue(AbstractLogBlock.VARIANT).getMetaBits();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT, AbstractLogBlock.VARIANT);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        // Returns the wood bit, 0 or 1.
        return state.getValue(VARIANT).getMetadata() - 4;
    }
}
