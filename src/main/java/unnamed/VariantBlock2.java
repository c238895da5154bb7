/*
 * Rock block with one enum property whose metadata value is used for the block's metadata, its
 * harvest level and its item damage. The creative tab lists one stack for each enum value.
 */
package unnamed;

import java.util.List;

public class VariantBlock2
        extends Block {
    
    public static final EnumProperty2<EffectNameProvider> variant;
    
    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VariantBlock2.variant).getMetadata();
    }
    
    @Override
    public int getHarvestLevel(final BlockState state) {
        // The harvest level equals the variant's metadata; for example, a variant with metadata 2
        // reports harvest level 2.
        return state.getValue(VariantBlock2.variant).getMetadata();
    }
    
    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VariantBlock2.variant);
    }
    
    static {
        variant = EnumProperty2.create(Labels.strings[0x60f5 & 0x1179], EffectNameProvider.class);
    }
    
    public VariantBlock2() {
        super(Material2.ROCK, PlantVariant.RED_SAND.getMapColor());
        // New blocks start as the DEFAULT variant.
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(VariantBlock2.variant, EffectNameProvider.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }
    
    @Override
    public void getSubBlocks(final Item itemIn, final ItemType tab, final List<ItemStack> list) {
        for (final EffectNameProvider type : EffectNameProvider.values()) {
            // Each enum value gives one stack of count 1 with damage equal to its metadata, which
            // getStateFromMeta maps back through byMetadata.
            list.add(new ItemStack(itemIn, 1, type.getMetadata()));
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int index) {
        return this.getDefaultState().withProperty(VariantBlock2.variant, EffectNameProvider.byMetadata(index));
    }
}
