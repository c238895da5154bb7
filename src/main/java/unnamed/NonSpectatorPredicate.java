package unnamed;

import com.google.common.base.Predicate;

final class NonSpectatorPredicate implements Predicate<DamageSource2> {
    public boolean isNonSpectator(final DamageSource2 entity) {
        // Every non-player passes, and null passes too. Players pass only when not spectating.
        return !(entity instanceof PlayerEntity) || !((PlayerEntity) entity).isSpectator();
    }

    NonSpectatorPredicate() {
        super();
    }

    @Override
    public boolean apply(DamageSource2 obj) {
        return this.isNonSpectator(obj);
    }

}
