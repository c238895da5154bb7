/*
 * Defines a one-item book whose tag holds its pages as a string list, along with other strings and
 * a generation int. When use finishes and the world is not remote, the pages are resolved once. A
 * boolean flag in the tag is set first so later uses skip the work. Each page's JSON is parsed and
 * passed through NodeCopier with the player, and a page that fails is kept as literal text. A
 * networked player whose active stack is this one is then sent a slot update. The tooltip and
 * display name read strings from the tag, and the name falls back to the default when its string
 * is empty.
 */
package unnamed;

import java.util.List;

public class WrittenBookItem extends Item
{
	public WrittenBookItem()
	{
		setMaxStackSize(1);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// Pages are resolved only when isRemote is false; onUseItem and the stat run on both
		// sides.
		if (!world.isRemote)
		{
			resolveBookPages(stack, player);
		}

		player.onUseItem(stack);
		player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
		return stack;
	}

	@Override
	public boolean isSingleStack(ItemStack itemstack)
	{
		return true;
	}

	private void resolveBookPages(ItemStack stack, PlayerEntity player)
	{
		if (stack != null && stack.getTag() != null)
		{
			CompoundTag nbttagcompound = stack.getTag();

			if (!nbttagcompound.getBoolean(GameStringTable.strings[0x269 & ~0x4d86]))
			{
				// The flag is set before validation, so an invalid book is marked too and never
				// checked again.
				nbttagcompound.putBoolean(GameStringTable.strings[0x1669 & ~0x7512], true);

				if (isValidBook(nbttagcompound))
				{
					ListTag nbttaglist = nbttagcompound.getList(GameStringTable.strings[0x326a & 0x4afb], 8);

					for (int i = 0; i < nbttaglist.size(); ++i)
					{
						String s = nbttaglist.getString(i);

						TextComponent itextcomponent = null;

						try
						{
							itextcomponent = NodeCopier.copyTree(player, NodeJsonAdapter.fromJson(s), player);
						}
						catch (Exception e)
						{
							// Any failure in parsing or copying keeps the raw string as plain
							// text, so one bad page does not stop the others.
							itextcomponent = new LeafNode(s);
						}

						nbttaglist.set(i, new StringTag(NodeJsonAdapter.toJson(itextcomponent)));
					}

					// Writes the converted list back into the tag under its key.
					nbttagcompound.put(GameStringTable.strings[0x26a & 0x766a], nbttaglist);

					// A SetSlot packet is sent only when this stack is the player's active item.
					if (player instanceof NetworkPlayer && player.getActiveItemStack() == stack)
					{
						NetworkPlayer entityplayermp = (NetworkPlayer)player;
						InventorySlot slot = entityplayermp.currentState.getSlot(entityplayermp.inventory, entityplayermp.inventory.selectedSlot);
						entityplayermp.connection.sendPacket(new SetSlot(0, slot.extraCount, stack));
					}
				}
			}
		}
	}

	@Override
	public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced)
	{
		if (stack.hasTag())
		{
			CompoundTag nbttagcompound = stack.getTag();
			String s = nbttagcompound.getString(GameStringTable.strings[~0x7d90 & 0xff6]);

			if (!TextUtils.isEmpty(s))
			{
				tooltip.add(ChatColor.GRAY + I18n.format(GameStringTable.strings[0x4b67 & 0x22f7], s));
			}


			// This line is always added when a tag exists, built from a key plus the generation
			// int.
			tooltip.add(ChatColor.GRAY + I18n.translate(GameStringTable.strings[0x426c & ~0x4585] + nbttagcompound.getInt(Strings2.strings[0x21c & ~0x7d2b])));
		}
	}

	public static boolean isValidBook(CompoundTag itemNbt)
	{
		if (!WritableBookItem.validBookTagContents(itemNbt))
		{
			return false;
		}
		else if (!itemNbt.hasType(GameStringTable.strings[~0x1d12 & 0x1665], 8))
		{
			return false;
		}
		else
		{
			String s = itemNbt.getString(GameStringTable.strings[~0x248a & 0x226f]);
			// The string must be present and no longer than 32 characters, so 33 fails; a second
			// string entry must also exist.
			return s == null ? false : s.length() > 32 ? false : itemNbt.hasType(GameStringTable.strings[~0x4498 & 0x266], 8);
		}
	}

	public static int getGeneration(ItemStack stack)
	{
		// Reads the generation int directly, so the stack passed in must have a tag.
		return stack.getTag().getInt(Strings2.strings[0x635 & 0x21c]);
	}

	@Override
	public String getFullDisplayName(ItemStack stack)
	{
		// A missing or empty string falls back to the item's default name.
		if (stack.hasTag())
		{
			CompoundTag nbttagcompound = stack.getTag();
			String s = nbttagcompound.getString(GameStringTable.strings[0x1a65 & ~0x3902]);

			if (!TextUtils.isEmpty(s))
			{
				return s;
			}
		}

		return super.getFullDisplayName(stack);
	}
}
