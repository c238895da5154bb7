/*
 * Makes a ground mob follow the nearest player within 10 blocks who holds the temptation item. The
 * mob stops pathing once it is within 2.5 blocks. With checkMovement on, the goal ends when that
 * player moves or turns while within 6 blocks. stop starts a cooldown of 100 canUse calls, and
 * door entry is turned off while the goal runs and restored afterward. canContinueToUse reuses
 * canUse, so the held item and the nearest player are rechecked on each continuation.
 */
package unnamed;

public class TemptGoal extends Goal
{
    private final AbstractTargetingEntity mob;
    private final double speed;
    private double lastX;
    private double lastY;
    private double lastZ;
    private double lastPitch;
    private double lastYaw;
    private PlayerEntity player;
    /**
     * Counted down in canUse, not per tick. GoalSelector calls canUse only on full passes, and
     * only when canStartGoal allows it.
     */
    private int cooldown;
    private boolean tempted;
    private final Item temptItem;
    private final boolean checkMovement;

    /**
     * Holds the navigator's door-entry setting from start, so stop can put it back.
     */
    private boolean wasAiEnabled;

    public TemptGoal(AbstractTargetingEntity mobIn, double speedIn, Item temptItemIn, boolean checkMovementIn)
    {
        this.mob = mobIn;
        this.speed = speedIn;
        this.temptItem = temptItemIn;
        this.checkMovement = checkMovementIn;
        this.setFlags(3);

        if (!(mobIn.getPathfinder() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(LocaleStrings.strings[~0x7d8e & 0xa53]);
        }
    }

    @Override
    public boolean canUse()
    {
        if (this.cooldown > 0)
        {
            // Example: after stop sets 100, the next 100 calls return false.
            this.cooldown--;
            return false;
        }
        else
        {
            // The player is stored before the item check and is the one that start and tick use.
            this.player = this.mob.world.getClosestPlayer(this.mob, 10.0D);

            if (this.player == null)
            {
                return false;
            }
            else
            {
                ItemStack itemstack = this.player.getActiveItemStack();

                if (itemstack == null)
                {
                    return false;
                }
                else
                {
                    // Only the item type is compared, not the count or damage.
                    return itemstack.getItem() == this.temptItem;
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        if (this.checkMovement)
        {
            // 36 is 6 squared. Within 6 blocks, moving more than 0.1 (0.01 squared) from the
            // remembered position, or turning more than 5 degrees, ends the goal.
            if (this.mob.getDistanceSqToEntity(this.player) < 36.0D)
            {
                if (this.player.getDistanceSq(this.lastX, this.lastY, this.lastZ) > 0.010000000000000002D)
                {
                    return false;
                }

                if (Math.abs(this.player.rotationPitch - this.lastPitch) > 5.0D || Math.abs(this.player.rotationYaw - this.lastYaw) > 5.0D)
                {
                    return false;
                }
            }
            else
            {
                // While the player is farther than 6 blocks, the remembered position keeps
                // updating. The position test therefore measures from where the player last stood
                // outside that distance, or from where they stood at start.
                this.lastX = this.player.posX;
                this.lastY = this.player.posY;
                this.lastZ = this.player.posZ;
            }

            // Pitch and yaw are refreshed on every check, so the 5-degree limit applies between
            // consecutive checks.
            this.lastPitch = this.player.rotationPitch;
            this.lastYaw = this.player.rotationYaw;
        }

        // canUse may switch player to whoever is now closest, and it ends the goal when nobody
        // within 10 blocks holds the item.
        return this.canUse();
    }

    @Override
    public void start()
    {
        this.lastX = this.player.posX;
        this.lastY = this.player.posY;
        this.lastZ = this.player.posZ;
        this.tempted = true;
        // Remembers the door-entry setting before turning it off, so stop can restore it.
        this.wasAiEnabled = ((GroundPathNavigator)this.mob.getPathfinder()).canEnterDoors();
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanEnterDoors(false);
    }

    @Override
    public void stop()
    {
        this.player = null;
        this.mob.getPathfinder().stop();
        this.cooldown = 100;
        this.tempted = false;
        ((GroundPathNavigator)this.mob.getPathfinder()).setCanEnterDoors(this.wasAiEnabled);
    }

    @Override
    public void tick()
    {
        this.mob.getMobTracker().lookAtEntity(this.player, 30.0F, this.mob.getAgeLimit());

        // 6.25 is 2.5 squared, so the mob stops within 2.5 blocks and follows again once the
        // player is farther away.
        if (this.mob.getDistanceSqToEntity(this.player) < 6.25D)
        {
            this.mob.getPathfinder().stop();
        }
        else
        {
            this.mob.getPathfinder().moveToEntity(this.player, this.speed);
        }
    }

    public boolean isTempted()
    {
        return this.tempted;
    }
}
