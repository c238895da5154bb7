/*
 * Picks the nearest target for a spider, but only while getBrightness reads below 0.5; this class
 * gates starting only and leaves continuing as it is.
 */
package unnamed;

class SpiderNearestTargetGoal <T extends LivingEntity > extends NearestAttackableTarget
{
    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    @Override
    public boolean canUse()
    {
        float brightness = this.mob.getBrightness(1.0F);
        return brightness >= 0.5F ? false : super.canUse();
    }

    public SpiderNearestTargetGoal(Spider spider, Class <T > targetClass)
    {
    	super(spider, targetClass, true);
    }
}
