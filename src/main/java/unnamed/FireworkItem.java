/*
 * Spawns a firework rocket entity at a clicked block on the server and spends one item outside
 * creative mode. It also builds the tooltip from a nested compound in the stack tag. That tooltip
 * shows a flight line from a byte, then each stored explosion as described by
 * FireworkChargeItem.addExplosionInfo, with every line after an explosion's first carrying a
 * prefix.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FireworkItem extends Item
{
	@Override
	public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos vec3i, Direction2 facing, float hitX, float hitY, float hitZ)
	{
		if (!world.isRemote)
		{
			// Only the server spawns the entity, at the exact hit point: block position plus hit
			// offsets. The client returns false.
			world.spawnEntity(new FireworkRocketEntity(world, (double)((float)vec3i.getX() + hitX), (double)((float)vec3i.getY() + hitY), (double)((float)vec3i.getZ() + hitZ), stack));

			if (!player.abilities.isCreativeMode) {
				--stack.count;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced)
	{
		if (stack.hasTag())
		{
			CompoundTag nbttagcompound = stack.getTag();
			CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable2.strings[0x53d7 & 0x3fe]);

			if (nbttagcompound1 != null)
			{
				// The flight line appears only when hasType finds the key with type 99; otherwise
				// it is skipped.
				if (nbttagcompound1.hasType(StringTable2.strings[~0x7c20 & 0x43d7], 99))
				{
					// The byte is cast to int so it is appended as a number.
					tooltip.add(I18n.translate(StringTable2.strings[~0x425 & 0x3d8]) + Strings2.strings[0x1eb & 0x459] + (int)nbttagcompound1.getByte(StringTable2.strings[0x23d7 & 0x4fd7]));
				}

				// Type 10 asks for a list of compounds.
				ListTag nbttaglist = nbttagcompound1.getList(StringTable.strings[0x5307 & 0x36f], 10);

				// The null and size checks let a tag without explosions show only the flight line.
				if (nbttaglist != null && nbttaglist.size() > 0)
				{
					for (int i = 0; i < nbttaglist.size(); ++i)
					{
						CompoundTag nbttagcompound2 = nbttaglist.getCompound(i);
						// A fresh list per explosion keeps the prefixing of one explosion's lines
						// from touching lines already in the tooltip.
						List<String> list1 = Lists.<String>newArrayList();
						FireworkChargeItem.addExplosionInfo(nbttagcompound2, list1);

						if (list1.size() > 0)
						{
							// Within each explosion, every line after the first gets a prefix. The
							// first line is added as is.
							for (int j = 1; j < list1.size(); ++j)
							{
								list1.set(j, Strings2.strings[0x216f & 0x1eb] + list1.get(j));
							}

							tooltip.addAll(list1);
						}
					}
				}
			}
		}
	}
}
