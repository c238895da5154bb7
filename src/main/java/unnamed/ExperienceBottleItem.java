/*
 * An item that, once used, takes one from the stack unless the player is creative, plays a sound,
 * has only the server throw an experience bottle entity, and counts a use statistic.
 */
package unnamed;

public class ExperienceBottleItem extends Item
{
	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// The count drops on both sides. Only the server spawns the entity, so it exists once.
		if (!player.abilities.isCreativeMode)
		{
			--stack.count;
		}

		// With nextFloat in [0, 1) the pitch lies between 0.4 / 1.2, about 0.33, and 0.4 / 0.8 =
		// 0.5.
		world.playSound((Entity) player, Strings2.strings[0x41dc & ~0x7c2b], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

		if (!world.isRemote)
		{
			world.spawnEntity(new ThrownXpBottle(world, player));
		}

		player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
		return stack;
	}

	@Override
	public boolean isSingleStack(ItemStack itemstack)
	{
		return true;
	}

	public ExperienceBottleItem()
	{
		this.setCreativeTab(ItemType.MISC);
	}
}
