/*
 * A two-level WEAPON enchantment whose minimum cost starts at 5 and rises 20 per level.
 */
package unnamed;

public class ScaledCostEnchantment extends Enchantment {

    protected ScaledCostEnchantment(int enchID, ResourceLocation enchName,
            int enchWeight) {
        super(enchID, enchName, enchWeight, EnchantmentRarity.WEAPON);
        this.setName(u.q[~0x7a44 & 0x1bf]);
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int level) {
        // Level 1 gives 5 and level 2 gives 25.
        return 5 + 20 * (level - 1);
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public int getMaxCost(int level) {
        // Calls Enchantment's own getMinCost, not the override above, so the 5 + 20·(level−1)
        // formula doesn't set this bound.
        return super.getMinCost(level) + 50;
    }

}
