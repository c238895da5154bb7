/*
 * Checks whether the mob should keep its current attack target and screens candidate targets.
 * canContinueToUse rejects a target that is dead, on the same team, beyond the follow range,
 * unseen for too long, or a player who cannot take damage. isSuitableTarget is the shared filter.
 * canAttackTarget adds the home-range check and, when mustSee is on, a cached test of whether a
 * path reaches the target. start resets the sight and reach counters so each new target starts
 * fresh.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for targeting goals. The current target is whatever mob.getAttackTarget() returns, and stop clears
 * it with setAttackTarget(null).
 */
public abstract class TargetGoal extends Goal
{
    protected final AbstractTargetingEntity mob;
    protected boolean checkSight;
    /**
     * When true, canAttackTarget also demands that a path ends near the candidate.
     */
    private final boolean mustSee;
    /**
     * Calls left before the cached reach result in seeState is thrown away.
     */
    private int seeCooldown;
    /**
     * 0 means not yet checked, 1 means reachable and 2 means unreachable.
     */
    private int seeState;
    /**
     * Consecutive canContinueToUse calls in which the target could not be seen.
     */
    private int unseenTicks;

    public TargetGoal(AbstractTargetingEntity creature, boolean checkSight)
    {
        this(creature, checkSight, false);
    }

    public TargetGoal(AbstractTargetingEntity creature, boolean checkSight, boolean onlyNearby)
    {
        this.mob = creature;
        this.checkSight = checkSight;
        this.mustSee = onlyNearby;
    }

    @Override
    public boolean canContinueToUse()
    {
        LivingEntity livingentity = this.mob.getAttackTarget();

        if (livingentity == null)
        {
            return false;
        }
        else if (!livingentity.isAlive())
        {
            return false;
        }
        else
        {
            Element team = this.mob.getTeam();
            Element team1 = livingentity.getTeam();

            // Two null teams do not count as a match. Only a shared, non-null team drops the
            // target.
            if (team != null && team1 == team)
            {
                return false;
            }
            else
            {
                double followDistance = this.getFollowDistance();

                // Distances are compared squared. Example: a follow range of 16 allows up to 256.
                if (this.mob.getDistanceSqToEntity(livingentity) > followDistance * followDistance)
                {
                    return false;
                }
                else
                {
                    if (this.checkSight)
                    {
                        if (this.mob.getMoveHelper().canSee(livingentity))
                        {
                            this.unseenTicks = 0;
                        }
                        else if (++this.unseenTicks > 60)
                        {
                            return false;
                        }
                    }

                    // A player whose abilities disable damage is dropped as a target.
                    return !(livingentity instanceof PlayerEntity) || !((PlayerEntity)livingentity).abilities.disableDamage;
                }
            }
        }
    }

    protected double getFollowDistance()
    {
        AttributeInstance iattributeinstance = this.mob.getAttribute(AttributeSerializer.followRange);
        // Falls back to 16 when the mob has no follow-range attribute.
        return iattributeinstance == null ? 16.0D : iattributeinstance.getValue();
    }

    @Override
    public void start()
    {
        this.seeState = 0;
        this.seeCooldown = 0;
        this.unseenTicks = 0;
    }

    @Override
    public void stop()
    {
        this.mob.setAttackTarget(null);
    }

    protected boolean canAttackTarget(LivingEntity livingEntityIn, boolean includeInvincibles)
    {
        if (!isSuitableTarget(this.mob, livingEntityIn, includeInvincibles, this.checkSight))
        {
            return false;
        }
        else if (!this.mob.isWithinRange(new BlockPos(livingEntityIn)))
        {
            return false;
        }
        else
        {
            if (this.mustSee)
            {
                // The cached result lasts until the countdown reaches 0, and then the path is
                // tested again.
                if (--this.seeCooldown <= 0)
                {
                    this.seeState = 0;
                }

                if (this.seeState == 0)
                {
                    this.seeState = this.checkAttackReach(livingEntityIn) ? 1 : 2;
                }

                if (this.seeState == 2)
                {
                    return false;
                }
            }

            return true;
        }
    }

    private boolean checkAttackReach(LivingEntity attackTarget)
    {
        // Reach is retested after 10 to 14 calls.
        this.seeCooldown = 10 + this.mob.getRandom().nextInt(5);
        Path2 path = this.mob.getPathfinder().createPath(attackTarget);

        if (path == null)
        {
            return false;
        }
        else
        {
            PathPoint pathpoint = path.getFinalNode();

            if (pathpoint == null)
            {
                return false;
            }
            else
            {
                // Only X and Z are compared: the final path node must be within 1.5 blocks of the
                // target's block column. Example: offsets (1,1) give 2, which passes, while (2,0)
                // gives 4, which fails.
                int i = pathpoint.x - MathHelper.floor(attackTarget.posX);
                int j = pathpoint.z - MathHelper.floor(attackTarget.posZ);
                return i * i + j * j <= 2.25D;
            }
        }
    }

    public static boolean isSuitableTarget(AbstractMonster attacker, LivingEntity target, boolean includeInvincibles, boolean checkSight)
    {
        if (target == null)
        {
            return false;
        }
        else if (target == attacker)
        {
            return false;
        }
        else if (!target.isAlive())
        {
            return false;
        }
        else if (!attacker.isAllowedTarget(target.getClass()))
        {
            return false;
        }
        else
        {
            Element team = attacker.getTeam();
            Element team1 = target.getTeam();

            if (team != null && team1 == team)
            {
                return false;
            }
            else if (attacker instanceof NamedEntityHolder && StringUtils.isNotEmpty(((NamedEntityHolder)attacker).getName()))
            {
                if (target instanceof NamedEntityHolder && ((NamedEntityHolder)attacker).getName().equals(((NamedEntityHolder)target).getName()))
                {
                    return false;
                }

                // The entity that the named attacker's getEntity returns is never a valid target.
                if (target == ((NamedEntityHolder)attacker).getEntity())
                {
                    return false;
                }
            }            
            else if (target instanceof PlayerEntity && !includeInvincibles && ((PlayerEntity)target).abilities.disableDamage)
            {
                return false;
            }
            
            // The sight check applies after every branch above when checkSight is set.
            if (checkSight && !attacker.getMoveHelper().canSee(target))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }
}
