package unnamed;

import java.util.List;

/**
 * Describes a wooden block that has one ToolNameProvider variant, stored directly as metadata and
 * offered once per value in the creative list. It starts as FIRST. The four public constants store
 * the meta values of FIRST through FOURTH, so other code can name a variant's metadata without
 * going through the enum.
 */
public class VariantBlock4 extends Block {
    public static final EnumProperty2<ToolNameProvider> variantProperty =
            EnumProperty2.create(Strings2.strings[0x69f3 & 0x11d7], ToolNameProvider.class);
    public static final int firstVariantMeta;
    public static final int secondVariantMeta;
    public static final int thirdVariantMeta;
    public static final int fourthVariantMeta;

    @Override
    public int getMetaFromState(BlockState state) {
        // The metadata is simply the variant's meta, and getStateFromMeta reverses it through
        // fromMeta.
        return state.getValue(variantProperty).getMeta();
    }

    @Override
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        for (ToolNameProvider i : ToolNameProvider.values()) {
            list.add(new ItemStack(item, 1, i.getMeta()));
        }
    }

    @Override
    public int getHarvestLevel(BlockState blockState) {
        // The harvest level is the same number that getMetaFromState returns.
        return blockState.getValue(variantProperty).getMeta();
    }

    public VariantBlock4() {
        super(Material2.WOOD);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(variantProperty,
                ToolNameProvider.FIRST));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(variantProperty, ToolNameProvider.fromMeta(i));
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, variantProperty);
    }

    static {
        // These are read from the enum when the class is initialized, so they always match its
        // getMeta values.
        firstVariantMeta = ToolNameProvider.FIRST.getMeta();
        secondVariantMeta = ToolNameProvider.SECOND.getMeta();
        thirdVariantMeta = ToolNameProvider.THIRD.getMeta();
        fourthVariantMeta = ToolNameProvider.FOURTH.getMeta();
    }
}
