/*
 * Five-level bow-category enchantment whose cost window starts at 1, grows 10 per level and is 15
 * wide.
 */
package unnamed;

public class ProtectionEnchantment extends Enchantment {
    public ProtectionEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentRarity.BOW);
        this.setName(Strings2.strings[0x5777 & ~0x5f8a]);
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        // Level 5 gives 1 + 4 * 10 = 41, so its window is 41 to 56.
        return 1 + (enchantmentLevel - 1) * 10;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + 15;
    }
}
