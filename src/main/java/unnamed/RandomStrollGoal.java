/*
 * When isInTrackRange is false, the mob picks a spot through RandomPos.findPosAway relative to
 * getTargetPos and walks there at the given speed until the navigator is done.
 */
package unnamed;

public class RandomStrollGoal extends Goal
{
	private final AbstractTargetingEntity entity;
	private final double speed;
	private double targetX;
	private double targetY;
	private double targetZ;
	
	public RandomStrollGoal(AbstractTargetingEntity entity, double speed)
	{
		this.entity = entity;
		this.speed = speed;
		this.setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (entity.isInTrackRange())
		{
			return false;
		}
		else
		{
			Vec3i pos = entity.getTargetPos();
			Vec3 target = RandomPos.findPosAway(entity, 16, 7, new Vec3(pos.getX(), pos.getY(), pos.getZ()));

			if (target == null)
			{
				return false;
			}
			else
			{
				// The spot is stored in fields because start runs later and has no other way to
				// receive it.
				this.targetX = target.xCoord;
				this.targetY = target.yCoord;
				this.targetZ = target.zCoord;
				return true;
			}
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return !this.entity.getNavigator().isDone();
	}
	
	@Override
	public void start()
	{
		this.entity.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
	}
}
