package unnamed;

/**
 * Moves the entity toward the nearest door of a nearby village.
 */
public class MoveToVillageGoal extends Goal
{
	private int lastDoorX;
	private int lastDoorY;
	private final AbstractTargetingEntity entity;
	private VillageDoorInfo doorPath;
	
	public MoveToVillageGoal(AbstractTargetingEntity entity)
	{
		this.lastDoorX = -1;
		this.lastDoorY = -1;
		this.entity = entity;
		this.setFlags(1);
	}
	
	/**
	+ * Returns whether execution should continue
	+*/
	@Override
	public boolean canContinueToUse()
	{
		return !this.entity.getNavigator().isDone();
	}
	
	/**
	+ * Returns whether the goal should begin execution.
	+*/
	@Override
	public boolean canUse()
	{
		Vec3i pos = new Vec3i(entity);

		// Runs at night, or by day in rain where the mob sees no sky. It never runs in
		// skyless worlds.
		if (entity.world.isDaytime() && (!entity.world.isRaining() || entity.world.canSeeSky(pos)) || entity.world.provider.isSkyless())
		{
			return false;
		}
		else if (this.entity.getRandom().nextInt(50) != 0)
		{
			return false;
		}
		else if (this.lastDoorX != -1 && entity.getDistanceSq(this.lastDoorX, this.entity.posY, this.lastDoorY) < 4.0D)
		{
			return false;
		}
		else
		{
			// Searches for a village within 14 blocks.
			Village village = entity.world.getVillageCollection().getNearestVillage(pos, 14);

			if (village == null)
			{
				return false;
			}
			else
			{
				this.doorPath = village.findBestDoor(pos);
				return this.doorPath != null;
			}
		}
	}
	
	/**
	+ * Execute a one shot task or start executing a continuous task
	+*/
	@Override
	public void start()
	{
		this.lastDoorX = -1;
		BlockPos blockpos = this.doorPath.getInsideCenter();
		int i = blockpos.getX();
		int j = blockpos.getY();
		int k = blockpos.getZ();

		// Beyond 16 blocks (256), it heads to a RandomPos.findPosAway point relative to the door
		// instead. Range is 14 horizontal and 3 vertical. Nothing moves if none is found.
		if (entity.getDistanceSqToPos(blockpos) > 256)
		{
			Vec3 vec3d = RandomPos.findPosAway(this.entity, 14, 3, new Vec3((double)i + 0.5D, (double)j, (double)k + 0.5D));

			if (vec3d != null)
			{
				this.entity.getNavigator().moveTo(vec3d.xCoord, vec3d.yCoord, vec3d.zCoord, 1.0D);
			}
		}
		else
		{
			this.entity.getNavigator().moveTo((double)i + 0.5D, (double)j, (double)k + 0.5D, 1.0D);
		}
	}
	
	/**
	+ * Resets the task
	+*/
	@Override
	public void stop()
	{
		// Stores the door's X and Z so canUse skips this door while nearby.
		this.lastDoorX = this.doorPath.getInsideCenter().getX();
		this.lastDoorY = this.doorPath.getInsideCenter().getZ();
		this.doorPath = null;
	}
}
