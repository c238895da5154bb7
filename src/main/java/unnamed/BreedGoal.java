/*
 * Moves an in-love mob toward the nearest partner of its own runtime class and, after 60 ticks of
 * approach, spawns a child if the pair is then close. canUse stores the partner found by findMate;
 * canContinueToUse, tick and giveBirth all read it, and stop clears it along with the tick
 * counter, so tick relies on a successful canUse first. The birth step ages both parents, clears
 * their love state, places the baby at the first parent's position, emits heart particles and,
 * under a game rule, drops an experience orb.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BreedGoal extends Goal
{
	private final AbstractFeedableMob entity;
	World world;
	private AbstractFeedableMob mate;
	int loveTicks;
	double speed;
	
	public BreedGoal(AbstractFeedableMob entity, double speed)
	{
		this.entity = entity;
		this.world = entity.world;
		this.speed = speed;
		this.setFlags(3);
	}
	
	@Override
	public boolean canUse()
	{
		if (!this.entity.isInLove())
		{
			return false;
		}
		else
		{
			this.mate = this.findMate();
			return this.mate != null;
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		// Because tick increments loveTicks before checking distance, birth can happen only on the
		// tick that brings it to 60; after that this check ends the goal whether or not a child
		// was made.
		return this.mate.isEntityAlive() && this.mate.isInLove() && this.loveTicks < 60;
	}
	
	@Override
	public void stop()
	{
		this.mate = null;
		this.loveTicks = 0;
	}
	
	@Override
	public void tick()
	{
		this.entity.getLookHelper().lookAt(this.mate, 10.0F, (float)this.entity.getVerticalFaceSpeed());
		this.entity.getNavigator().moveToEntity(this.mate, this.speed);
		++this.loveTicks;
		
		// 9.0 is a squared distance, so the pair must be closer than 3 blocks.
		if (this.loveTicks >= 60 && this.entity.getDistanceSqToEntity(this.mate) < 9.0D)
		{
			this.giveBirth();
		}
	}
	
	/**
	 * Loops through nearby animals and finds another animal of the same type that can be mated with. Returns the
	 * nearest valid mate found.
	 */
	private AbstractFeedableMob findMate()
	{
		float searchRange = 8.0F;
		// The box is this mob's bounds grown by 8 on every axis, and the list may include this mob
		// itself; only canMateWith filters candidates.
		List list = this.world.getEntitiesWithinAABB(this.entity.getClass(), this.entity.getBoundingBox().grow((double)searchRange, (double)searchRange, (double)searchRange));
		double closestDistSq = Double.MAX_VALUE;
		AbstractFeedableMob nearestMate = null;
		Iterator iterator = list.iterator();
		
		while (iterator.hasNext())
		{
			AbstractFeedableMob entityanimal1 = (AbstractFeedableMob)iterator.next();

			// Strict less-than keeps the first of equally distant candidates in list order.
			if (this.entity.canMateWith(entityanimal1) && this.entity.getDistanceSqToEntity(entityanimal1) < closestDistSq)
			{
				nearestMate = entityanimal1;
				closestDistSq = this.entity.getDistanceSqToEntity(entityanimal1);
			}
		}
		
		return nearestMate;
	}
	
	private void giveBirth()
	{
		AbstractMinecart entityageable = this.entity.createChild((AbstractMinecart)this.mate);
		
		if (entityageable != null)
		{
			PlayerEntity entityplayer = this.entity.getFeeder();
			
			// The child is credited to this mob's feeder, falling back to the partner's feeder.
			if (entityplayer == null && this.mate.getFeeder() != null)
			{
				entityplayer = this.mate.getFeeder();
			}
			
			if (entityplayer != null)
			{
				entityplayer.addStat(StatList.diveStat);
				
				if (this.entity instanceof Cow)
				{
					entityplayer.addStat(Achievements.breedCow);
				}
			}
			
			// Both parents get a positive age of 6000 and the child -24000; FollowLeaderGoal
			// treats a negative age as young and a non-negative one as an adult to follow.
			this.entity.setGrowingAge(6000);
			this.mate.setGrowingAge(6000);
			this.entity.resetLoveTicks();
			this.mate.resetLoveTicks();
			entityageable.setGrowingAge(-24000);
			entityageable.setLocationAndAngles(this.entity.posX, this.entity.posY, this.entity.posZ, 0.0F, 0.0F);
			this.world.spawnEntity(entityageable);
			Random random = this.entity.getRandom();
			
			for (int i = 0; i < 7; ++i)
			{
				double velX = random.nextGaussian() * 0.02D;
				double velY = random.nextGaussian() * 0.02D;
				double velZ = random.nextGaussian() * 0.02D;
				// Horizontal offsets span from minus width to plus width and vertical ones from
				// 0.5 to 0.5 plus height; for example, a width of 0.9 gives x offsets in [-0.9,
				// 0.9).
				double offsetX = random.nextDouble() * (double)this.entity.width * 2.0D - (double)this.entity.width;
				double offsetY = 0.5D + random.nextDouble() * (double)this.entity.height;
				double offsetZ = random.nextDouble() * (double)this.entity.width * 2.0D - (double)this.entity.width;
				this.world.spawnParticle(ParticleType.HEART, this.entity.posX + offsetX, this.entity.posY + offsetY, this.entity.posZ + offsetZ, velX, velY, velZ, new int[0]);
			}
			
			if (this.world.getGameRules().getBoolean(Exceptions.strings[0x123f&~0x1dc2]))
			{
				// nextInt(7) + 1 gives an orb value from 1 to 7.
				this.world.spawnEntity(new ExperienceOrb(this.world, this.entity.posX, this.entity.posY, this.entity.posZ, random.nextInt(7) + 1));
			}
		}
	}
}
