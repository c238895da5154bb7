/*
 * Single-level bow-category enchantment with a cost window fixed at 20 to 50, whatever level is
 * passed.
 */
package unnamed;

public class FixedLevelEnchantment extends Enchantment {
    @Override
    public int getMinCost(int enchantmentLevel) {
        return 20;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        return 50;
    }

    public FixedLevelEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentRarity.BOW);
        this.setName(Strings.strings[0x1137 & 0x2137]);
    }
}
