/*
 * Makes a villager find a mate and spawn a child villager, but only while the nearest village is
 * ready for a golem and has fewer villagers than 35% of its doors. canUse runs every gate in turn
 * and stores the village and partner it finds. start arms a 300-tick timer and marks the villager
 * as trading. tick walks toward the partner and spawns the child once both are close and the timer
 * hits zero. isVillageSuitable reads the village stored by canUse, so canUse must succeed before
 * canContinueToUse is called, and stop clears both references.
 */
package unnamed;

public class BreedGoal2 extends Goal
{
    private final Villager animal;
    private Villager partner;
    private final World level;
    private int breedTimer;
    Village village;

    public BreedGoal2(Villager villager)
    {
        this.animal = villager;
        this.level = villager.world;
        // Flags 3 set bits 1 and 2, so GoalSelector blocks this goal while a running goal with an
        // equal or lower priority number shares either bit.
        this.setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        // Any nonzero growing age, positive or negative, rules the villager out.
        if (this.animal.getGrowingAge() != 0)
        {
            return false;
        }
        else if (this.animal.getRandom().nextInt(500) != 0)
        {
            return false;
        }
        else
        {
            // The radius argument is 0 here.
            this.village = this.level.getVillageCollection().getNearestVillage(new BlockPos(this.animal), 0);

            if (this.village == null)
            {
                return false;
            }
            else if (!this.isVillageSuitable())
            {
                return false;
            }
            else if (!this.animal.tryRestock(true))
            {
                return false;
            }
            else
            {
                // The search box grows by 8 horizontally and 3 vertically, and the villager itself
                // is excluded as a candidate.
                Entity entity = this.level.findNearestEntity(Villager.class, this.animal.getBoundingBox().expand(8.0D, 3.0D, 8.0D), this.animal);

                if (entity == null)
                {
                    return false;
                }
                else
                {
                    this.partner = (Villager)entity;
                    // The partner must pass the same age test, and tryRestock(true) is also called
                    // on it.
                    return this.partner.getGrowingAge() == 0 && this.partner.tryRestock(true);
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        // The goal ends once breedTimer drops below zero. That happens one tick after the only
        // tick on which it equals zero and spawnChild can run.
        return this.breedTimer >= 0 && this.isVillageSuitable() && this.animal.getGrowingAge() == 0 && this.animal.tryRestock(false);
    }

    @Override
    public void start()
    {
        this.breedTimer = 300;
        // This is the flag the partner.getTrading() check in tick reads, so two villagers running
        // this goal can wait for each other.
        this.animal.setTrading(true);
    }

    @Override
    public void stop()
    {
        this.village = null;
        this.partner = null;
        this.animal.setTrading(false);
    }

    @Override
    public void tick()
    {
        --this.breedTimer;
        this.animal.getMobTracker().lookAtEntity(this.partner, 10.0F, 30.0F);

        // 2.25 is 1.5 squared, so the villager walks until it is within 1.5 blocks of the partner.
        if (this.animal.getDistanceSqToEntity(this.partner) > 2.25D)
        {
            this.animal.getPathfinder().moveToEntity(this.partner, 0.25D);
        }
        else if (this.breedTimer == 0 && this.partner.getTrading())
        {
            this.spawnChild();
        }

        if (this.animal.getRandom().nextInt(35) == 0)
        {
            this.level.broadcastEntityEvent(this.animal, (byte)12);
        }
    }

    private boolean isVillageSuitable()
    {
        if (!this.village.isGolemSpawnReady())
        {
            return false;
        }
        else
        {
            // Example: 20 doors gives (int)(20 * 0.35) = 7, so breeding is allowed only while the
            // village has 6 or fewer villagers.
            int i = (int)((float)this.village.getDoorCount() * 0.35D);
            return this.village.getVillagerCount() < i;
        }
    }

    private void spawnChild()
    {
        // Both parents are set to 6000 and the child to -24000, and the child is placed at this
        // villager's position.
        Villager entityvillager = this.animal.createChild(this.partner);
        this.partner.setDamage(6000);
        this.animal.setDamage(6000);
        this.partner.setNeedsRestock(false);
        this.animal.setNeedsRestock(false);
        entityvillager.setDamage(-24000);
        entityvillager.setLocationAndAngles(this.animal.posX, this.animal.posY, this.animal.posZ, 0.0F, 0.0F);
        this.level.spawnEntity(entityvillager);
        this.level.broadcastEntityEvent(entityvillager, (byte)12);
    }
}
