/*
 * Drives a mob to approach its attack target and launch at it on a cooldown scaled by distance.
 * canUse caches the mob's current target. tick then either paths toward the target or holds
 * position, and it fires through the ArrowLauncher. stop clears the target, sight counter and
 * cooldown.
 */
package unnamed;

public class RangedAttackGoal2 extends Goal {
    private final ArrowLauncher launcher;
    private final AbstractMonster mob;
    private LivingEntity target;
    private int attackCooldown;
    private final double speed;
    private int seeTime;
    private final int minInterval;
    private final int maxInterval;
    private final float range;
    private final float maxDistSq;

    public RangedAttackGoal2(ArrowLauncher launcher, double speed, int rangeTicks, float range) {
        this(launcher, speed, rangeTicks, rangeTicks, range);
    }

    /**
     * The launcher must be a LivingEntity, or this throws, and it is also cast to AbstractMonster.
     * attackCooldown starts at -1, so the first tick computes a fresh cooldown.
     */
    public RangedAttackGoal2(ArrowLauncher launcher, double speed, int rangeTicks, int rangeTicks2, float range) {
        attackCooldown = -1;

        if (!(launcher instanceof LivingEntity)) {
            throw new IllegalArgumentException(ColorStrings.strings[0x366f & 0x42eb]);
        } else {
            this.launcher = launcher;
            mob = (AbstractMonster) launcher;
            this.speed = speed;
            minInterval = rangeTicks;
            maxInterval = rangeTicks2;
            this.range = range;
            maxDistSq = range * range;
            setFlags(3);
        }
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getAttackTarget();

        if (owner == null) {
            return false;
        } else {
            target = owner;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The goal keeps running while a target exists or while the mob still has a path to
        // follow.
        return canUse() || !mob.getPathfinder().noPath();
    }

    @Override
    public void stop() {
        target = null;
        seeTime = 0;
        attackCooldown = -1;
    }

    @Override
    public void tick() {
        // Distance is measured to the target's feet, which is the bounding box's minY.
        double distanceSq = mob.getDistanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        boolean canSee = mob.getMoveHelper().canSee(target);

        if (canSee) {
            ++seeTime;
        } else {
            seeTime = 0;
        }

        // The mob stops only after seeing the target for 20 ticks in a row while in range. Losing
        // sight resets seeTime to 0.
        if (distanceSq <= (double) maxDistSq && seeTime >= 20) {
            mob.getPathfinder().clearPath();
        } else {
            mob.getPathfinder().tryMoveToEntity(target, speed);
        }

        mob.getMobTracker().lookAt(target, 30.0F, 30.0F);

        // If the cooldown reaches 0 while the target is out of range or out of sight, nothing
        // fires. The next tick takes it to -1, and the branch below then recomputes it.
        if (--attackCooldown == 0) {
            if (distanceSq > (double) maxDistSq || !canSee) {
                return;
            }

            float ratio = MathHelper.sqrt(distanceSq) / range;
            float power = MathHelper.clamp(ratio, 0.1F, 1.0F);
            launcher.launch(target, power);
            // Power is distance over range, clamped to 0.1–1, and the next cooldown interpolates
            // between the two intervals. With range 15, distance 7.5 and intervals 20 and 60,
            // power is 0.5 and the cooldown is 40.
            attackCooldown = MathHelper.floorFloat(ratio * (float) (maxInterval - minInterval) + (float) minInterval);
        } else if (attackCooldown < 0) {
            float ratio = MathHelper.sqrt(distanceSq) / range;
            // Here ratio can exceed 1. Distance 30 with range 15 gives 2*40+20 = 100 ticks, which
            // is beyond maxInterval.
            attackCooldown = MathHelper.floorFloat(ratio * (float) (maxInterval - minInterval) + (float) minInterval);
        }

    }
}
