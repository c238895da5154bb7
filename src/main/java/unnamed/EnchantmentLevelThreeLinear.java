/*
 * Enchantment with levels 1 to 3 and minimum costs 15, 24 and 33, whose maximum adds 50 to the
 * base class getMinCost rather than this override.
 */
package unnamed;

public class EnchantmentLevelThreeLinear extends Enchantment
{
	@Override
	public int getMaxLevel()
    {
        return 3;
    }

	@Override
	public int getMinCost(int level)
    {
        return 15 + (level - 1) * 9;
    }

	@Override
	public int getMaxCost(int level)
    {
        return super.getMinCost(level) + 50;
    }

	protected EnchantmentLevelThreeLinear(int id, ResourceLocation location, int weight, EnchantmentRarity rarity) 
	{
		super(id, location, weight, rarity);
		setName(StringData.strings[0x11e5 & ~0x7d32]);
	}
}
