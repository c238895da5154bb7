/*
 * Accepts every Direction2 except UP; BlockChest uses it for its facing property.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NotNonePredicate implements Predicate<Direction2> {

	@Override
	public boolean apply(Direction2 side) {
		return isNotNone(side);
	}

	public boolean isNotNone(Direction2 side) {
		return side != Direction2.UP;
	}

}
