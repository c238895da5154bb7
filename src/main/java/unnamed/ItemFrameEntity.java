/*
 * Small hanging entity anchored inside a fence block that holds leashes. create spawns one at a
 * block, find returns the one whose hangingPos equals a given block, and interact moves a player's
 * leashed mobs onto it or removes it. It saves nothing, drops nothing and ignores setFacing, so
 * facing stays null and the base bounds logic never runs; the constructor sets position and box
 * itself.
 */
package unnamed;

public class ItemFrameEntity extends AbstractHangingEntity
{

	public ItemFrameEntity(World world)
	{
		super(world);
	}

	public static ItemFrameEntity create(World world, Vec3i vec3i)
	{
		ItemFrameEntity entityitemframe = new ItemFrameEntity(world, vec3i);
		entityitemframe.forceSpawn = true;
		world.spawnEntityInWorld(entityitemframe);
		return entityitemframe;
	}

	public static ItemFrameEntity find(World world, Vec3i pos)
	{
		int i = pos.getX();
		int j = pos.getY();
		int k = pos.getZ();
		// Searches one block around the given block, then requires an exact hangingPos match;
		// returns null if none is found.
		for(ItemFrameEntity e : world.getEntitiesOfClass(ItemFrameEntity.class, new AxisAlignedBox((double)i - 1.0D, (double)j - 1.0D, (double)k - 1.0D, (double)i + 1.0D, (double)j + 1.0D, (double)k + 1.0D)))
			if(e.getHangingPos().equals(pos))
				return e;

		return null;
	}

	public boolean writeToNBTOptional(CompoundTag compoundTag)
	{
		return false;
	}

	protected void initDataTracker()
	{
		super.initDataTracker();
	}


	public int getHeightPixels()
	{
		return 9;
	}

	public int getWidthPixels()
	{
		return 9;
	}

	public float getEyeHeight()
	{
		return -0.0625F;
	}

	public boolean canStayHere()
	{
		// Only the block at its own position must be a fence; nothing behind it is checked.
		return world.getBlockState(hangingPos).getBlock() instanceof Fence;
	}

	public boolean interact(PlayerEntity player)
	{
		ItemStack stack = player.getHeldItemMainhand();
		boolean flag = false;
		// Server only: mobs within 7 blocks on each axis that the player has leashed are moved
		// onto this entity.
		if(stack != null && stack.getItem() == Items.lead && !world.isRemote)
		{
			double d = 7D;
			for(AbstractMonster entityliving : world.getEntitiesOfClass(AbstractMonster.class, new AxisAlignedBox(posX - d, posY - d, posZ - d, posX + d, posY + d, posZ + d)))
				if(entityliving.isLeashed() && entityliving.getLeashHolder() == player)
				{
					entityliving.setLeashHolder(this, true);
					flag = true;
				}

		}
		// With nothing moved, a click removes it; in creative mode, nearby mobs leashed to it are
		// released.
		if(!world.isRemote && !flag)
		{
			setDead();
			if(player.abilities.isCreativeMode)
			{
				double d1 = 7D;
				for(AbstractMonster entityliving1 : world.getEntitiesOfClass(AbstractMonster.class, new AxisAlignedBox(posX - d1, posY - d1, posZ - d1, posX + d1, posY + d1, posZ + d1)))
					if(entityliving1.isLeashed() && entityliving1.getLeashHolder() == this)
						entityliving1.clearLeash(true, false);

			}
		}
		return true;
	}

	public void readEntityFromNBT(CompoundTag compoundTag)
	{
	}

	public void dropItems(Entity entity)
	{
	}

	public boolean isInRangeToRenderDist(double d)
	{
		return d < 1024D;
	}

	public void writeEntityToNBT(CompoundTag compoundTag)
	{
	}

	public void setFacing(Direction2 direction)
	{
	}

	public ItemFrameEntity(World world, Vec3i pos)
	{
		super(world, pos);
		// Centred in the block; the box is 0.375 wide and spans from 0.375 to 0.875 above the
		// block's base.
		setPosition((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D);
		setBoundingBox(new AxisAlignedBox(posX - 0.1875D, (posY - 0.25D) + 0.125D, posZ - 0.1875D, posX + 0.1875D, posY + 0.25D + 0.125D, posZ + 0.1875D));
	}
}
