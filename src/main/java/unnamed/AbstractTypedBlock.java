/*
 * Follows the same pattern as the shape block, but the first property is a TypedVariant. The
 * metadata keeps the variant in the low three bits and, in bit 8, either flagProperty (full block)
 * or the slab half (slab), chosen by isFull(). Drops and picks come from the item keyed by
 * Blocks.VARIANT_DROP. The creative list holds every TypedVariant with none skipped. The localized
 * name is the unlocalized name plus one fixed suffix, so it does not depend on the variant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractTypedBlock extends SlabBlock2 {
    public static final BooleanProperty flagProperty;
    public static final EnumProperty2<TypedVariant> typeProperty2;

    @Override
    public MapColor getMapColor(BlockState blockState) {
        // The map color follows the variant and takes no account of the flag or the half.
        return blockState.getValue(typeProperty2).getMapColor();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        byte base = 0;
        // Example: variant meta 2 on a full block with the flag set gives 2 | 8 = 10, which
        // getStateFromMeta turns back into the same state.
        int meta = base | state.getValue(typeProperty2).getMeta();
        if (this.isFull()) {
            if (state.getValue(flagProperty)) {
                meta |= 8;
            }
        } else if (state.getValue(typeProperty) == SlabType.TOP) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public PropertyValues<?> getBlockEntityType() {
        // Returns the variant property, not the flag or half property, as the one this method
        // reports.
        return typeProperty2;
    }

    public AbstractTypedBlock() {
        super(Material2.WOOD);
        BlockState state = this.stateContainer.getDefaultState();
        // A full block starts unflagged and a slab starts as the BOTTOM half, and the variant
        // starts as DEFAULT.
        if (this.isFull()) {
            state = state.withProperty(flagProperty, false);
        } else {
            state = state.withProperty(typeProperty, SlabType.BOTTOM);
        }

        this.setDefaultState(state.withProperty(typeProperty2, TypedVariant.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        // Stacks are added only for items other than the one keyed by EXCLUDED_VARIANT, and that
        // item gets an empty list.
        if (item != Item.getByKey(Blocks.EXCLUDED_VARIANT)) {
            TypedVariant[] variants = TypedVariant.values();

            for (TypedVariant variant : variants) {
                list.add(new ItemStack(item, 1, variant.getMeta()));
            }
        }
    }

    @Override
    public String getLocalizedName() {
        // The suffix comes from the shared string table, and the result goes through I18n for
        // translation.
        return I18n.translate(this.getUnlocalizedName() + Strings.strings[0x246f & ~0x74b4]);
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(Blocks.VARIANT_DROP);
    }

    @Override
    protected StateContainer createStateContainer() {
        // The second property here must agree with what getStateFromMeta and getMetaFromState read
        // on the same isFull() branch.
        return this.isFull() ? new StateContainer(this, flagProperty, typeProperty2)
                : new StateContainer(this, typeProperty, typeProperty2);
    }

    @Override
    public String getVariantName(int i) {
        // The variant is looked up from i without the three-bit mask that getStateFromMeta
        // applies.
        return super.getUnlocalizedName() + Strings2.strings[0x4071 & 0xdf9]
                + TypedVariant.fromMeta(i).getUnlocalizedName();
    }

    @Override
    public int getHarvestLevel(BlockState blockState) {
        // The harvest level is simply the variant's meta value.
        return blockState.getValue(typeProperty2).getMeta();
    }

    // The low three bits hold the variant, bit 8 the flag or the slab half
    @Override
    public BlockState getStateFromMeta(int i) {
        BlockState state = this.getDefaultState().withProperty(typeProperty2, TypedVariant.fromMeta(i & 7));
        if (this.isFull()) {
            return state.withProperty(flagProperty, (i & 8) != 0);
        } else {
            return state.withProperty(typeProperty, (i & 8) == 0 ? SlabType.BOTTOM : SlabType.TOP);
        }
    }

    @Override
    public Object getPickStack(ItemStack stack) {
        // Only the low three bits of the stack damage pick the variant, so the flag or half bit
        // never changes the pick result.
        return TypedVariant.fromMeta(stack.getDamage() & 7);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int i) {
        // Fortune and random are ignored, so one fixed item drops for every state.
        return Item.getByKey(Blocks.VARIANT_DROP);
    }

    static {
        flagProperty = BooleanProperty.of(StringConstants.strings[~0x6c1b & 0x6dc5]);
        typeProperty2 = EnumProperty2.create(Strings2.strings[0x3df & 0x31d3], TypedVariant.class);
    }
}
