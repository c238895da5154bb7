/*
 * Item for a block with dye-coloured variants. The damage value is passed straight through as
 * block metadata, so it picks both the placed variant and the name suffix.
 */
package unnamed;

/**
 * Item form of a block that comes in the sixteen dye colours. The damage is the colour's
 * metadata, placed as is, and the colour's name is appended to the key.
 */
public class ClothItem extends BlockItem {
    public ClothItem(Block block) {
        super(block);
        // With no durability and subtypes on, damage is read as a variant rather than as wear.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getRawName(ItemStack stack) {
        return super.getRawName(stack) + Lang.strings[0x20f1 & ~0x7782] + DyeColor.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
