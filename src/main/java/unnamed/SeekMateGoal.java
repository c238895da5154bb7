/*
 * A villager whose growing age is negative, on a 1-in-400 roll, looks for the nearest other such
 * villager within 6 horizontal and 3 vertical blocks that isn't restocking. It follows that
 * partner and marks itself restocking while it has one. With no partner it wanders to random
 * spots. The goal lasts 1000 ticks and stop clears both the flag and the partner.
 */
package unnamed;

import java.util.List;

public class SeekMateGoal extends Goal
{
	private int cooldown;
	private final double speed;
	private LivingEntity target;
	private final Villager villager;

	@Override
	public void start()
	{
		if (target != null)
		{
			villager.setRestocking(true);
		}
		// tick lowers this counter and canContinueToUse ends the goal when it reaches 0, 1000
		// ticks after start.
		cooldown = 1000;
	}

	public SeekMateGoal(Villager villager, double speed)
	{
		this.villager = villager;
		this.speed = speed;
		setFlags(1);
	}

	@Override
	public void tick()
	{
		--cooldown;
		if (target != null)
		{
			// It stops re-pathing once within 2 blocks (4 squared).
			if (villager.getDistanceSq(target) > 4.0)
			{
				villager.getPathfinder().tryMoveToEntity(target, speed);
			}
		}
		else if (villager.getPathfinder().isDone())
		{
			Vec3 pos = RandomPos.findRandomPos(villager, 16, 3);
			if (pos == null)
			{
				return;
			}
			villager.getPathfinder().tryMoveToXYZ(pos.xCoord, pos.yCoord, pos.zCoord, speed);
		}
	}

	@Override
	public void stop()
	{
		villager.setRestocking(false);
		target = null;
	}

	@Override
	public boolean canUse()
	{
		if (villager.getGrowingAge() >= 0)
		{
			return false;
		}
		if (villager.getRandom().nextInt(400) != 0)
		{
			return false;
		}

		List list = villager.world.getEntitiesWithinAABB(Villager.class, villager.getBoundingBox().grow(6.0, 3.0, 6.0));
		double minDistanceSq = Double.MAX_VALUE;
		for (Villager other : (List<Villager>) list)
		{
			if (other == villager || other.getRestocking() || other.getGrowingAge() >= 0)
			{
				continue;
			}
			double distSq = other.getDistanceSq(villager);
			// Using <= means a tie goes to the later villager in the list.
			if (distSq <= minDistanceSq)
			{
				minDistanceSq = distSq;
				target = other;
			}
		}
		if (target == null)
		{
			// With no partner the goal starts only if a random spot can be found now; tick
			// searches again whenever the path is done.
			return RandomPos.findRandomPos(villager, 16, 3) != null;
		}
		return true;
	}

	@Override
	public boolean canContinueToUse()
	{
		return cooldown > 0;
	}
}
