/*
 * Keeps a ground mob from swimming or floating at night while it is outside a village door and in
 * front of it. canUse picks the nearest door of a village within 16 blocks and requires the mob to
 * be within 2.25 of that door's centre. start turns swimming and floating off, stop turns them
 * back on and drops the door, and each tick counts a visit on the door. The constructor rejects
 * any mob without a GroundPathNavigator, which the casts in start and stop rely on.
 */
package unnamed;

public class DoorInteractGoal2 extends Goal
{
    private final AbstractTargetingEntity mob;
    private VillageDoorInfo path;

    @Override
    public boolean canUse()
    {
        if (mob.world.isDaytime())
        {
            return false;
        }
        else
        {
            BlockPos blockpos = new BlockPos(mob);
            Village village = mob.world.getVillageCollection().getNearestVillage(blockpos, 16);

            if (village == null)
            {
                return false;
            }
            else
            {
                this.path = village.findNearestDoorAny(blockpos);
                // Without a door the goal cannot start. The door kept in path is what
                // canContinueToUse and tick read until stop clears it.
                return this.path == null ? false : this.path.distanceToCenter(blockpos) < 2.25D;
            }
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        if (this.mob.world.isDaytime())
        {
            return false;
        }
        else
        {
            // The goal continues only while the mob is not inside and stands in front of this same
            // door.
            return !this.path.isInside() && this.path.isInFrontOf(new BlockPos(this.mob));
        }
    }

    @Override
    public void start()
    {
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanSwim(false);
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanFloat(false);
    }

    @Override
    public void stop()
    {
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanSwim(true);
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanFloat(true);
        this.path = null;
    }

    @Override
    public void tick()
    {
        this.path.incrementTicksSinceVisit();
    }

    public DoorInteractGoal2(AbstractTargetingEntity mobIn)
    {
        this.mob = mobIn;

        // The check fails fast here, so a wrong navigator never reaches the casts in start and
        // stop.
        if (!(mobIn.getPathfinder() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(EffectStrings.strings[0x1fc & ~0x5000]);
        }
    }
}
