package unnamed;

public class SingleLevelEnchantment extends Enchantment {

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int enchantmentLevel) {
        // The same cost for every level.
        return 15;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    /**
     * Determines if the enchantment passed can be applied together with this
     * enchantment.
     */
    @Override
    public boolean isCompatible(Enchantment ench) {
        // Fortune is rejected by id on top of the parent's rules.
        return super.isCompatible(ench) && ench.id != Enchantment.FORTUNE.id;
    }

    protected SingleLevelEnchantment(int id,
            ResourceLocation enchName, int enchWeight) {
        super(id, enchName, enchWeight, EnchantmentRarity.DIGGER);
        this.setName(i.q[0xe9b & 0x29b]);
    }

    @Override
    public boolean canEnchantItem(ItemStack stack) {
        // Shears are accepted regardless of the parent's check.
        return stack.getItem() == Items.shears ? true : super.canEnchantItem(stack);
    }

    /**
     * Returns the maximum value of enchantability nedded on the enchantment
     * level passed.
     */
    @Override
    public int getMaxCost(int enchantmentLevel) {
        // Uses the parent's getMinCost, not this class's 15.
        return super.getMinCost(enchantmentLevel) + 50;
    }

}
