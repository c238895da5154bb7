/*
 * Only a GeneticCreature whose isBreeding returns true matches; any other entity, or null, fails
 * the instanceof test first.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches horses that are ready to breed (the breeding flag, 16, that isBreeding reads).
 */
public class ReadyEntityPredicate implements Predicate<Entity> {
    @Override
    public boolean apply(Entity entity) {
        return entity instanceof GeneticCreature && ((GeneticCreature) entity).isBreeding();
    }
}
