/*
 * Accepts every entity that is not a player and any player not in spectator mode; apply only
 * delegates to isNonSpectator.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonSpectatorPredicate implements Predicate<Entity> {
    public boolean isNonSpectator(final Entity entity) {
        return !(entity instanceof PlayerEntity) || !((PlayerEntity) entity).isSpectator();
    }

    NonSpectatorPredicate() {
        super();
    }

    @Override
    public boolean apply(Entity obj) {
        return this.isNonSpectator(obj);
    }

}
