package unnamed;

public class PickUpItemGoal extends TargetGoal
{
    ShooterCreature entity;
    LivingEntity target;
    
    @Override
    public boolean canUse() {
        final Village villageHelper = this.entity.getVillage();
        if (villageHelper == null) {
            return false;
        }
        // The nearest aggressor comes first, but a Creeper is never chosen. Otherwise there is a
        // 1-in-20 chance per check to fall back to the closest player.
        this.target = villageHelper.findNearestAggressor(this.entity);
        if (this.target instanceof Creeper) {
            return false;
        }
        if (!this.canAttackTarget(this.target, false)) {
            if (this.mob.getRandom().nextInt(20) == 0) {
                this.target = villageHelper.findClosestPlayer(this.entity);
                return this.canAttackTarget(this.target, false);
            }
            return false;
        }
        return true;
    }
    
    @Override
    public void start() {
        // The owner is set before super.start, so the parent's start sees it.
        this.entity.setAttackTarget(this.target);
        super.start();
    }
    
    public PickUpItemGoal(final ShooterCreature entity) {
        super(entity, false, true);
        this.entity = entity;
        this.setFlags(1);
    }
}
