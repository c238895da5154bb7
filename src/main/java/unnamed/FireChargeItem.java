/*
 * Lets a fire charge light the block space next to the clicked face. The server checks edit
 * permission on that space, places fire with a sound only if the space is air, and spends one
 * charge outside creative mode.
 */
package unnamed;

public class FireChargeItem extends Item
{
	@Override
	public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos vec3i, Direction2 facing, float hitX, float hitY, float hitZ)
	{
		// The client returns true without checks. All placing and consuming is done on the server.
		if (world.isRemote)
		{
			return true;
		}
		else
		{
			// The adjacent block on the clicked face is the target.
			vec3i = vec3i.offsetOne(facing);

			if (!player.canPlayerEditBlock(vec3i, facing, stack))
			{
				// A refused edit returns false and leaves the stack untouched.
				return false;
			}
			else
			{
				// Fire is placed only into air, but an item is still taken and true returned
				// otherwise.
				if (world.getBlockStateAt(vec3i).getBlock().getMaterial() == Material2.AIR)
				{
					// The pitch is 1 plus the difference of two floats in [0, 1) times 0.2, so it
					// falls strictly between 0.8 and 1.2.
					world.playSound((double)vec3i.getX() + 0.5D, (double)vec3i.getY() + 0.5D, (double)vec3i.getZ() + 0.5D, StringTable.strings[0x1f82 & ~0x5c95], 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
					world.placeBlock(vec3i, ObjectRegistry.FIRE.getDefaultState());
				}

				if (!player.abilities.isCreativeMode)
				{
					--stack.count;
				}

				return true;
			}
		}
	}

	public FireChargeItem()
	{
		setCreativeTab(ItemType.MISC);
	}
}
