package unnamed;

/**
 * Makes a tamed mob that is on the ground and out of water stop moving and sit.
 */
public class MeleeAttackGoal2 extends Goal
{
	private final TameableMob mob;
	private boolean sitting;

	@Override
	public boolean canUse()
    {
		if (!mob.isTamed())
        {
            return false;
        }
        else if (mob.isInWater())
        {
            return false;
        }
        else if (!mob.onGround)
        {
            return false;
        }
        else
        {
            // With no owner it always sits. It does not sit while the owner is within 12 blocks
            // (144 squared) and has a revenge target. Otherwise setSitting decides.
            LivingEntity livingentity = mob.getOwner();
            if (livingentity == null)
            {
                return true;
            }
            else if (mob.getDistanceSqToEntity(livingentity) < 144.0 && livingentity.getRevengeTarget() != null)
            {
                return false;
            }
            else
            {
            	return this.sitting;
            }
        }
    }
    
    public MeleeAttackGoal2(TameableMob catIn)
    {
    	mob = catIn;
    	this.setFlags(5);
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
    	mob.getPathfinder().stop();
    	mob.setSitting(true);
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    @Override
    public void stop()
    {
    	mob.setSitting(false);
    }

	public void setSitting(boolean b)
	{
		this.sitting = b;
	}
}
