/*
 * Weapon-rarity enchantment with levels 1 and 2 and minimum costs 10 and 30, whose maximum is 50
 * above the base class getMinCost.
 */
package unnamed;

public class EnchantmentLevelTwo extends Enchantment
{
	protected EnchantmentLevelTwo(int id, ResourceLocation location, int weight) 
	{
		super(id, location, weight, EnchantmentRarity.WEAPON);
        setName(StringTable.strings[0x12da & 0xcdc]);
	}

	@Override
	public int getMinCost(int level)
    {
        return 10 + 20 * (level - 1);
    }

	@Override
	public int getMaxCost(int level)
    {
        return super.getMinCost(level) + 50;
    }

	@Override
	public int getMaxLevel()
    {
        return 2;
    }
}
