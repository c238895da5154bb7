/*
 * A three-level ARMOR_FEET enchantment whose minimum cost is ten times the level, with a window 15
 * wide.
 */
package unnamed;

public class ProportionalCostEnchantment extends Enchantment {

    public ProportionalCostEnchantment(int enchID, ResourceLocation enchName,
                                       int enchWeight) {
        super(enchID, enchName, enchWeight, EnchantmentRarity.ARMOR_FEET);
        this.setName(w.q[~0x2c4e & 0x3a9]);
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        // Level 2 gives a minimum of 20, so the maximum is 35.
        return this.getMinCost(enchantmentLevel) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int enchantmentLevel) {
        // Level 3 needs 30, which makes the window 30 to 45.
        return enchantmentLevel * 10;
    }

}
