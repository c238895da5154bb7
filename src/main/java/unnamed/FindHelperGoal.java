/*
 * In daytime, on a 1-in-8000 roll per check, a ShooterCreature picks the nearest villager within 6
 * blocks horizontally and 2 vertically. It stays angry for 400 ticks while looking at that
 * villager, and stop clears the anger.
 */
package unnamed;

public class FindHelperGoal extends Goal
{
	private final ShooterCreature entity;
	private Villager helper;
	private int timer;
	
	public FindHelperGoal(ShooterCreature entity)
	{
		this.entity = entity;
		this.setFlags(3);
	}
	
	@Override
	public boolean canUse()
	{
		if (!this.entity.world.isDaytime())
		{
			return false;
		}
		else if (this.entity.getRandom().nextInt(8000) != 0)
		{
			return false;
		}
		else
		{
			this.helper = this.entity.world.findNearestEntityWithinAABB(Villager.class, this.entity.getBoundingBox().grow(6.0D, 2.0D, 6.0D), this.entity);
			return this.helper != null;
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return this.timer > 0;
	}
	
	@Override
	public void start()
	{
		this.timer = 400;
		this.entity.setAngry(true);
	}
	
	@Override
	public void stop()
	{
		this.entity.setAngry(false);
		this.helper = null;
	}
	
	@Override
	public void tick()
	{
		this.entity.getLookHelper().lookAt(this.helper, 30.0F, 30.0F);
		// After 400 ticks timer reaches 0, canContinueToUse fails, and stop runs.
		--this.timer;
	}
}
