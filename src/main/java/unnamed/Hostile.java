package unnamed;

import com.google.common.base.Predicate;

/**
 * Marks monsters: they despawn in peaceful, cannot be leashed, and golems attack them.
 */
public interface Hostile extends Creature {
    /** Matches monsters. */
    Predicate<Entity> SELECTOR = new Predicate<Entity>() {
        @Override
        public boolean apply(Entity entity) {
            return entity instanceof Hostile;
        }
    };
}
