/*
 * While an untamed creature carries a rider, walks it toward a random nearby spot. On each tick
 * there is a 1 in 50 chance that the creature reacts to the rider. A player rider may be fed,
 * which ends that tick's check. Otherwise the rider is thrown off. The goal runs until the path
 * finishes or the rider is gone.
 */
package unnamed;

public class ForageGoal extends Goal
{
    private final GeneticCreature mob;
    private double targetX;
    private double targetY;
    private final double speed;
    private double targetZ;

    public ForageGoal(GeneticCreature mobIn, double speedIn)
    {
        this.mob = mobIn;
        this.speed = speedIn;
        this.setFlags(1);
    }

    @Override
    public boolean canUse()
    {
    	if (!mob.isTame() && mob.rider != null) {
    		// Arguments 5 and 4 are the horizontal and vertical ranges of the search. A null
    		// result means no spot was found this time.
    		Vec3 vec3d = RandomPos.findRandomPos(mob, 5, 4);

            if (vec3d == null)
            {
                return false;
            }
            else
            {
                this.targetX = vec3d.xCoord;
                this.targetY = vec3d.yCoord;
                this.targetZ =  vec3d.zCoord;
                return true;
            }
        }
    	else
    		return false;
    }

    @Override
    public boolean canContinueToUse()
    {
        // Clearing rider in tick is one way this goal ends.
        return !mob.getPathfinder().isDone() && mob.rider != null;
    }

    @Override
    public void start()
    {
        this.mob.getPathfinder().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public void tick()
    {
    	if (mob.getRandom().nextInt(50) == 0) {
    		if (mob.rider instanceof PlayerEntity) {
    			PlayerEntity p = (PlayerEntity) mob.rider;
    			int var = mob.getTameness();
    			int maxFeed = mob.getMaxFeed();
    			// Example: maxFeed 100 and tameness 30 give a 30% chance of feeding. The maxFeed >
    			// 0 guard keeps nextInt from being called with a bound of zero, which would throw.
    			if (maxFeed > 0 && (mob.getRandom().nextInt(maxFeed) < var)) {
        			mob.tryFeed(p);
        			mob.world.broadcastEntityEvent(mob, (byte)7);
        			return;
    			} else {
    				// This runs only for a player rider who failed the roll. A non-player rider
    				// goes straight to the dismount below.
    				mob.feedAmount(5);
    			}
    		}
    		// Any failed or non-player case ends here. Clearing rider also makes
    		// canContinueToUse return false.
    		mob.rider.mountEntity((Entity) null);
    		mob.rider = null;
    		mob.playAngrySound();
    		mob.world.broadcastEntityEvent(mob, (byte)6);
    	}
    }
}
