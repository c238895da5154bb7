/*
 * Food item for the four fish kinds, with the kind read from stack damage through
 * FishType.fromStack. Instances are built plain or upgradable. The upgradable flag, together with
 * the kind's hasUpgrade, chooses nutrition, saturation, the name suffix and which kinds
 * getSubItems lists. Eating ROTTEN adds status effects before the base eating effects.
 */
package unnamed;

import java.util.List;

public class FishItem extends FoodItem
{
	private final boolean upgradable;

	@Override
	public String getUnlocalizedName(ItemStack stack)
	{
		FishType potiontype = FishType.fromStack(stack);
		// Only ROTTEN gets a fixed key. Every other type returns null.
		return potiontype == FishType.ROTTEN ? Strings.strings[0x20bf & 0x44fb] : null;
	}

	@Override
	public void getSubItems(Item item, ItemType tab, List<ItemStack> list)
	{
		for (FishType potiontype : FishType.values())
		{
			// The upgradable item lists only types that have an upgrade. The plain item lists
			// every type.
			if (!upgradable || potiontype.hasUpgrade())
			{
				// Damage is set to the kind's id, which fromStack reads back through byId.
				list.add(new ItemStack(this, 1, potiontype.getId()));
			}
		}
	}

	@Override
	protected void applyEffect(ItemStack stack, World world, PlayerEntity player)
	{
		FishType potiontype = FishType.fromStack(stack);

		if (potiontype == FishType.ROTTEN)
		{
			// ROTTEN adds poison, hunger and nausea on top of whatever super applies.
			player.addEffect(new EffectInstance(StatusEffect2.poison.id, 1200, 3));
			player.addEffect(new EffectInstance(StatusEffect2.hunger.id, 300, 2));
			player.addEffect(new EffectInstance(StatusEffect2.nausea.id, 300, 1));
		}

		super.applyEffect(stack, world, player);
	}

	public FishItem(boolean upgradable)
	{
		// The base nutrition and saturation of 0 are unused here, since both getters are
		// overridden per stack.
		super(0, 0.0F, false);
		this.upgradable = upgradable;
	}

	@Override
	public float getSaturationModifier(ItemStack stack)
	{
		FishType potiontype = FishType.fromStack(stack);
		// Upgraded values apply only when this item is upgradable and the type has an upgrade.
		return this.upgradable && potiontype.hasUpgrade() ? potiontype.getUpgradedSaturationModifier() : potiontype.getSaturationModifier();
	}

	@Override
	public int getNutrition(ItemStack stack)
	{
		FishType potiontype = FishType.fromStack(stack);
		// e.g. SALMON gives 6 on the upgradable item and 2 on the plain one; COD gives 5 or 2.
		return this.upgradable && potiontype.hasUpgrade() ? potiontype.getUpgradedNutrition() : potiontype.getNutrition();
	}

	@Override
	public String getRawName(ItemStack stack)
	{
		FishType potiontype = FishType.fromStack(stack);
		// The key is the type key plus a suffix that differs for upgraded variants.
		return getTranslationKey() + Strings2.strings[0x34f3 & ~0x7c8e] + potiontype.getTranslationKey() + Strings2.strings[0x2077 & 0xf71] + (this.upgradable && potiontype.hasUpgrade() ? Strings.strings[~0x7b43 & 0x10fe] : Strings.strings[0x4dbf & 0xfd]);
	}
}
