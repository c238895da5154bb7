package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Targets the nearest living entity of one class within the follow range, and keeps it while it
 * lives and stays in range.
 */
public class NearestEntityTargetGoal extends Goal {
    private final AbstractMonster mob;
    private final Class<? extends LivingEntity> targetClass;
    private final DistanceComparator sorter;
    private LivingEntity target;

    public NearestEntityTargetGoal(AbstractMonster mob, Class<? extends LivingEntity> targetClass) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.sorter = new DistanceComparator(mob);
    }

    protected double getFollowRange() {
        AttributeInstance range = this.mob.getAttributeInstance(AttributeSerializer.followRange);
        return range == null ? 16.0D : range.getValue();
    }

    @Override
    public boolean canUse() {
        double range = this.getFollowRange();
        List<? extends LivingEntity> found = this.mob.world.getEntitiesWithinAABB(this.targetClass, this.mob.getBoundingBox().grow(range, 4.0D, range));
        found.removeIf(entity -> !entity.isEntityAlive());
        Collections.sort(found, this.sorter);
        if (found.isEmpty()) {
            return false;
        }

        this.target = found.get(0);
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity current = this.mob.getOwner();
        if (current == null || !current.isEntityAlive()) {
            return false;
        }

        double range = this.getFollowRange();
        return this.mob.getDistanceSqToEntity(current) <= range * range;
    }

    @Override
    public void start() {
        this.mob.setOwner(this.target);
        super.start();
    }

    @Override
    public void stop() {
        this.mob.setOwner(null);
        super.stop();
    }
}
