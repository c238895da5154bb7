/*
 * Makes a mob walk to a random spot within a range of 10 by 7. Without forceWander, it tries only
 * while idle time is under 100, and then with a 1 in chance roll, where chance defaults to 120.
 * forceWander skips both tests. The goal runs until the navigator reports its path done.
 */
package unnamed;

public class RandomStrollGoal2 extends Goal
{
    private final AbstractTargetingEntity mob;
    private double targetX;
    private double targetY;
    private final double speed;
    private double targetZ;
    private boolean forced;
    private int chance;

    public RandomStrollGoal2(AbstractTargetingEntity mobIn, double speedIn)
    {
        this(mobIn, speedIn, 120);
    }

    public RandomStrollGoal2(AbstractTargetingEntity mobIn, double speedIn, int chance)
    {
        this.mob = mobIn;
        this.speed = speedIn;
        this.chance = chance;
        this.setFlags(1);
    }
    
    public void forceWander()
    {
    	this.forced = true;
    }

    @Override
    public boolean canUse()
    {
    	// When not forced, an idle time of 100 or more always fails, and below 100 the 1 in chance
    	// roll decides. Example: chance 120 gives about 0.8% per call.
    	if (!forced)
    		if (mob.getIdleTime() < 100)
    		{
	            if (this.mob.getRandom().nextInt(this.chance) != 0)
	            {
	                return false;
	            }
            } else return false;

        Vec3 vec3d = RandomPos.findRandomPos(this.mob, 10, 7);

        if (vec3d == null)
        {
            return false;
        }
        else
        {
            this.targetX = vec3d.xCoord;
            this.targetY = vec3d.yCoord;
            this.targetZ = vec3d.zCoord;
            // forced is cleared only once a spot is found, so a forced wander keeps retrying on
            // later calls until findRandomPos returns a position.
            forced = false;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        return !this.mob.getPathfinder().isDone();
    }

    @Override
    public void start()
    {
        this.mob.getPathfinder().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

	public void setChance(int i)
	{
		// A chance of 0 or less would make nextInt throw on the next unforced call.
		this.chance = i;
	}
}
