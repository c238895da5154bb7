/*
 * Sends the mob along a path to the nearest village door it has not recently reached; when
 * avoidVisited is set, it runs only outside daytime. canUse trims the visit history, picks a door
 * with pickTarget and builds a path with door entering turned off, falling back to a position from
 * RandomPos if no path exists. start hands that path to the navigator, and stop records the door
 * as visited when the path finished or the mob got within 4 blocks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the entity through a village toward the nearest door it has not visited recently.
 */
public class MoveToSpotGoal extends Goal
{
	private Path2 path;
	private VillageDoorInfo target;
	private final List<VillageDoorInfo> visited = Lists.newArrayList();
	private final boolean avoidVisited;
	private final AbstractTargetingEntity entity;
	private final double speed;
	
	public MoveToSpotGoal(AbstractTargetingEntity entity, double speed, boolean avoidVisited)
	{
		this.entity = entity;
		this.speed = speed;
		this.avoidVisited = avoidVisited;
		this.setFlags(1);
		
		if (!(entity.getNavigator() instanceof GroundPathNavigator))
		{
			throw new IllegalArgumentException(Captions.strings[0x41f0&0x3cd]);
		}
	}
	
	/**
	+ * Returns whether the goal should begin execution.
	+*/
	@Override
	public boolean canUse()
	{
		// At most one entry is removed per call: stop can push the list to 16, and the next canUse
		// cuts it back to 15.
		this.trimVisited();
		
		if (this.avoidVisited && this.entity.world.isDaytime())
		{
			return false;
		}
		else
		{
			Village village = this.entity.world.getVillageCollection().getNearestVillage(new Vec3i(this.entity), 0);
			
			if (village == null)
			{
				return false;
			}
			else
			{
				this.target = this.pickTarget(village);

				if (this.target == null)
				{
					return false;
				}
				else
				{
					GroundPathNavigator pathnavigateground = (GroundPathNavigator)this.entity.getNavigator();
					// The navigator's door-entering setting is saved and restored around each path
					// build, so only these paths avoid going through doors.
					boolean flag = pathnavigateground.canEnterDoors();
					pathnavigateground.setCanEnterDoors(false);
					this.path = pathnavigateground.createPath(this.target.getDoorPosition());
					pathnavigateground.setCanEnterDoors(flag);

					if (this.path != null)
					{
						return true;
					}
					else
					{
						// The fallback position is computed by RandomPos relative to the door's
						// position, and both path attempts leave the goal unusable if they fail.
						Vec3 vec3d = RandomPos.findPosAway(this.entity, 10, 7, new Vec3((double)this.target.getDoorPosition().getX(), (double)this.target.getDoorPosition().getY(), (double)this.target.getDoorPosition().getZ()));

						if (vec3d == null)
						{
							return false;
						}
						else
						{
							pathnavigateground.setCanEnterDoors(false);
							this.path = this.entity.getNavigator().createPath(vec3d.xCoord, vec3d.yCoord, vec3d.zCoord);
							pathnavigateground.setCanEnterDoors(flag);
							return this.path != null;
						}
					}
				}
			}
		}
	}
	
	/**
	+ * Returns whether execution should continue
	+*/
	@Override
	public boolean canContinueToUse()
	{
		if (this.entity.getNavigator().isDone())
		{
			return false;
		}
		else
		{
			// The walk stops within width plus 4 blocks of the door; for example, a width of 0.6
			// gives 4.6, which is compared squared as 21.16.
			float stopDistance = this.entity.width + 4.0F;
			return this.entity.getDistanceSqToPos(this.target.getDoorPosition()) > (double)(stopDistance * stopDistance);
		}
	}
	
	/**
	+ * Execute a one shot task or start executing a continuous task
	+*/
	@Override
	public void start()
	{
		this.entity.getNavigator().setPath(this.path, this.speed);
	}
	
	/**
	+ * Resets the task
	+*/
	@Override
	public void stop()
	{
		// 16.0 is 4 squared; a door left farther away without finishing the path is not recorded
		// and stays eligible.
		if (this.entity.getNavigator().isDone() || this.entity.getDistanceSqToPos(this.target.getDoorPosition()) < 16.0D)
		{
			this.visited.add(this.target);
		}
	}
	
	private boolean isVisited(VillageDoorInfo villagedoorinfo)
	{
		Iterator iterator = this.visited.iterator();
		VillageDoorInfo villagedoorinfo1;

		// Doors are matched by position, not identity, so a different VillageDoorInfo for the same
		// door still counts as visited.
		do
		{
			if (!iterator.hasNext())
			{
				return false;
			}

			villagedoorinfo1 = (VillageDoorInfo)iterator.next();
		}
		while (!villagedoorinfo.getDoorPosition().equals(villagedoorinfo1.getDoorPosition()));

		return true;
	}
	
	private VillageDoorInfo pickTarget(Village village)
	{
		VillageDoorInfo villagedoorinfo = null;
		int i = Integer.MAX_VALUE;
		Iterator iterator = village.getDoors().iterator();
		
		while (iterator.hasNext())
		{
			VillageDoorInfo villagedoorinfo1 = (VillageDoorInfo)iterator.next();
			int j = villagedoorinfo1.distanceSquaredTo(MathHelper.floor(this.entity.posX), MathHelper.floor(this.entity.posY), MathHelper.floor(this.entity.posZ));
			
			// Among unvisited doors, the one with the smallest squared distance from the mob's
			// floored block position is kept, and ties keep the first.
			if (j < i && !this.isVisited(villagedoorinfo1))
			{
				villagedoorinfo = villagedoorinfo1;
				i = j;
			}
		}
		
		return villagedoorinfo;
	}
	
	private void trimVisited()
	{
		if (this.visited.size() > 15)
		{
			this.visited.remove(0);
		}
	}
}
