/*
 * Makes a monster turn its head toward a nearby entity of a chosen class for a random 40 to 79
 * ticks. canUse passes only with probability chance, which defaults to 0.02 per call. It then
 * picks the closest player within range, or for other classes the nearest entity in a box around
 * the mob. tick turns the mob's head toward the target's eyes and counts down the cooldown.
 * canContinueToUse ends the goal when the target dies, leaves range, or the cooldown runs out.
 */
package unnamed;

public class ChaseTargetGoal2 extends Goal
{
    protected AbstractMonster mob;
    protected Class<? extends Entity> targetClass;
    protected Entity target;
    protected float range;
    private final float chance;
    private int cooldown;

    public ChaseTargetGoal2(AbstractMonster blazeIn, Class<? extends Entity> classa, float rangea)
    {
    	mob = blazeIn;
    	targetClass = classa;
    	range = rangea;
    	chance = 0.02f;
    	// Flag 2 only, so this can run alongside goals that use other flag bits.
    	setFlags(2);
    }
	
	public ChaseTargetGoal2(AbstractMonster blazeIn, Class<? extends Entity> classa, float rangea, float chancea)
	{
		mob = blazeIn;
		targetClass = classa;
		range = rangea;
		chance = chancea;
		setFlags(2);
	}
	
	@Override
	public void start()
    {
        // nextInt(40) gives 0 to 39, so the look lasts 40 to 79 ticks.
        this.cooldown = 40 + ((mob.getRandom()).nextInt(40));
    }
	
	@Override
	public boolean canUse()
    {
        if(mob.getRandom().nextFloat() >= chance)
        {
        	return false;
        }
        else if(mob.getAttackTarget() != null)
        {
            target = mob.getAttackTarget();
        }
        
        if (targetClass == PlayerEntity.class) {
        	target = mob.world.getClosestPlayer(mob, range);
        } else {
        	target = mob.world.findNearestEntity(targetClass, mob.getBoundingBox().expand(range, 3D, range), mob);
        }

        return target != null;
    }

	@Override
	public void stop()
    {
        target = null;
    }
	
	@Override
	public void tick()
    {
        mob.getMobTracker().lookAtPosition(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10F, mob.getAgeLimit());
        cooldown--;
    }

	@Override
	public boolean canContinueToUse()
    {
		// This compares squared distances, so a range of 8 allows up to 64.
		return target.isAlive() && !(mob.getDistanceSqToEntity(target) > range * range) && cooldown > 0;
    }
}
