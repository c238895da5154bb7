/*
 * Base for goals that walk to a block chosen by a subclass test. canUse waits out a cooldown, then
 * sets a new 200 to 399 cooldown and scans nearby blocks with isValidDestination. start paths to
 * the cell above the found block, tick tracks whether that cell is reached, and canContinueToUse
 * bounds the run by a tick budget. Subclasses read destination and isReached and may shorten
 * cooldown.
 */
package unnamed;

public abstract class MoveToBlockGoal extends Goal
{
	private final AbstractTargetingEntity entity;
	protected int cooldown;
	private final double speed;
	private final int searchRange;
	protected Vec3i destination = Vec3i.ZERO2;
	private boolean reached;
	private int runTicks;
	private int maxRunTicks;
	
	public MoveToBlockGoal(AbstractTargetingEntity entity, double speed, int searchRange)
	{
		this.entity = entity;
		this.speed = speed;
		this.searchRange = searchRange;
		this.setFlags(5);
	}
	
	/**
	+ * Returns whether execution should continue
	+*/
	@Override
	public boolean canContinueToUse()
	{
		// runTicks rises while the mob is away and falls while it is reached; the run ends above
		// 1200, below minus maxRunTicks, or when the block stops qualifying.
		return this.runTicks >= -this.maxRunTicks && this.runTicks <= 1200 && this.isValidDestination(this.entity.world, this.destination);
	}
	
	/**
	 * Execute a one shot task or start executing a continuous task
	 +*/
	@Override
	public void start()
	{
		this.entity.getNavigator().moveTo((float)this.destination.getX() + 0.5D, (double)(this.destination.getY() + 1), (float)this.destination.getZ() + 0.5D, this.speed);
		this.runTicks = 0;
		// The inner draw gives a bound from 1200 to 2399, so the outer draw is 0 to 2398, and
		// maxRunTicks lands between 1200 and 3598.
		this.maxRunTicks = this.entity.getRandom().nextInt(this.entity.getRandom().nextInt(1200) + 1200) + 1200;
	}
	
	/**
	+ * Resets the task
	+*/
	@Override
	public void stop()
	{
	}
	
	protected abstract boolean isValidDestination(World world, Vec3i pos);
	
	protected boolean isReached()
	{
		return this.reached;
	}
	
	private boolean searchDestination()
	{
		int i = this.searchRange;
		Vec3i blockpos = new Vec3i(entity);
		
		// Each counter alternates outward through 0, 1, -1, 2 and so on; j takes 0, 1 and -1, so y
		// offsets of -1, 0 and -2 from the entity's block are searched in that order.
		for (int j = 0; j <= 1; j = j > 0 ? -j : 1 - j)
		{
			for (int k = 0; k < i; ++k)
			{
				// For each radius k, l covers -k to k; when l is strictly inside, i1 starts at k
				// and tries only k and -k, and at l equal to k or -k it covers the full range.
				// Each radius therefore scans just the square's border, nearest rings first.
				for (int l = 0; l <= k; l = l > 0 ? -l : 1 - l)
				{
					for (int i1 = l < k && l > -k ? k : 0; i1 <= k; i1 = i1 > 0 ? -i1 : 1 - i1)
					{
						Vec3i blockpos1 = blockpos.addXYZ(l, j - 1, i1);
						
						if (this.entity.isWithinRange(blockpos1) && this.isValidDestination(this.entity.world, blockpos1))
						{
							this.destination = blockpos1;
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	@Override
	public boolean canUse()
	{
		if (this.cooldown > 0)
		{
			--this.cooldown;
			return false;
		}
		else
		{
			// The cooldown is reset before the search, so a failed search also waits another 200
			// to 399 calls.
			this.cooldown = 200 + this.entity.getRandom().nextInt(200);
			return this.searchDestination();
		}
	}
	
	@Override
	public void tick()
	{
		// Reached means within 1 block of the centre of the cell above the destination. While
		// away, it repaths every 40 ticks.
		if (this.entity.getDistanceSqToCenter(this.destination.up()) > 1.0D)
		{
			this.reached = false;
			++this.runTicks;
			
			if (this.runTicks % 40 == 0)
			{
				this.entity.getNavigator().moveTo((float)this.destination.getX() + 0.5D, (double)(this.destination.getY() + 1), (float)this.destination.getZ() + 0.5D, this.speed);
			}
		}
		else
		{
			this.reached = true;
			--this.runTicks;
		}
	}
}
