package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Describes a wooden block whose single ItemNameProvider variant is stored directly as metadata.
 * The same variant value also sets the map color and the harvest level. The DEFAULT variant drops
 * the item keyed by TYPE_DROP_A and every other variant drops TYPE_DROP_B. The creative list holds
 * one stack for each variant.
 */
public class TypeBlock extends Block {
    public static final EnumProperty2<ItemNameProvider> typeProperty =
            EnumProperty2.create(Strings2.strings[0x45f3 & 0x1d7], ItemNameProvider.class);

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int i) {
        // Only DEFAULT is tested, so all other variants share the TYPE_DROP_B item.
        return state.getValue(typeProperty) == ItemNameProvider.DEFAULT ? Item.getByKey(Blocks.TYPE_DROP_A) :
                Item.getByKey(Blocks.TYPE_DROP_B);
    }

    public TypeBlock() {
        super(Material2.WOOD);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(typeProperty, ItemNameProvider.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public String getLocalizedName() {
        // The name is always built from DEFAULT's unlocalized name between two table strings,
        // whatever state the block is in.
        return I18n.translate(this.getUnlocalizedName() + Strings2.strings[0x60f9 & ~0x6c8c] +
                ItemNameProvider.DEFAULT.getUnlocalizedName() + Strings2.strings[0x6c4 & 0xc5]);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        // The whole meta value is handed to fromMeta with no masking.
        return this.getDefaultState().withProperty(typeProperty, ItemNameProvider.fromMeta(i));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(typeProperty).getMeta();
    }

    @Override
    public MapColor getMapColor(BlockState blockState) {
        return blockState.getValue(typeProperty).getMapColor();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, typeProperty);
    }

    @Override
    public int getHarvestLevel(BlockState blockState) {
        // The harvest level equals the variant's meta, so it is the same number getMetaFromState
        // returns.
        return blockState.getValue(typeProperty).getMeta();
    }

    @Override
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        for (ItemNameProvider i : ItemNameProvider.values()) {
            list.add(new ItemStack(item, 1, i.getMeta()));
        }
    }

}
