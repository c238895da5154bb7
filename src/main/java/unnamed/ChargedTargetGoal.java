/*
 * Nearest-player targeting that runs only while its ChargingMob is charging. The constructor
 * accepts only ChargingMob, which keeps the cast in canUse valid.
 */
package unnamed;

class ChargedTargetGoal extends NearestAttackableTarget<PlayerEntity> {
    @Override
    public boolean canUse() {
        return ((ChargingMob) this.mob).isCharging()
                && super.canUse();
    }

    public ChargedTargetGoal(ChargingMob mob) {
        super(mob, PlayerEntity.class, true);
    }
}
