/*
 * When the attack target is within maxDistance, moves the owner to a spot from
 * RandomPos.findPosAway(16, 7) relative to the target's position. It runs until the path ends, the
 * target dies or the target leaves range.
 */
package unnamed;

public class MoveTowardsTarget extends Goal
{
	private LivingEntity target;
	private double targetX;
	private double targetY;
	private final float maxDistance;
	private final AbstractTargetingEntity owner;
	private final double speed;
	private double targetZ;

	@Override
	public void stop()
	{
		target = null;
	}

	@Override
	public boolean canContinueToUse()
	{
		// target is non-null here because canUse set it and only stop clears it; squared distances
		// are compared, so maxDistance 16 means 256.
		return !owner.getPathfinder().isDone() && target.isAlive() && target.getDistanceSq(owner) < maxDistance * maxDistance;
	}

	@Override
	public boolean canUse()
	{
		target = owner.getAttackTarget();
		if (target == null)
		{
			return false;
		}
		if (target.getDistanceSq(owner) > maxDistance * maxDistance)
		{
			return false;
		}
		Vec3 pos = RandomPos.findPosAway(owner, 16, 7, new Vec3(target.posX, target.posY, target.posZ));
		if (pos == null)
		{
			return false;
		}
		// The fields are filled crosswise (targetY holds x, targetZ holds y, targetX holds z), and
		// start passes them back as x, y, z.
		targetY = pos.xCoord;
		targetZ = pos.yCoord;
		targetX = pos.zCoord;
		return true;
	}

	@Override
	public void start()
	{
		owner.getPathfinder().tryMoveToXYZ(targetY, targetZ, targetX, speed);
	}

	public MoveTowardsTarget(AbstractTargetingEntity owner, double speed, float maxDistance)
	{
		this.owner = owner;
		this.speed = speed;
		this.maxDistance = maxDistance;
		setFlags(1);
	}
}
