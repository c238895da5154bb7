/*
 * A nearest-target goal whose selector is replaced with a TargetFilter, which wraps the given
 * predicate with creeper exclusion and a player reach check.
 */
package unnamed;

import com.google.common.base.Predicate;

class FilteredTargetGoal<T extends LivingEntity> extends NearestAttackableTarget<T> {
	public FilteredTargetGoal(AbstractTargetingEntity entity, Class<T> c, int mayBeSet, boolean value,
			boolean filter, Predicate<? super T> predicate) {
		super(entity, c, mayBeSet, value, filter, predicate);
		targetSelector = new TargetFilter(this, predicate, entity);
	}
}
