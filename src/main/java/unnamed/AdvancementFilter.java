/*
 * Predicate for AdvancementCommand's revoke path that keeps advancements the player has unlocked,
 * leaving out the target stat itself.
 */
package unnamed;

import com.google.common.base.Predicate;

class AdvancementFilter implements Predicate<TextWidget> {

    final NetworkPlayer player;
    final AdvancementCommand owner;
    final Stat target;

    public boolean matchesFilter(TextWidget advancement) {
        // Identity comparison, so only the exact target object is excluded.
        return this.player.getAdvancements().hasUnlocked(advancement) && advancement != this.target;
    }

    AdvancementFilter(AdvancementCommand owner, NetworkPlayer player, Stat target) {
        this.owner = owner;
        this.player = player;
        this.target = target;
    }

    @Override
    public boolean apply(TextWidget input) {
        return this.matchesFilter(input);
    }
}
