/*
 * Counts the main inventory stacks whose damage value matches either of two fixed numbers and
 * shows that count. The shown text gets a suffix string and an optional bracket pair chosen by the
 * mode setting.
 */
package unnamed;

public class ItemCountValue extends ValueElement
{
    public ItemCountValue() {
        super(Strings.strings[933], 18);
    }
    
    @Override
    public String formatValue(final String text) {
        final StringBuilder sb = new StringBuilder();
        final int mode = this.modeSetting.getIntegerValue();
        final boolean bracketed = mode != 0;
        if (bracketed) {
            sb.append(BRACKET_CHARS[mode - 1][0]);
        }
        sb.append(text).append(Strings.strings[934]);
        if (bracketed) {
            sb.append(BRACKET_CHARS[mode - 1][1]);
        }
        return sb.toString();
    }
    
    @Override
    public Object getValue() {
        int count = 0;
        final ItemStack[] items = this.game.player.inventory.mainSlots;
        // counts the stacks carrying either of the two damage values
        for (int length = items.length, i = 0; i < length; ++i) {
            final ItemStack itemStack = items[i];
            if (itemStack != null && (itemStack.getDamageValue() == 16453 || itemStack.getDamageValue() == 16421)) {
                // Each matching stack adds one whatever its size, and empty slots are skipped by
                // the null check.
                ++count;
            }
        }
        return count;
    }
}
