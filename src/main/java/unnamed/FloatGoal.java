/*
 * Makes a monster jump on about 80% of ticks while it is in water or lava. It uses flag 4 only.
 * The constructor also enables door opening by casting the navigator to GroundPathNavigator, so a
 * mob with another navigator makes construction throw ClassCastException.
 */
package unnamed;

public class FloatGoal extends Goal
{
    private final AbstractMonster mob;

    public FloatGoal(AbstractMonster mobIn)
    {
        this.mob = mobIn;
        this.setFlags(4);
        
        ((GroundPathNavigator)mobIn.getPathfinder()).setCanOpenDoors(true);
    }

    @Override
    public boolean canUse()
    {
        return this.mob.isInWater() || this.mob.isInLava();
    }

    @Override
    public void tick()
    {
        if (this.mob.getRandom().nextFloat() < 0.8F)
        {
            this.mob.getMotionController().jump();
        }
    }
}
