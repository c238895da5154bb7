package unnamed;

public class EmptyMapItem extends ItemBase
{
	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// The new map's damage is a fresh unique id. The data key is a prefix plus that id, which
		// keeps the item and its data paired.
		ItemStack map = new ItemStack(Items.filledMap, 1, world.getUniqueDataId(Strings2.strings[0x12e6 & ~0x353d]))
		;
		String s = StringTable2.strings[0x3ff & 0x53ff] + map.getDamage();
		MapData mapdata = new MapData(s);
		world.setData(s, mapdata);
		mapdata.scale = 0;
		mapdata.setCenter(player.posX, player.posZ, mapdata.scale);
		mapdata.dimension = (byte) world.dimension.getId()
		;
		mapdata.finish();
		--stack.count;

		// When the last item is used, the map replaces the held stack. Otherwise it goes to the
		// inventory, or is dropped if that is full.
		if (stack.count <= 0)
		{
			return map;
		}
		else
		{
			if (!player.inventory.insertItem(map.copy()))
			{
				player.dropItemStack(map, false);
			}

			player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
			return stack;
		}
	}

	protected EmptyMapItem()
	{
		this.setCreativeTab(ItemType.MISC);
	}
}
