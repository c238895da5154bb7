/*
 * Places a block variant chosen by the stack's damage. The tint colour, the placed metadata and
 * the name all derive from that damage through the base block.
 */
package unnamed;

public class LeavesItem extends BlockItem
{
    private final BlockMushroom baseBlock;

    public LeavesItem(BlockMushroom blockMushroom)
    {
        super(blockMushroom);
        this.baseBlock = blockMushroom;
        // With max damage 0 and subtypes on, the stack's damage is read as a variant, not as wear.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * tintIndex is not used, so every tint layer gets the same colour.
     */
    public int getColorFromTint(ItemStack stack, int tintIndex)
    {
        // The colour comes from the base block state given by the stack's damage.
        return this.baseBlock.getRenderColor(this.baseBlock.getStateFromMeta(stack.getDamage()));
    }

    public int getMetadata(int damage)
    {
        // Sets bit 4 on the placed metadata. Damage 2 places 6, and damage 5 stays 5.
        return damage | 4;
    }

    public String getRawName(ItemStack stack)
    {
        // The name is the item's translation key, then a Lang table entry, then the unlocalized
        // name of the variant for this damage.
        return super.getTranslationKey() + Lang.values[0x407d & ~0x7c0c] + this.baseBlock.getVariant(stack.getDamage()).getUnlocalizedName();
    }
}
