/*
 * A fishing rod with 64 uses, one per stack, that toggles on each use. When player.pendingEffects
 * is set it reels that in and takes the returned amount as damage; otherwise it plays a sound,
 * casts a FishingHook2 on the server and counts a stat.
 */
package unnamed;

public class FishingRodItem extends Item
{
	@Override
	public boolean isSpecialItem()
	{
		return true;
	}

	public FishingRodItem()
	{
		// 64 uses of durability. Stacks hold one.
		setMaxDamage(64);
        setMaxStackSize(1);
		setCreativeTab(ItemType.TOOLS);
	}

	@Override
	public boolean isNoRepair()
	{
		return true;
	}

	@Override
	public boolean isSingleAndDamageable(ItemStack stack)
	{
		return super.isSingleAndDamageable(stack);
	}

	@Override
	public int getItemEnchantability()
	{
		return 1;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// With a pending effect, using it reels in and damages by the returned amount. Otherwise
		// it casts a new hook, spawned only on the server, and counts the stat.
		if (player.pendingEffects != null)
		{
			int i = player.pendingEffects.reelIn();
			stack.damageItem(i, player);
			player.swingArm();
		}
		else
		{
			// Pitch is 0.4 divided by a value from 0.8 to 1.2, so it lies between about 0.33 and
			// 0.5; a random 0.5 gives 0.4 / 1.0 = 0.4.
			world.playSound((Entity) player, Strings2.strings[0x1d4 & ~0x7a2a], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

			if (!world.isRemote)
			{
				world.spawnEntity(new FishingHook2(world, player));
			}

			player.swingArm();
			player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
		}

		return stack;
	}
}
