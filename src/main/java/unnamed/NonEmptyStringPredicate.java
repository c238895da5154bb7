/*
 * A Guava predicate that accepts a string only when TextUtils.isEmpty reports it as not empty.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonEmptyStringPredicate implements Predicate<String> {

	public boolean isNonEmpty(String s) {
		return !TextUtils.isEmpty(s);
	}
	
	@Override
	public boolean apply(String s) {
		return this.isNonEmpty(s);
	}
}
