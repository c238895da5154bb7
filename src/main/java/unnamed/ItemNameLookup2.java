/*
 * Turns an item stack into a name by using its damage value as an index into a fixed array of
 * names.
 */
package unnamed;

import com.google.common.base.Function;

class ItemNameLookup2 implements Function<ItemStack, String> {
        final String[] names;

        public String getName(ItemStack stack) {
                int damage = stack.getDamage();
                // A damage value that is negative or past the end falls back to the first name;
                // with 3 names, damage 7 gives names[0].
                if (damage < 0 || damage >= names.length) {
                        damage = 0;
                }
                return names[damage];
        }

        @Override
        public String apply(ItemStack stack) {
                return this.getName(stack);
        }

ItemNameLookup2(String[] names) {
        this.names = names;
}
}
