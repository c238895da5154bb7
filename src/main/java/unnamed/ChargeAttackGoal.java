/*
 * Runs a timed ranged attack for MeleeRaider. start halts pathing and locks the gaze on the
 * target. tick counts chargeTicks up from -10; at tick 0 it publishes the target's entity id
 * through setAttackTime so clients can animate the attack, and it deals damage once the count
 * reaches getAttackDuration. Clearing the attack target ends the goal, and stop zeroes the tracked
 * id and forces the rest goal to wander.
 */
package unnamed;

class ChargeAttackGoal extends Goal {
	private final MeleeRaider owner;
	private int chargeTicks;

	@Override
	public boolean canContinueToUse() {
		// Past the base checks, the goal keeps running only while the owner is enraged or the
		// target is more than 3 blocks away (squared distance 9).
		return super.canContinueToUse() && (owner.isEnraged() || owner.getDistanceSq(owner.getAttackTarget()) > 9.0D);
	}

	@Override
	public boolean canUse() {
		LivingEntity attackTarget = owner.getAttackTarget();
		return attackTarget != null && attackTarget.isAlive();
	}

	@Override
	public void start() {
		// Starting at -10 gives a 10-tick wind-up before tick 0 announces the attack.
		chargeTicks = -10;
		owner.getPathfinder().stop();
		owner.getMobTracker().setLookAt(owner.getAttackTarget(), 90.0F, 90.0F);
		owner.isAirBorne = true;
	}

	public ChargeAttackGoal(MeleeRaider owner) {
		this.owner = owner;
		setFlags(3);
	}

	@Override
	public void tick() {
		LivingEntity attackTarget = owner.getAttackTarget();
		owner.getPathfinder().stop();
		owner.getMobTracker().setLookAt(attackTarget, 90.0F, 90.0F);
		// Losing sight clears the target, so canUse fails on the next check and the attack
		// restarts from the wind-up.
		if (!owner.canSee(attackTarget)) {
			owner.setAttackTarget(null);
		} else {
			chargeTicks++;
			if (chargeTicks == 0) {
				owner.setAttackTime(owner.getAttackTarget().getEntityId());
				owner.world.setEntityState(owner, (byte) 21);
			} else if (chargeTicks >= owner.getAttackDuration()) {
				// The extra hit is 1, plus 2 on hard, plus 2 when enraged, so at most 5. It lands
				// before the hit scaled by the attack damage attribute.
				float strength = 1.0F;
				if (owner.world.getDifficulty() == Difficulty.HARD) {
					strength += 2.0F;
				}

				if (owner.isEnraged()) {
					strength += 2.0F;
				}

				attackTarget.attackEntityFrom(DamageSource.createIndirectAbsolute(owner, owner), strength);
				attackTarget.attackEntityFrom(DamageSource.createEntityAttack(owner),
						(float) owner.getAttributeInstance(AttributeSerializer.attackDamage).getValue());
				// Clearing the target after the hit ends the goal.
				owner.setAttackTarget(null);
			} else if (chargeTicks >= 0x3c && chargeTicks % 0x14 == 0) {
			}

			super.tick();
		}
	}

	@Override
	public void stop() {
		owner.setAttackTime(0);
		owner.setAttackTarget(null);
		owner.restGoal.forceWander();
	}
}
