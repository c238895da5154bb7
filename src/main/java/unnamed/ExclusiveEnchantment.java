package unnamed;

public class ExclusiveEnchantment extends Enchantment {

    @Override
    public int getMaxCost(int enchantmentLevel) {
        // Uses the parent's getMinCost, not this class's override.
        return super.getMinCost(enchantmentLevel) + 50;
    }

    /**
     * Determines if the enchantment passed can be applied together with this
     * enchantment.
     */
    @Override
    public boolean isCompatible(Enchantment ench) {
        // Silk touch is rejected by id on top of the parent's rules.
        return super.isCompatible(ench) && ench.id != Enchantment.SILK_TOUCH.id;
    }

    protected ExclusiveEnchantment(int i, ResourceLocation enchName,
            int enchWeight, EnchantmentRarity enchCategory) {
        super(i, enchName, enchWeight, enchCategory);
        // The name depends on the category passed in.
        if (enchCategory == EnchantmentRarity.DIGGER) {
            this.setName(e.q[0x4037 & 0x19e]);
        } else if (enchCategory == EnchantmentRarity.FISHING_ROD) {
            this.setName(e.q[0x30b7 & ~0x3fa0]);
        } else {
            this.setName(e.q[0x471a & 0x9c]);
        }

    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int enchantmentLevel) {
        // Level 1 needs 15, level 2 needs 24 and level 3 needs 33.
        return 15 + (enchantmentLevel - 1) * 9;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

}
