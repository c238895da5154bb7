package unnamed;

class SpiderAttackNearestGoal extends MeleeAttackGoal
{
    /**
     * In bright light the spider gives up its target with a 1 in 100 chance.
     */
    @Override
    public boolean canContinueToUse()
    {
        float brightness = this.mob.getBrightness(1.0F);

        // At brightness 0.5 or above, each check has a 1 in 100 chance of dropping the target.
        if (brightness >= 0.5F && this.mob.getRandom().nextInt(100) == 0)
        {
            // The target is cleared as well as the goal stopped.
            this.mob.setAttackTarget(null);
            return false;
        }
        else
        {
            return super.canContinueToUse();
        }
    }

    public SpiderAttackNearestGoal(Spider spider, Class <? extends Entity > targetClass)
    {
    	super(spider, targetClass, 1.0D, true);
    }

    /**
     * Returns the distance to a target entity squared
     */
    protected double getAttackReachSqr(LivingEntity target)
    {
        // A target 0.6 wide gives 4.6.
        return (double)(4.0F + target.width);
    }
}
