package unnamed;

import java.util.Random;

public class ThornsEnchantment extends Enchantment {

    public ThornsEnchantment(int i,
            ResourceLocation par1ResourceLocation, int par3) {
        super(i, par1ResourceLocation, par3, EnchantmentRarity.ARMOR_TORSO);
        this.setName(t.q[0x5e & 0x147e]);
    }

    @Override
    public void onUserHurt(LivingEntity living, Entity entity, int par3) {
        Random random = living.getRandom();
        // The item is looked up before the roll so both branches can wear it down.
        ItemStack itemstack = EnchantmentHelper.getEnchantedItem(Enchantment.THORNS, living);

        if (shouldTrigger(par3, random)) {
            if (entity != null) {
                // A null attacker still costs the item 3 durability when thorns triggers.
                entity.attackEntityFrom(DamageSource.createEntityAttack(living), rollDamage(par3, random));
                entity.playSound(t.q[0x3e7 & 0x41c6], 0.5F, 1.0F);
            }

            if (itemstack != null) {
                itemstack.damageItem(3, living);
            }
        } else if (itemstack != null) {
            itemstack.damageItem(1, living);
        }
    }

    public static boolean shouldTrigger(int par0, Random par1Random) {
        // Chance is 15% per level: level 3 gives 45%. Level 7 and above always triggers; level 0
        // or below never does.
        return par0 > 0 && par1Random.nextFloat() < 0.15F * par0;
    }

    /**
     * Checks if this enchantment can be applied specifically on this stack.
     *
     * @param stack
     */
    @Override
    public boolean canEnchantItem(ItemStack stack) {
        // Any armor item is accepted regardless of the parent's check.
        return stack.getItem() instanceof ArmorItem ? true : super.canEnchantItem(stack);
    }

    public static int rollDamage(int par0, Random par1Random) {
        // Levels above 10 deal a fixed level-10 (level 12 deals 2); lower levels deal 1 to 4 at
        // random.
        return (par0 > 10) ? (par0 - 10) : (1 + par1Random.nextInt(4));
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    /**
     * Returns the maximum value of enchantability nedded on the enchantment
     * level passed.
     */
    @Override
    public int getMaxCost(int par1) {
        // Uses the parent's getMinCost, not this class's override.
        return super.getMinCost(par1) + 50;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int par1) {
        // Level 1 needs 10, level 2 needs 30 and level 3 needs 50.
        return 10 + 20 * (par1 - 1);
    }

}
