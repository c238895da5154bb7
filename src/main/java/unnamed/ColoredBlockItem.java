/*
 * Block item whose damage is passed through as metadata. That value decides the tint, which is
 * asked of the block for the matching state, and the optional name suffix taken from variantNames.
 */
package unnamed;

/**
 * Item whose damage value selects its variant. Colour and name are derived from that value.
 */
public class ColoredBlockItem extends BlockItem
{
    private final Block colorTable;
    private String[] variantNames;
    
    /**
     * Returns this so the call can be chained after the constructor. The array is kept as given,
     * so later changes to it show in the names.
     */
    public ColoredBlockItem setVariantNames(final String[] variantNames) {
        this.variantNames = variantNames;
        return this;
    }
    
    @Override
    public int getMetadata(final int damage) {
        // Metadata is the damage value unchanged.
        return damage;
    }
    
    public ColoredBlockItem(final Block colorTable, final boolean unbreakable) {
        super(colorTable);
        this.colorTable = colorTable;
        // An unbreakable item gets a max damage of 0.
        if(unbreakable) {
            this.setMaxDamage(0);
            // Subtypes are switched on only together with max damage 0, so that damage reads as a
            // variant. With the flag off, both are left as the parent set them.
            this.setHasSubtypes(true);
        }
    }
    
    @Override
    public int getColorFromTint(final ItemStack stack,final int tintIndex) {
        // The stack's damage is turned into a block state, and the block's render colour for that
        // state is used. tintIndex does not affect the result.
        return this.colorTable.getRenderColor(this.colorTable.getStateFromMeta(stack.getDamage()));
    }
    
    @Override
    public String getDisplayName(final ItemStack stack) {
        if(this.variantNames == null) {
            return super.getDisplayName(stack);
        }
        // With variantNames of length 3, damage 2 appends the separator and the third name, while
        // damage 3 or -1 gives the base name alone.
        final int damage = stack.getDamage();
        // The variant name is appended only when damage is a valid index into variantNames.
        // Otherwise the base name is used.
        return (damage >= 0 && damage < this.variantNames.length) ? (super.getDisplayName(stack)+Strings2.strings[~0x5a8e & 0x40f1]+this.variantNames[damage]) : super.getDisplayName(stack);
    }
}
