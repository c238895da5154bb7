/*
 * Accepts only sheep and foxes; Chicken3 gives this predicate to its restricted attack-target
 * goal.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate4 implements Predicate<Entity> {
	final Chicken3 owner;

	public boolean isTargetType(final Entity n) {
		return n instanceof Sheep || n instanceof Fox;
	}

	@Override
	public boolean apply(final Entity entity) {
		return this.isTargetType(entity);
	}

	TargetPredicate4(final Chicken3 owner) {
		this.owner = owner;
	}
}
