/*
 * When the entity has a revenge target or is wandering, sends it toward a random spot found with
 * arguments 5 and 4; the goal lasts until the pathfinder is done.
 */
package unnamed;

public class MoveToRandomPos extends Goal
{
	private final AbstractTargetingEntity entity;
	private double targetZ;
	private double targetY;
	private double targetX;
	protected double speed;

	@Override
	public void start()
	{
		entity.getPathfinder().tryMoveToXYZ(targetX, targetZ, targetY, speed);
	}

	@Override
	public boolean canUse()
	{
		if (entity.getRevengeTarget() == null && !entity.isWandering())
		{
			return false;
		}
		Vec3 pos = RandomPos.findRandomPos(entity, 5, 4);
		if (pos == null)
		{
			return false;
		}
		targetX = pos.xCoord;
		// targetZ takes the y coordinate and targetY the z coordinate; start passes targetX,
		// targetZ, targetY, so the pathfinder receives x, y, z in order.
		targetZ = pos.yCoord;
		targetY = pos.zCoord;
		return true;
	}

	public MoveToRandomPos(AbstractTargetingEntity entity, double speed)
	{
		this.entity = entity;
		this.speed = speed;
		setFlags(1);
	}

	@Override
	public boolean canContinueToUse()
	{
		return !entity.getPathfinder().isDone();
	}
}
