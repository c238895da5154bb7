package unnamed;

public class EnderEyeItem extends Item
{
	public EnderEyeItem()
	{
		setCreativeTab(ItemType.MISC);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
	{
		// Aimed at a portal frame, nothing is thrown and the stack is returned unchanged.
		HitResult mop = rayTrace(world, player, false);

		if (mop != null && mop.type == RayResultType.BLOCK)
		{
			Block block = world.getBlockStateAt(mop.getBlockPos()).getBlock();

			if (block == ObjectRegistry.END_PORTAL_FRAME)
			{
				return stack;
			}
		}

		if (!world.isRemote)
		{
			// Only if a structure is found is the entity spawned, the sound played and one item
			// taken.
			Vec3i blockpos = world.findNearestStructure(Strings2.strings[0x23b & 0x63b], new Vec3i(player));

			if (blockpos != null)
			{
				HomingEntity entitywitherskull = new HomingEntity(world, player.posX, player.posY, player.posZ);
				entitywitherskull.setTargetPosition(blockpos);
				world.spawnEntity(entitywitherskull);
				world.playSound((Entity) player, Strings2.strings[~0x780b & 0x1dc], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
				world.playEvent(null, 1002, new Vec3i(player), 0);

				if (!player.abilities.isCreativeMode)
				{
					--stack.count;
				}

				player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
			}
		}

		return stack;
	}

	@Override
	public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ)
	{
		BlockState iblockstate = world.getBlockStateAt(pos);

		// Only an unpowered frame accepts the item. The client returns true without changing
		// anything.
		if (player.canPlayerEditBlock(pos.offsetOne(side), side, stack) && iblockstate.getBlock() == ObjectRegistry.END_PORTAL_FRAME && !iblockstate.get(PoweredPlate.powered).booleanValue())
		{
			if (world.isRemote)
			{
				return true;
			}
			else
			{
				world.setBlockState(pos, iblockstate.withProperty(PoweredPlate.powered, Boolean.valueOf(true)), 2);
				world.notifyNeighbors(pos, ObjectRegistry.END_PORTAL_FRAME);
				// One item is taken even for players with instant build.
				--stack.count;

				for (int i = 0; i < 16; ++i)
				{
					// X and Z fall between 5/16 and 11/16 of the block. Y sits at 13/16 (0.8125).
					double particleX = (double)((float)pos.getX() + (5.0F + random.nextFloat() * 6.0F) / 16.0F);
					double particleY = (double)((float)pos.getY() + 0.8125F);
					double particleZ = (double)((float)pos.getZ() + (5.0F + random.nextFloat() * 6.0F) / 16.0F);
					double speedX = 0.0D;
					double speedY = 0.0D;
					double speedZ = 0.0D;
					world.spawnParticle(ParticleType.SMOKE, particleX, particleY, particleZ, speedX, speedY, speedZ);
				}

				Direction2 enumfacing = iblockstate.get(PoweredPlate.facing);
				int firstFrame = 0;
				int lastFrame = 0;
				boolean foundFrame = false;
				boolean complete = true;
				// The frame's facing points across the portal, and enumfacing1 runs along the row.
				Direction2 enumfacing1 = enumfacing.rotateY();

				// Scans 2 blocks each way along the row. firstFrame is the first frame found and lastFrame the
				// last. Any unpowered frame in the row aborts.
				for (int offset = -2; offset <= 2; ++offset)
				{
					Vec3i blockpos1 = pos.offsetBy(enumfacing1, offset);
					BlockState iblockstate1 = world.getBlockStateAt(blockpos1);

					if (iblockstate1.getBlock() == ObjectRegistry.END_PORTAL_FRAME)
					{
						if (!iblockstate1.get(PoweredPlate.powered).booleanValue())
						{
							complete = false;
							break;
						}

						lastFrame = offset;

						if (!foundFrame)
						{
							firstFrame = offset;
							foundFrame = true;
						}
					}
				}

				// The row must span exactly three frames, e.g. firstFrame = -1, lastFrame = 1.
				if (complete && lastFrame == firstFrame + 2)
				{
					// The opposite row lies 4 blocks ahead, across a 3-block interior.
					Vec3i blockpos2 = pos.offsetBy(enumfacing, 4);

					for (int offset = firstFrame; offset <= lastFrame; ++offset)
					{
						Vec3i blockpos5 = blockpos2.offsetBy(enumfacing1, offset);
						BlockState iblockstate2 = world.getBlockStateAt(blockpos5);

						if (iblockstate2.getBlock() != ObjectRegistry.END_PORTAL_FRAME || !iblockstate2.get(PoweredPlate.powered).booleanValue())
						{
							complete = false;
							break;
						}
					}

					// Steps by 4, so only the flanking columns firstFrame-1 and lastFrame+1 are visited. Each is
					// checked at depths 1 to 3.
					for (int column = firstFrame - 1; column <= lastFrame + 1; column += 4)
					{
						Vec3i blockpos3 = pos.offsetBy(enumfacing1, column);

						for (int depth = 1; depth <= 3; ++depth)
						{
							Vec3i blockpos4 = blockpos3.offsetBy(enumfacing, depth);
							BlockState iblockstate3 = world.getBlockStateAt(blockpos4);

							if (iblockstate3.getBlock() != ObjectRegistry.END_PORTAL_FRAME || !iblockstate3.get(PoweredPlate.powered).booleanValue())
							{
								complete = false;
								break;
							}
						}
					}

					if (complete)
					{
						// Fills the 3x3 interior at depths 1 to 3 with portal blocks.
						for (int offset = firstFrame; offset <= lastFrame; ++offset)
						{
							Vec3i blockpos6 = pos.offsetBy(enumfacing1, offset);

							for (int depth = 1; depth <= 3; ++depth)
							{
								Vec3i blockpos7 = blockpos6.offsetBy(enumfacing, depth);
								world.setBlockState(blockpos7, ObjectRegistry.END_PORTAL.getDefaultState(), 2);
							}
						}
					}
				}

				return true;
			}
		}
		else
		{
			return false;
		}
	}
}
