/*
 * Guava predicate that accepts a NameProvider only if its category equals the fixed NameCategory
 * passed in at construction.
 */
package unnamed;

import com.google.common.base.Predicate;

final class VariantPredicate implements Predicate<NameProvider>
{
	public boolean matchesVariant(NameProvider variant) {
		return variant.getVariant() == this.variant;
	}

	@Override
	public boolean apply(Object object) {
		return this.matchesVariant((NameProvider)object);
	}

	VariantPredicate(NameCategory variant) {
        this.variant = variant;
	}

	final NameCategory variant;
}
