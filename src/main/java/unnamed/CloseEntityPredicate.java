/*
 * Accepts players within 50 blocks (squared distance under 2500) whose interaction manager reports
 * survival mode; MeleeRaider uses it to choose the players it periodically afflicts.
 */
package unnamed;

import com.google.common.base.Predicate;

class CloseEntityPredicate implements Predicate<NetworkPlayer> {
	final MeleeRaider owner;

	CloseEntityPredicate(MeleeRaider owner) {
		this.owner = owner;
	}

	public boolean isCloseAndVisible(NetworkPlayer target) {
		return owner.getDistanceSq(target) < 0x9c4 && target.interactionManager.isSurvival();
	}

	@Override
	public boolean apply(NetworkPlayer value) {
		return isCloseAndVisible(value);
	}
}
