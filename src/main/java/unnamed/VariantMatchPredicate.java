/*
 * Guava predicate that accepts a NameProvider only if its category matches the owning
 * VariantBlock's current getVariant() result.
 */
package unnamed;

import com.google.common.base.Predicate;

class VariantMatchPredicate implements Predicate<NameProvider>
{
	public boolean matchesVariant(NameProvider variant) {
		return variant.getVariant() == this.owner.getVariant();
	}

	@Override
	public boolean apply(Object object) {
		return this.matchesVariant((NameProvider)object);
	}

	VariantMatchPredicate(VariantBlock variantBlock) {
        this.owner = variantBlock;
	}

	final VariantBlock owner;
}
