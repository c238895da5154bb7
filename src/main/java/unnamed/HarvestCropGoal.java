/*
 * Lets a villager harvest ripe crops and replant empty farmland, using MoveToBlockGoal to search
 * for and walk to the block. harvestPhase links the steps: -1 means no task is chosen, 0 means
 * harvest and 1 means plant. isValidDestination fixes the phase from the first matching block, so
 * one run does only one kind of work, and tick resets the phase after acting. Two villager checks
 * made when the cooldown expires decide which kinds of work are allowed, and a game rule can
 * disable the goal.
 */
package unnamed;

public class HarvestCropGoal extends MoveToBlockGoal
{
	private boolean canUseHoe;
	private boolean canUseSeeds;
	private int harvestPhase;
	private final Villager entity2;
	
	public HarvestCropGoal(Villager entity2, double speed)
	{
		super(entity2, speed, 16);
		this.entity2 = entity2;
	}
	
	/**
	+ * Returns whether execution should continue
	+*/
	@Override
	public boolean canContinueToUse()
	{
		// Acting in tick sets the phase back to -1, which ends the run at the next check.
		return this.harvestPhase >= 0 && super.canContinueToUse();
	}
	
	@Override
	public boolean canUse()
	{
		// State is refreshed only when the parent is about to search; while cooldown is positive,
		// the parent's canUse just counts down.
		if (this.cooldown <= 0)
		{
			if (!this.entity2.world.getGameRules().getBoolean(Lang.strings[0x3ea&0x3fe]))
			{
				return false;
			}
			
			this.harvestPhase = -1;
			// In isValidDestination, canUseHoe gates planting on bare farmland and canUseSeeds
			// gates harvesting ripe crops.
			this.canUseHoe = this.entity2.hasSellableItem();
			this.canUseSeeds = this.entity2.hasLackingTradeItems();
		}
		
		return super.canUse();
	}

	@Override
	protected boolean isValidDestination(World world, Vec3i pos)
	{
		if (world.getBlockState(pos).getBlock() == ObjectRegistry.FARMLAND)
		{
			// The crop checked is the block above the farmland, and tick acts on that same
			// cell.
			BlockState iblockstate = world.getBlockState(pos.up());
			Block block = iblockstate.getBlock();

			// Age 7 counts as ripe. A phase of 0 or unset lets harvesting match; once the phase is
			// 1, only planting can match.
			if (block instanceof CropBlock3 && iblockstate.getValue(CropBlock3.AGE).intValue() == 7 && this.canUseSeeds && (this.harvestPhase == 0 || this.harvestPhase < 0))
			{
				this.harvestPhase = 0;
				return true;
			}

			if (block == ObjectRegistry.AIR && this.canUseHoe && (this.harvestPhase == 1 || this.harvestPhase < 0))
			{
				this.harvestPhase = 1;
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void start()
	{
		super.start();
	}
	
	@Override
	public void stop()
	{
		super.stop();
	}
	
	@Override
	public void tick()
	{
		super.tick();
		// The villager looks at the centre of the crop cell, one block above the farmland.
		this.entity2.getLookHelper().lookAt(this.destination.getX() + 0.5D, (double)(this.destination.getY() + 1), this.destination.getZ() + 0.5D, 10.0F, (float)this.entity2.getVerticalFaceSpeed());
		
		if (this.isReached())
		{
			World world = this.entity2.world;
			Vec3i pos = this.destination.up();
			BlockState iblockstate = world.getBlockState(pos);
			Block block = iblockstate.getBlock();

			// The block is checked again because the world may have changed during the walk.
			if (this.harvestPhase == 0 && block instanceof CropBlock3 && iblockstate.getValue(CropBlock3.AGE).intValue() == 7)
			{
				world.destroyBlock(pos, true);
			}
			else if (this.harvestPhase == 1 && block == ObjectRegistry.AIR)
			{
				StackInventory inventorybasic = this.entity2.getInventory();

				// Plants from the first slot holding wheat seeds, a carrot or a potato, consumes
				// one item and empties the slot at zero; the break limits this to one planting.
				for (int i = 0; i < inventorybasic.getSizeInventory(); ++i)
				{
					ItemStack itemstack = inventorybasic.getStackInSlot(i);
					boolean flag1 = false;

					if (itemstack != null)
					{
						if (itemstack.getItem() == Items.wheatSeeds)
						{
							world.setBlockState(pos, ObjectRegistry.WHEAT.getDefaultState(), 3);
							flag1 = true;
						}
						else if (itemstack.getItem() == Items.carrot)
						{
							world.setBlockState(pos, ObjectRegistry.CARROTS.getDefaultState(), 3);
							flag1 = true;
						}
						else if (itemstack.getItem() == Items.potato)
						{
							world.setBlockState(pos, ObjectRegistry.POTATOES.getDefaultState(), 3);
							flag1 = true;
						}
					}

					if (flag1)
					{
						--itemstack.count;

						if (itemstack.count <= 0)
						{
							inventorybasic.setInventorySlotContents(i, (ItemStack)null);
						}

						break;
					}
				}
			}

			// Resetting the phase and setting a 10-tick cooldown lets the next search come soon,
			// instead of after the parent's 200 to 399 wait.
			this.harvestPhase = -1;
			this.cooldown = 10;
		}
	}
}
