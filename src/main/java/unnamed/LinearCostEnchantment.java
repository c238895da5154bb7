/*
 * A three-level ARMOR_HEAD enchantment whose cost window starts at 10 per level and spans 30.
 */
package unnamed;

public class LinearCostEnchantment extends Enchantment {

    @Override
    public int getMaxLevel() {
        return 3;
    }

    public LinearCostEnchantment(int i,
            ResourceLocation enchName, int enchWeight) {
        super(i, enchName, enchWeight, EnchantmentRarity.ARMOR_HEAD);
        this.setName(q.q[~0x4d79 & 0x28a]);
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int level) {
        return 10 * level;
    }

    @Override
    public int getMaxCost(int level) {
        // Level 3 gives a minimum of 30 and a maximum of 60.
        return this.getMinCost(level) + 30;
    }

}
