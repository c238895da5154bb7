/*
 * Describes a wooden slab-style block whose state pairs a Registry shape with a second property,
 * and converts that state to and from metadata. When isFull() is true the second property is the
 * boolean flagProperty; otherwise it is the inherited slab half typeProperty. isFull() is checked
 * in createStateContainer, in the constructor and in both metadata methods, and every one of these
 * must make the same choice. Whatever the state, the block drops and picks the item keyed by
 * Blocks.BASE_BLOCK, and it lists one creative stack per shape.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractShapeBlock extends SlabBlock2 {
    public static final EnumProperty2<Registry> shapeProperty;
    public static final BooleanProperty flagProperty;


    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int i) {
        // Ignores the state, random and fortune, so every shape and half drops the same base item.
        return Item.getByKey(Blocks.BASE_BLOCK);
    }

    // The low three bits hold the shape, bit 8 the flag or the slab half
    @Override
    public BlockState getStateFromMeta(int i) {
        // For example, meta 11 (binary 1011) gives shape fromMeta(3) with bit 8 set, so the flag
        // is true on a full block or the half is TOP on a slab.
        BlockState state = this.getDefaultState().withProperty(shapeProperty, Registry.fromMeta(i & 7));
        if (this.isFull()) {
            return state.withProperty(flagProperty, (i & 8) != 0);
        } else {
            return state.withProperty(typeProperty, (i & 8) == 0 ? SlabType.BOTTOM : SlabType.TOP);
        }
    }

    @Override
    public int getHarvestLevel(BlockState blockState) {
        // The harvest level is the shape's own meta, so it is the same number that sits in the low
        // three bits of the metadata.
        return blockState.getValue(shapeProperty).getMeta();
    }

    public AbstractShapeBlock() {
        super(Material2.WOOD);
        // A full block starts with the flag off and a slab starts as the BOTTOM half, so
        // getMetaFromState gives 0 for the default shape's second property.
        BlockState state = this.stateContainer.getDefaultState();
        if (this.isFull()) {
            state = state.withProperty(flagProperty, false);
        } else {
            state = state.withProperty(typeProperty, SlabType.BOTTOM);
        }

        this.setDefaultState(state.withProperty(shapeProperty, Registry.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    protected StateContainer createStateContainer() {
        // The constructor and both metadata methods read flagProperty or typeProperty only on the
        // branch that matches this choice.
        return this.isFull() ? new StateContainer(this, flagProperty, shapeProperty)
                : new StateContainer(this, typeProperty, shapeProperty);
    }

    @Override
    public String getVariantName(int i) {
        // The separator comes from the shared string table. Unlike getStateFromMeta, i is passed
        // to fromMeta without masking to the low three bits.
        return super.getUnlocalizedName() + Strings2.strings[0x73 & 0x3075]
                + Registry.fromMeta(i).getUnlocalizedName();
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(Blocks.BASE_BLOCK);
    }

    @Override
    public PropertyValues<?> getBlockEntityType() {
        return shapeProperty;
    }

    @Override
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        // The item keyed by EXCLUDED_BLOCK gets no sub-stacks at all.
        if (item != Item.getByKey(Blocks.EXCLUDED_BLOCK)) {
            Registry[] variants = Registry.values();

            for (Registry variant : variants) {
                // HIDDEN has a shape value but is never offered as a stack.
                if (variant != Registry.HIDDEN) {
                    list.add(new ItemStack(item, 1, variant.getMeta()));
                }
            }
        }
    }

    @Override
    public MapColor getMapColor(BlockState blockState) {
        return blockState.getValue(shapeProperty).getMapColor();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        byte base = 0;
        // This reverses getStateFromMeta: shape meta 3 with the TOP half gives 3 | 8 = 11. The
        // round trip only holds while each shape's meta fits in three bits.
        int meta = base | state.getValue(shapeProperty).getMeta();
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
    public Object getPickStack(ItemStack stack) {
        // Masking drops bit 8, so damage 9 and damage 1 both give fromMeta(1).
        return Registry.fromMeta(stack.getDamage() & 7);
    }

    static {
        // Both properties are built here, before any constructor runs, so they already exist when
        // the state container and default state use them.
        flagProperty = BooleanProperty.of(StringConstants.strings[~0x7a39 & 0x59f4]);
        shapeProperty = EnumProperty2.create(Strings2.strings[0x45d3 & ~0x462c], Registry.class);
    }
}
