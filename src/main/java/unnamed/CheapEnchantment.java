package unnamed;

public class CheapEnchantment extends Enchantment {

    public CheapEnchantment(int i, ResourceLocation par1ResourceLocation, int par3) {
        super(i, par1ResourceLocation, par3, EnchantmentRarity.ARMOR_HEAD);
        this.setName(o.q[0x23 & 0x6ab]);
    }

    @Override
    public int getMinCost(int par1) {
        // For its single level the range is 1 to 41.
        return 1;
    }

    @Override
    public int getMaxCost(int par1) {
        return this.getMinCost(par1) + 40;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
