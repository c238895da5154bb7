/*
 * Defines a single-stack item with a static check on a book tag's text list, plus a use hook that
 * hands the stack to the player and counts a stat indexed by the item's id.
 */
package unnamed;

public class WritableBookItem extends Item
{
    public WritableBookItem() {
        // Each book occupies its own slot.
        this.setMaxStackSize(1);
    }

    /**
     * False for a null compound, a missing list, or any entry longer than 32767 characters. An
     * empty list passes.
     */
    public static boolean validBookTagContents(final CompoundTag compound) {
        if (compound == null) {
            return false;
        }
        // The key must hold a tag of type 9, a list; a key holding any other type fails here.
        if (!compound.hasType(GameStringTable.strings[~0x6d95 & 0x226a], 9)) {
            return false;
        }
        // Fetched as a list of type-8 entries, strings, and then checked entry by entry.
        final ListTag nbttaglist = compound.getList(GameStringTable.strings[0x2b7f & 0x426a], 8);
        for (int i = 0; i < nbttaglist.size(); ++i) {
            final String s = nbttaglist.getString(i);
            if (s == null) {
                return false;
            }
            // 32767 is the largest signed short, so a text of exactly 32767 characters passes.
            if (s.length() > 32767) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack finishUsingItem(final ItemStack stack, final World worldIn, final PlayerEntity player) {
        // Opens the book for the player and records the use stat by item id.
        player.onUseItem(stack);
        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        // Hands back the same stack object it was given.
        return stack;
    }
}
