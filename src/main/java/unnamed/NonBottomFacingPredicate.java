/*
 * A Guava predicate that lets through every Direction2 other than DOWN. TripwireHookBlock uses it
 * to limit the values its facing property allows.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonBottomFacingPredicate implements Predicate<Direction2> {
    NonBottomFacingPredicate() {
    }

    public boolean isNotDown(Direction2 direction2) {
        return direction2 != Direction2.DOWN;
    }

    @Override
    public boolean apply(Direction2 direction2) {
        return this.isNotDown(direction2);
    }
}
