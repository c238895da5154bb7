/*
 * Keeps an enchanted book's enchantments as a list of compound entries in the stack's tag, each
 * holding an enchantment id and a level as shorts. getStoredEnchantments reads that list or
 * returns a new empty one. storeEnchantment merges an enchantment into it and writes it back. The
 * tooltip and the rarity are both derived from the same list. The creation helpers build stacks
 * through storeEnchantment, while the loot helpers let EnchantmentHelper roll the enchantments.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantedBookItem extends Item
{
	public void storeEnchantment(ItemStack stack, EnchantmentInstance enchantment)
	{
		ListTag nbttaglist = getStoredEnchantments(stack);
		boolean flag = true;

		for (int i = 0; i < nbttaglist.size(); ++i) {
			CompoundTag nbttagcompound = nbttaglist.getCompound(i);

			// Only the first entry with a matching id is touched, and its level only ever rises:
			// stored 2 with new 3 becomes 3, while new 1 leaves it at 2.
			if (nbttagcompound.getShort(Strings2.strings[0xcdd & ~0x2e10]) == enchantment.enchantment.id)
			{
				if (nbttagcompound.getShort(StringConstants.strings[0x13fa & 0x35e]) < enchantment.level)
				{
					nbttagcompound.putShort(StringConstants.strings[~0x58a1 & 0x35a], (short)enchantment.level);
				}

				flag = false;
				break;
			}
		}

		// No matching entry was found, so a new one is appended.
		if (flag)
		{
			CompoundTag nbttagcompound1 = new CompoundTag();
			nbttagcompound1.putShort(Strings2.strings[0xcd & 0x1bcd], (short)enchantment.enchantment.id);
			nbttagcompound1.putShort(StringConstants.strings[0x7da & 0x137b], (short)enchantment.level);
			nbttaglist.add(nbttagcompound1);
		}

		if (!stack.hasTag())
		{
			stack.setTag(new CompoundTag());
		}

		// The list must be put back because getStoredEnchantments may have returned a new list
		// that is not yet attached to the tag.
		stack.getTag().put(StringConstants.strings[0xb59 & ~0x7c22], nbttaglist);
	}

	public ItemStack createEnchantedBook(EnchantmentInstance enchantment)
	{
		ItemStack itemstack = new ItemStack(this);
		storeEnchantment(itemstack, enchantment);
		return itemstack;
	}

	public void addAllEnchantments(Enchantment enchantment, List<ItemStack> list)
	{
		// The bounds are inclusive: min 1 and max 3 add three books, at levels 1, 2 and 3.
		for (int i = enchantment.getMinLevel(); i <= enchantment.getMaxLevel(); ++i)
		{
			list.add(createEnchantedBook(new EnchantmentInstance(enchantment, i)));
		}
	}

	@Override
	public boolean isSingleAndDamageable(ItemStack stack)
	{
		return false;
	}

	@Override
	public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced)
	{
		super.addInformation(stack, player, tooltip, advanced);
		ListTag nbttaglist = getStoredEnchantments(stack);

		if (nbttaglist != null)
		{
			for (int i = 0; i < nbttaglist.size(); ++i) {
				short short1 = nbttaglist.getCompound(i).getShort(Strings2.strings[0x12cd & 0x4ccd]);
				short short2 = nbttaglist.getCompound(i).getShort(StringConstants.strings[~0x7c85 & 0x17de]);

				// Entries whose id resolves to no enchantment are skipped rather than shown.
				if (Enchantment.getById(short1) != null)
				{
					tooltip.add(Enchantment.getById(short1).getFullName(short2));
				}
			}
		}
	}

	public LootPoolEntry createRandomEnchantedBook(Random random, int minWeight, int maxWeight, int qualityBonus)
	{
		ItemStack itemstack = new ItemStack(Items.enchantedBook, 1, 0);
		// The enchantments come from EnchantmentHelper and the random source, not from
		// storeEnchantment.
		EnchantmentHelper.enchantItem(random, itemstack, 30);
		return new LootPoolEntry(itemstack, minWeight, maxWeight, qualityBonus);
	}

	@Override
	public boolean isSingleStack(ItemStack itemstack)
	{
		return true;
	}

	@Override
	public Rarity getRarity(ItemStack stack)
	{
		// The book counts as rare as soon as it holds one stored entry.
		return getStoredEnchantments(stack).size() > 0 ? Rarity.RARE : super.getRarity(stack);
	}

	public ListTag getStoredEnchantments(ItemStack stack)
	{
		CompoundTag nbttagcompound = stack.getTag();
		return nbttagcompound != null && nbttagcompound.hasType(StringConstants.strings[0x359 & ~0x7486], 9) ? (ListTag) nbttagcompound.get(StringConstants.strings[0x2f59 & 0x135b]) : new ListTag();
	}

	public LootPoolEntry randomEnchantedBook(Random random)
	{
		// Uses weight and quality arguments of 1 each.
		return createRandomEnchantedBook(random, 1, 1, 1);
	}
}
