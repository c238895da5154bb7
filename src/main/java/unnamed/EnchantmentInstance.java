/*
 * Pairs an enchantment with a level and hands the enchantment's weight to WeightedEntry; the
 * enchantment must be non-null because its weight is read at construction.
 */
package unnamed;

public class EnchantmentInstance extends WeightedEntry {
    public final int level;
    public final Enchantment enchantment;

    public EnchantmentInstance(Enchantment enchantmentobj, int enchLevel) {
        super(enchantmentobj.getWeight());
        this.enchantment = enchantmentobj;
        this.level = enchLevel;
    }
}
