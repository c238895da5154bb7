package unnamed;

public class EggItem extends Item
{
	public EggItem()
	{
        maxStackSize = 16;
		setCreativeTab(ItemType.MATERIALS);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// The count drops on both sides. Only the server spawns the entity.
		if (!player.abilities.isCreativeMode)
		{
			--stack.count;
		}

		// Pitch is 0.4 divided by a value in [0.8, 1.2), so it falls in (0.33, 0.5].
		world.playSound((Entity) player, Strings2.strings[~0x5e2a & 0x41f6], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

		if (!world.isRemote)
		{
			world.spawnEntity(new Snowball(world, player));
		}

		player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
		return stack;
	}
}
