/*
 * A one-level enchantment in the ARMOR_HEAD category whose cost window runs from 1 to 41 whatever
 * the level.
 */
package unnamed;

public class CheapEnchantment extends Enchantment {

    public CheapEnchantment(int i, ResourceLocation enchName, int enchWeight) {
        super(i, enchName, enchWeight, EnchantmentRarity.ARMOR_HEAD);
        this.setName(o.q[0x23 & 0x6ab]);
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        return 1;
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        // Built on getMinCost, so an override there moves this bound too; with the current one it
        // is 41.
        return this.getMinCost(enchantmentLevel) + 40;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
