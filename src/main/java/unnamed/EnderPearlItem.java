package unnamed;

public class EnderPearlItem extends Item
{
	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// With instant build nothing is thrown at all; the stack returns unchanged.
		if (player.abilities.isCreativeMode)
		{
			return stack;
		}
		else
		{
			--stack.count;
			// Count, sound and stat happen on both sides. Only the server spawns the entity.
			world.playSound((Entity) player, Strings2.strings[0x31d4 & 0x49f7], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

			if (!world.isRemote)
			{
				world.spawnEntity(new ThrownEffectProjectile(world, player));
			}

			player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
			return stack;
		}
	}

	public EnderPearlItem()
	{
        maxStackSize = 16;
		setCreativeTab(ItemType.MISC);
	}
}
