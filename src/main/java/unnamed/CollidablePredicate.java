/*
 * Entity filter used for the renderer's picking. apply defers wholly to the entity's own
 * canBeCollidedWith, and the stored renderer plays no part in the answer.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * The entities the crosshair can pick: those that can be collided with. (The name EntityFilter
 * that GameRenderer used for it belongs to the creature-type enum.)
 */
final class CollidablePredicate implements Predicate<Entity> {

	final GameRenderer renderer;

	CollidablePredicate(final GameRenderer renderer) {

		this.renderer = renderer;
	}

	@Override
	public boolean apply(final Entity entity) {

		return entity.canBeCollidedWith();
	}
}
