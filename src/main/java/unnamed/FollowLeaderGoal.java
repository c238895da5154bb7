/*
 * Makes a mob with negative growing age follow the nearest adult of its own class. canUse
 * considers candidates in a box grown by 8, 4 and 8 blocks and accepts the nearest one only if it
 * is at least 3 blocks away. The goal continues while the follower is still young, the leader is
 * alive, and the distance stays between 3 and 16 blocks. tick repaths every 10 ticks.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class FollowLeaderGoal extends Goal
{
	AbstractFeedableMob leader;
	AbstractFeedableMob entity;
	double speed;
	private int timer;
	
	public FollowLeaderGoal(AbstractFeedableMob entity, double speed)
	{
		this.entity = entity;
		this.speed = speed;
	}
	
	@Override
	public boolean canUse()
	{
		if (this.entity.getGrowingAge() >= 0)
		{
			return false;
		}
		else
		{
			List list = this.entity.world.getEntitiesWithinAABB(this.entity.getClass(), this.entity.getBoundingBox().grow(8.0D, 4.0D, 8.0D));
			AbstractFeedableMob nearestAdult = null;
			double closestDistSq = Double.MAX_VALUE;
			Iterator iterator = list.iterator();

			while (true)
			{
				if (iterator.hasNext())
				{
					AbstractFeedableMob entity1 = (AbstractFeedableMob)iterator.next();

					// Young candidates are skipped, which also excludes the follower itself, since
					// it has a negative age.
					if (entity1.getGrowingAge() < 0)
					{
						continue;
					}

					double distSq = this.entity.getDistanceSqToEntity(entity1);

					// Because only greater distances are skipped, a later candidate at an equal
					// distance replaces the earlier one.
					if (distSq > closestDistSq)
					{
						continue;
					}

					closestDistSq = distSq;
					nearestAdult = entity1;
					continue;
				}

				if (nearestAdult == null)
				{
					return false;
				}

				if (closestDistSq < 9.0D)
				{
					return false;
				}

				this.leader = nearestAdult;
				break;
			}

			return true;
		}
	}

	@Override
	public boolean canContinueToUse()
	{
		if (this.entity.getGrowingAge() >= 0)
		{
			return false;
		}
		else if (!this.leader.isEntityAlive())
		{
			return false;
		}
		else
		{
			double distSq = this.entity.getDistanceSqToEntity(this.leader);
			// 9 and 256 are 3 and 16 squared, so the follower stops when it is close enough or too
			// far behind.
			return (distSq < 9.0D || distSq > 256.0D) ? false : true;
		}
	}
	
	@Override
	public void start()
	{
		this.timer = 0;
	}

	@Override
	public void stop()
	{
		this.leader = null;
	}
	
	@Override
	public void tick()
	{
		if (--this.timer <= 0)
		{
			this.timer = 10;
			this.entity.getNavigator().moveToEntity(this.leader, this.speed);
		}
	}
}
