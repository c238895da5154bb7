/*
 * A Guava predicate that accepts an EntityTimedMob exactly when its getCharged method returns
 * true.
 */
package unnamed;

import com.google.common.base.Predicate;

class SelectablePredicate implements Predicate<EntityTimedMob> {

    final Enderman owner;

    SelectablePredicate(Enderman enderman)
    {
        this.owner = enderman;
    }

    public boolean isSelectable(EntityTimedMob entity)
    {
        return entity.getCharged();
    }


	@Override
	public boolean apply(EntityTimedMob arg0) {
		return this.isSelectable(arg0);
	}
}
