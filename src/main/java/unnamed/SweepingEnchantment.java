/*
 * Five-level DIGGER-category enchantment whose minimum cost rises 10 per level, starting from 1.
 */
package unnamed;

public class SweepingEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        return 1 + 10 * (enchantmentLevel - 1);
    }

    protected SweepingEnchantment(int id, ResourceLocation resourceLocationIn, int weight) {
        super(id, resourceLocationIn, weight, EnchantmentRarity.DIGGER);
        this.setName(StringTable.strings[0x78de & 0x9a]);
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        // The maximum uses the base Enchantment.getMinCost rather than this override: level 3 has
        // a minimum of 21 but a maximum of 1 + 3 * 10 + 50 = 81.
        return super.getMinCost(enchantmentLevel) + 50;
    }

    @Override
    public boolean canEnchantItem(ItemStack stack) {
        // Items.shears is accepted in addition to the DIGGER category.
        return stack.getItem() == Items.shears ? true : super.canEnchantItem(stack);
    }
}
