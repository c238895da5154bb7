/*
 * Lets a villager with negative growing age walk up to a nearby angry ShooterCreature and calm it.
 * canUse picks the first creature with positive anger ticks within 6 blocks horizontally and 2
 * vertically, and the goal lasts while that creature stays angry. start draws a random value below
 * 320; when the creature's anger count equals it, tick starts the walk, and within 2 blocks it
 * clears the anger.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class FeedAnimalGoal extends Goal
{
	private final Villager entity;
	private ShooterCreature target;
	private int cooldownTicks;
	private boolean reachedTarget;
	
	public FeedAnimalGoal(Villager entity)
	{
		this.entity = entity;
		this.setFlags(3);
	}
	
	@Override
	public boolean canUse()
	{
		if (this.entity.getGrowingAge() >= 0)
		{
			return false;
		}
		else if (!this.entity.world.isDaytime())
		{
			return false;
		}
		else
		{
			List list = this.entity.world.getEntitiesWithinAABB(ShooterCreature.class, this.entity.getBoundingBox().grow(6.0D, 2.0D, 6.0D));
			
			if (list.isEmpty())
			{
				return false;
			}
			else
			{
				Iterator iterator = list.iterator();
				
				while (iterator.hasNext())
				{
					ShooterCreature entitycreature = (ShooterCreature) iterator.next();
					
					if (entitycreature.getAngerTicks() > 0)
					{
						this.target = entitycreature;
						break;
					}
				}
				
				if (this.target == null)
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return this.target.getAngerTicks() > 0;
	}
	
	@Override
	public void start()
	{
		this.cooldownTicks = this.entity.getRandom().nextInt(320);
		this.reachedTarget = false;
		// The creature's own navigation is stopped so it stays put during the approach.
		this.target.getNavigator().stop();
	}
	
	@Override
	public void stop()
	{
		this.target = null;
		this.entity.getNavigator().stop();
	}
	
	@Override
	public void tick()
	{
		this.entity.getLookHelper().lookAt(this.target, 30.0F, 30.0F);

		// The walk starts only if the anger counter passes through exactly this value; otherwise
		// the villager just keeps looking.
		if (this.target.getAngerTicks() == this.cooldownTicks)
		{
			this.entity.getNavigator().moveToEntity(this.target, 0.5D);
			this.reachedTarget = true;
		}
		
		// 4.0 is squared, so calming happens closer than 2 blocks.
		if (this.reachedTarget && this.entity.getDistanceSqToEntity(this.target) < 4.0)
		{
			this.target.setAngry(false);
			this.entity.getNavigator().stop();
		}
	}
}
