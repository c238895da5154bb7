package unnamed;

public class TargetLookGoal extends Goal
{
    Creeper mob;
    LivingEntity targetEntity;
    
    @Override
    public void tick() {
        // The state stays -1 unless the target is within 7 blocks (49 = 7²) and visible.
        if (this.targetEntity == null) {
            this.mob.setState(-1);
        }
        else if (this.mob.distanceSq(this.targetEntity) > 49.0) {
            this.mob.setState(-1);
        }
        else if (!this.mob.getMoveHelper().canSee(this.targetEntity)) {
            this.mob.setState(-1);
        }
        else {
            this.mob.setState(1);
        }
    }
    
    @Override
    public boolean canUse() {
        final LivingEntity owner = this.mob.getAttackTarget();
        // Runs while swell direction is positive or the owner is within 3 blocks (9 = 3²).
        return this.mob.getSwellDir() > 0 || (owner != null && this.mob.distanceSq(owner) < 9.0);
    }
    
    @Override
    public void start() {
        // Pathing stops on start, so the mob holds still while this goal runs.
        this.mob.getPathfinder().stop();
        this.targetEntity = this.mob.getAttackTarget();
    }
    
    public TargetLookGoal(final Creeper mob) {
        this.mob = mob;
        this.setFlags(1);
    }
    
    @Override
    public void stop() {
        this.targetEntity = null;
    }
}
