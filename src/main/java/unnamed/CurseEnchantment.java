/*
 * Single-level bow-category enchantment whose cost window is fixed at 20 to 50 for any level it is
 * asked about.
 */
package unnamed;

public class CurseEnchantment extends Enchantment {
    @Override
    public int getMinCost(int enchantmentLevel) {
        return 20;
    }

    public CurseEnchantment(int id, ResourceLocation location, int weight) {
        super(id, location, weight, EnchantmentRarity.BOW);
        this.setName(Strings2.strings[0x12a & ~0x6fd3]);
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
