/*
 * A Guava predicate that accepts every Direction2 except DOWN. StemBlock uses it to filter the
 * values its FACING property allows.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FacingNotDownPredicate implements Predicate<Direction2> {
    FacingNotDownPredicate() {
    }

    public boolean isNotDown(Direction2 direction2) {
        return direction2 != Direction2.DOWN;
    }

    @Override
    public boolean apply(Direction2 direction2) {
        return this.isNotDown(direction2);
    }
}
