/*
 * Handles the firework star. getSubTag reads one value from a nested compound in the stack tag,
 * and getColorFromTint uses it to blend the star's stored colors. addExplosionInfo turns one
 * explosion compound into tooltip lines: shape, colors, fade colors and two flags. addInformation
 * uses it, and so does FireworkItem.
 */
package unnamed;

import java.util.List;

public class FireworkChargeItem extends Item
{
	/**
	 * Returns null when the stack has no tag or the sub-compound lacks the key.
	 */
	public static Tag getSubTag(ItemStack stack, String key)
	{
		if (stack.hasTag())
		{
			CompoundTag nbttagcompound = stack.getTag().getCompound(StringConstants.strings[~0x39f0 & 0x230f]);

			if (nbttagcompound != null)
			{
				return nbttagcompound.get(key);
			}
		}

		return null;
	}

	@Override
	public int getColorFromTint(ItemStack stack, int tintIndex)
	{
		// Only tint layer 1 uses the charge colors.
		if (tintIndex != 1)
		{
			return super.getColorFromTint(stack, tintIndex);
		}
		else
		{
			Tag nbtbase = getSubTag(stack, StringTable.strings[~0x3c01 & 0x130e]);

			// A missing or non-int-array value gives a fixed default color.
			if (!(nbtbase instanceof IntArrayTag))
			{
				return 9079434;
			}
			else
			{
				IntArrayTag nbttagintarray = (IntArrayTag)nbtbase;
				int[] aint = nbttagintarray.getValues();

				// A single color is used as is. Otherwise each channel is averaged with
				// truncation, e.g. 0xFF0000 and 0x0000FF give 0x7F007F.
				if (aint.length == 1)
				{
					return aint[0];
				}
				else
				{
					// i, j and k sum red, green and blue over all colors; l is the loop index.
					int i = 0;
					int j = 0;
					int k = 0;
					int l = 0;

					for (int i1 = aint.length; l < i1; ++l) {
						int j1 = aint[l];
						// Extracts the red, green and blue channels from the masks.
						i += (j1 & 16711680) >> 16;
						j += (j1 & 65280) >> 8;
						k += (j1 & 255) >> 0;
					}

					// Each sum is divided before it is shifted, because division binds tighter
					// than shift and shift tighter than or, so every channel stays within 0 to
					// 255.
					return i / aint.length << 16 | j / aint.length << 8 | k / aint.length;
				}
			}
		}
	}

	public static void addExplosionInfo(CompoundTag nbtTagCompound, List<String> tooltip)
	{
		byte b0 = nbtTagCompound.getByte(Strings2.strings[0xbd5 & 0x65d3]);

		// Shape bytes 0 to 4 each have their own key suffix. Any other value uses a generic key.
		if (b0 >= 0 && b0 <= 4)
		{
			// The byte is appended to the key as decimal text, e.g. shape 2 adds "2". The result
			// is trimmed.
			tooltip.add(I18n.translate(StringConstants.strings[~0x7424 & 0x277b] + b0).trim());
		}
		else
		{
			tooltip.add(I18n.translate(StringConstants.strings[~0x7483 & 0x35c]).trim());
		}

		// The colors line is added only when at least one color is stored; names follow the stored
		// order.
		int[] aint = nbtTagCompound.getIntArray(StringTable.strings[0x438e & 0x232e]);

		if (aint.length > 0)
		{
			boolean flag = true;
			String s = Strings2.strings[0x1013 & ~0x7be7];

			// A separator goes before every color except the first.
			for (int i : aint)
			{
				if (!flag)
				{
					s = s + Strings2.strings[0x2f2 & 0xde];
				}

				flag = false;
				boolean flag1 = false;

				// A color counts as a dye only on an exact dyeColors match. The index names the
				// dye, and an unmatched color gets a generic label.
				for (int j = 0; j < DyeItem.dyeColors.length; ++j)
				{
					// The match is exact int equality, so a color one bit off every dye gets the
					// generic label.
					if (i == DyeItem.dyeColors[j])
					{
						flag1 = true;
						s = s + I18n.translate(StringConstants.strings[~0x24a2 & 0x23dd] + DyeColor.byId(j).getTranslationKey());
						break;
					}
				}

				if (!flag1)
				{
					s = s + I18n.translate(StringConstants.strings[~0x74a1 & 0x3df]);
				}
			}

			tooltip.add(s);
		}

		int[] aint1 = nbtTagCompound.getIntArray(StringTable.strings[0x31f & ~0x7cd0]);

		if (aint1.length > 0)
		{
			boolean flag2 = true;
			// Unlike the colors line, this one opens with a translated prefix followed by a fixed
			// string before the names.
			String s1 = I18n.translate(StringConstants.strings[0x535f & 0x235f]) + Strings2.strings[0x4b & 0x50c9];

			for (int k : aint1)
			{
				if (!flag2)
				{
					s1 = s1 + Strings2.strings[0x42db & 0x10f2];
				}

				flag2 = false;
				boolean flag4 = false;

				// Hard-codes 16, the length of dyeColors.
				for (int l = 0; l < 16; ++l)
				{
					if (k == DyeItem.dyeColors[l])
					{
						flag4 = true;
						s1 = s1 + I18n.translate(StringConstants.strings[~0x7402 & 0x35f] + DyeColor.byId(l).getTranslationKey());
						break;
					}
				}

				if (!flag4)
				{
					s1 = s1 + I18n.translate(StringConstants.strings[0x377e & 0x35e]);
				}
			}

			tooltip.add(s1);
		}

		// Each flag adds one translated line when true, and this flag's line always comes before
		// the next flag's.
		if (nbtTagCompound.getBoolean(StringTable.strings[0xbed & 0x470d]))
		{
			tooltip.add(I18n.translate(StringConstants.strings[0xb64 & ~0x4c87]));
		}

		if (nbtTagCompound.getBoolean(StringTable.strings[0x308 & 0x2b08]))
		{
			tooltip.add(I18n.translate(StringConstants.strings[0x23e1 & ~0x749e]));
		}
	}

	@Override
	public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced)
	{
		if (stack.hasTag())
		{
			CompoundTag nbttagcompound = stack.getTag().getCompound(StringConstants.strings[0x26f & 0x2f0f]);

			if (nbttagcompound != null)
			{
				// Lines come only from a stack whose tag holds the sub-compound; an untagged star
				// shows none.
				addExplosionInfo(nbttagcompound, tooltip);
			}
		}
	}
}
