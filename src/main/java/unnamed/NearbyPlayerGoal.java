/*
 * Holds a villager in place while a player with a Menu open stands within 4 blocks of it. canUse
 * requires the villager to be alive, on the ground, out of water and with no velocity change, and
 * the player returned by getEntity to meet both tests. start halts pathing, and stop calls onStart
 * with null. Flags 5 set bits 1 and 4.
 */
package unnamed;

public class NearbyPlayerGoal extends Goal
{
    private final Villager animal;

    public NearbyPlayerGoal(Villager animalIn)
    {
        this.animal = animalIn;
        setFlags(5);
    }

    @Override
    public boolean canUse()
    {
        if (!this.animal.isAlive())
        {
            return false;
        }
        else if (this.animal.isInWater())
        {
            return false;
        }
        else if (!this.animal.onGround)
        {
            return false;
        }
        else if (this.animal.velocityChanged)
        {
            return false;
        }
        else
        {
            PlayerEntity player = this.animal.getEntity();

            if (player == null)
            {
                return false;
            }
            else if (this.animal.getDistanceSqToEntity(player) > 16.0D)
            {
                return false;
            }
            else
            {
                return player.currentState instanceof Menu;
            }
        }
    }

    @Override
    public void start()
    {
        this.animal.getPathfinder().stop();
    }

    @Override
    public void stop()
    {
        // Passes null to onStart when the goal ends.
        this.animal.onStart((PlayerEntity)null);
    }
}
