/*
 * Calls allies like its parent goal, and also makes each alerted ally that is a ChargingMob start
 * a charge against the same target.
 */
package unnamed;

class AlertAlliesGoal extends CallAlliesGoal {

    @Override
    protected void alertAlly(AbstractTargetingEntity ally, LivingEntity target) {
        super.alertAlly(ally, target);
        if (ally instanceof ChargingMob) {
            ((ChargingMob) ally).startSummon(target);
        }
    }

    public AlertAlliesGoal(ChargingMob mob) {
        super(mob, true);
    }
}
