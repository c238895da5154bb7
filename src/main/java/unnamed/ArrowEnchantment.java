/*
 * Bow-category enchantment with two levels, whose cost window starts at 12, climbs 20 per level
 * and is always 25 wide.
 */
package unnamed;

public class ArrowEnchantment extends Enchantment {
    @Override
    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + 25;
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        // Level 2 gives 12 + 20 = 32, so its maximum cost is 57.
        return 12 + (enchantmentLevel - 1) * 20;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    public ArrowEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentRarity.BOW);
        this.setName(StringTable.strings[0x35a & 0x332]);
    }
}
