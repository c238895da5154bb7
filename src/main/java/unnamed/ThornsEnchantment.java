/*
 * A chest-armor enchantment that, when its wearer is hurt, may strike back at the attacker and
 * wears down the enchanted item either way. onUserHurt rolls shouldTrigger and then rollDamage,
 * both on the wearer's own Random. Its cost window starts at 10 and rises 20 per level.
 */
package unnamed;

import java.util.Random;

public class ThornsEnchantment extends Enchantment {

    public ThornsEnchantment(int enchID,
            ResourceLocation enchName, int enchWeight) {
        super(enchID, enchName, enchWeight, EnchantmentRarity.ARMOR_TORSO);
        this.setName(t.q[0x5e & 0x147e]);
    }

    @Override
    public void onUserHurt(LivingEntity living, Entity entity, int level) {
        Random random = living.getRandom();
        // Looked up before the roll so that wear applies on both branches; it is null when no
        // enchanted item is found.
        ItemStack itemstack = EnchantmentHelper.getEnchantedItem(Enchantment.THORNS, living);

        // On a trigger the attacker, if there is one, takes the rolled damage and the item loses 3
        // durability; otherwise the item loses 1. With no attacker, a trigger still costs 3.
        if (shouldTrigger(level, random)) {
            if (entity != null) {
                entity.attackEntityFrom(DamageSource.createEntityAttack(living), rollDamage(level, random));
                entity.playSound(t.q[0x3e7 & 0x41c6], 0.5F, 1.0F);
            }

            if (itemstack != null) {
                itemstack.damageItem(3, living);
            }
        } else if (itemstack != null) {
            itemstack.damageItem(1, living);
        }
    }

    public static boolean shouldTrigger(int level, Random random) {
        // The chance is 0.15 per level, so level 3 triggers 45% of the time, and level 0 or below
        // never does.
        return level > 0 && random.nextFloat() < 0.15F * level;
    }

    /**
     * Checks if this enchantment can be applied specifically on this stack.
     *
     * @param stack
     */
    @Override
    public boolean canEnchantItem(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem ? true : super.canEnchantItem(stack);
    }

    public static int rollDamage(int level, Random random) {
        // Levels above 10 deal a fixed level−10, so 13 deals 3; any lower level deals 1 to 4 at
        // random.
        return (level > 10) ? (level - 10) : (1 + random.nextInt(4));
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
    public int getMaxCost(int enchantmentLevel) {
        // Calls Enchantment's own getMinCost rather than the override below.
        return super.getMinCost(enchantmentLevel) + 50;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int enchantmentLevel) {
        // Level 1 needs 10, level 2 needs 30 and level 3 needs 50.
        return 10 + 20 * (enchantmentLevel - 1);
    }

}
