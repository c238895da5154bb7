/*
 * While it is daytime, sets the mob's GroundPathNavigator to avoid sunlight, and clears that
 * setting when the goal stops. The casts throw ClassCastException for a mob with any other
 * navigator.
 */
package unnamed;

public class RestrictSunGoal extends Goal
{
    private final AbstractTargetingEntity mob;

    @Override
    public boolean canUse()
    {
        return mob.world.isDaytime();
    }

    @Override
    public void start()
    {
        ((GroundPathNavigator) mob.getPathfinder()).setAvoidSunlight(true);
    }

    @Override
    public void stop()
    {
        ((GroundPathNavigator) mob.getPathfinder()).setAvoidSunlight(false);
    }

    public RestrictSunGoal(AbstractTargetingEntity mobIn)
    {
        this.mob = mobIn;
    }
}
