/*
 * Item with two variants told apart by damage. It lists both for a creative tab in damage order
 * and names each one separately.
 */
package unnamed;

import java.util.List;

/**
 * Coal at damage 0 and charcoal at damage 1. Both burn alike; only the name differs.
 */
public class CoalItem extends Item {
    public CoalItem() {
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(ItemType.MATERIALS);
    }

    /**
     * Charcoal takes its key from its own model name, as coal does from the key it is registered
     * with.
     */
    @Override
    public String getRawName(ItemStack stack) {
        // Only damage 1 takes the joined key. Any other damage, including values above 1, falls
        // back to the inherited name.
        return stack.getDamage() == 1 ? PrefixStrings.strings[~0x7e9e & 0x2123] + Lang.strings[0x3c1 & 0x4f80] : super.getRawName(stack);
    }

    @Override
    public void getSubItems(Item item, ItemType tab, List<ItemStack> items) {
        // The item passed in is used rather than this, and each stack holds a count of one.
        items.add(new ItemStack(item, 1, 0));
        items.add(new ItemStack(item, 1, 1));
    }
}
