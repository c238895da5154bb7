/*
 * A dye item with sixteen subtypes chosen by damage. Bone meal grows a growable block, the brown
 * dye puts cocoa on the side of a jungle log, and any dye recolours an unsheared sheep it hits.
 * applyBonemeal is also called from the dispenser: the server alone grows the block and takes an
 * item, but both sides report success. spawnBonemealParticles draws the growth effect.
 */
package unnamed;

import java.util.List;

public class DyeItem extends Item
{
	/**
	 * Indexed by dye damage value 0 to 15. The firework charge tooltip maps a matching entry's
	 * index through DyeColor.byId, so the order must follow the dye ids.
	 */
	public static final int[] dyeColors = {1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603, 4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320};

	@Override
	public void getSubItems(Item item, ItemType tab, List<ItemStack> list)
	{
		// One sub-item per damage value 0 to 15, one for each entry of dyeColors.
		for (int i = 0; i < 16; ++i)
		{
			list.add(new ItemStack(item, 1, i));
		}
	}

	@Override
	public String getRawName(ItemStack stack)
	{
		int i = stack.getDamage();
		// The name joins the item's translation key, an entry of Strings2.strings and the colour's
		// key, with the colour chosen by dye damage through DyeColor.byId.
		return super.getTranslationKey() + Strings2.strings[0x4079 & 0x1f1] + DyeColor.byId(i).getTranslationKey();
	}

	@Override
	public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos vec3i, Direction2 facing, float hitX, float hitY, float hitZ)
	{
		// Permission is checked on the block next to the clicked face, where cocoa would go.
		if (!player.canPlayerEditBlock(vec3i.offsetOne(facing), facing, stack))
		{
			return false;
		}
		else
		{
			// byId reads dye damage, so damage 15 is WHITE and damage 3 is BROWN (ordinal 12).
			DyeColor enumdyecolor = DyeColor.byId(stack.getDamage());

			if (enumdyecolor == DyeColor.WHITE)
			{
				// applyBonemeal reports success on both sides, but only the server plays the
				// event.
				if (applyBonemeal(stack, world, vec3i))
				{
					if (!world.isRemote)
					{
						world.playEvent(2005, vec3i, 0);
					}

					return true;
				}
			}
			else if (enumdyecolor == DyeColor.BROWN)
			{
				BlockState iblockstate = world.getBlockStateAt(vec3i);

				Block block = iblockstate.getBlock();

				// Only a LOG whose variant property is JUNGLE takes cocoa; any other block falls
				// through to return false.
				if (block == ObjectRegistry.LOG && iblockstate.get(BlockFlowerPot.variant) == WoodType.JUNGLE)
				{
					// Cocoa attaches only to the side faces of a jungle log. Top and bottom return
					// false.
					if (facing == Direction2.UP)
					{
						return false;
					}
					else if (facing == Direction2.DOWN)
					{
						return false;
					}
					else
					{
						vec3i = vec3i.offsetOne(facing);

						if (world.isAirBlock(vec3i))
						{
							// Cocoa goes into the air cell beside the clicked face with flag 2,
							// using the state from getStateForPlacement for that facing.
							world.setBlockState(vec3i, ObjectRegistry.COCOA.getStateForPlacement(world, vec3i, facing, hitX, hitY, hitZ, 0, player), 2);

							if (!player.abilities.isCreativeMode)
							{
								// Creative players keep the dye.
								--stack.count;
							}
						}

						// Returns true even when the cell is occupied; then nothing is placed or
						// consumed.
						return true;
					}
				}
			}

			return false;
		}
	}

	public static void spawnBonemealParticles(World world, Vec3i pos, int count)
	{
		// A count of 0 means the default of 15 particles.
		if (count == 0)
		{
			count = 15;
		}

		Block block = world.getBlockStateAt(pos).getBlock();

		// An air cell gets no particles at all.
		if (block.getMaterial() != Material2.AIR)
		{
			block.onBlockWillBreak((WorldView) world, pos);
			for (int j = 0; j < count; ++j)
			{
				// Each particle's motion is Gaussian with standard deviation 0.02 on each axis.
				double d0 = random.nextGaussian() * 0.02D;
				double d1 = random.nextGaussian() * 0.02D;
				double d2 = random.nextGaussian() * 0.02D;
				// The Y offset is scaled by the block's max Y, so particles stay within its
				// height.
				world.spawnParticle(ParticleType.HAPPY_VILLAGER, (double)((float)pos.getX() + random.nextFloat()), (double)pos.getY() + (double)random.nextFloat() * block.getMaxY(), (double)((float)pos.getZ() + random.nextFloat()), d0, d1, d2);
			}
		}
	}

	@Override
	public boolean hitEntity(ItemStack stack, PlayerEntity player, LivingEntity entity)
	{
		if (entity instanceof Sheep)
		{
			Sheep sheep = (Sheep)entity;
			DyeColor enumdyecolor = DyeColor.byId(stack.getDamage());
			
            // Sheared sheep and sheep already this color cost no dye, yet the hit still returns
            // true.
            if (!sheep.isSheared() && sheep.getColor() != enumdyecolor)
            {
                sheep.setColor(enumdyecolor);
                // One dye is used per recolour.
                --stack.count;
            }

			return true;
		}
		else
		{
			return false;
		}
	}

	public DyeItem()
	{
		setHasSubtypes(true);
		// With max damage 0 and subtypes on, damage holds the colour and never counts as wear.
		setMaxDamage(0);
		setCreativeTab(ItemType.MATERIALS);
	}

	/** The item's own use passes the clicked block position. */
	public static boolean applyBonemeal(ItemStack stack, World world, BlockPos pos)
	{
		return applyBonemeal(stack, world, new Vec3i(pos));
	}

	public static boolean applyBonemeal(ItemStack stack, World world, Vec3i pos)
	{
		BlockState iblockstate = world.getBlockStateAt(pos);

		if (iblockstate.getBlock() instanceof Growable)
		{
			Growable ibonemealable = (Growable)iblockstate.getBlock();

			// Once the block can grow, the server takes one dye even if the random canUseBonemeal
			// check fails.
			if (ibonemealable.canGrowBlock(world, pos, iblockstate, world.isRemote))
			{
				if (!world.isRemote)
				{
					if (ibonemealable.canUseBonemeal(world, world.random, pos, iblockstate))
					{
						ibonemealable.growBlock(world, world.random, pos, iblockstate);
					}

					--stack.count;
				}

				// Returns true whenever canGrowBlock passes, on the client as well, even though
				// only the server grows the block and takes an item.
				return true;
			}
		}

		// A block that is not Growable, or cannot grow now, gives false and leaves the stack
		// untouched.
		return false;
	}
}
