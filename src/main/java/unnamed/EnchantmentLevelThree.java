/*
 * Enchantment with levels 1 to 3 and minimum costs 5, 13 and 21 that accepts any damageable item,
 * with a static roll for whether it applies.
 */
package unnamed;

import java.util.Random;

public class EnchantmentLevelThree extends Enchantment 
{
	@Override
	public int getMaxLevel()
    {
        return 3;
    }
	
	@Override
	public int getMinCost(int level)
    {
        return 5 + (level - 1) * 8;
    }

	@Override
	public int getMaxCost(int level)
    {
        return super.getMinCost(level) + 50;
    }

	// Armor items are skipped 60% of the time before the level roll is made
	public static boolean shouldApply(ItemStack stack, int level, Random random) 
    {
        // Passes with chance level/(level + 1): 3/4 at level 3, and 0.4 × 0.75 = 0.3 for armor;
        // level 0 never passes.
        return stack.getItem() instanceof ArmorItem && random.nextFloat() < 0.6F ? false : random.nextInt(level + 1) > 0;
    }

	@Override
	public boolean canEnchantItem(ItemStack stack) 
    {
        return stack.isDamageableItem() ? true : super.canEnchantItem(stack);
    }
	
	protected EnchantmentLevelThree(int id, ResourceLocation location, int weight)
    {
        super(id, location, weight, EnchantmentRarity.BREAKABLE);
        setName(StringPool.strings[~0x5f98 & 0x13ff]);
    }
}
