/*
 * Holds shared, stateless entity filters, one instance of each predicate class, built once in the
 * static block. SELECTABLE is a second reference to the very same nonSpectator instance.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class EntityPredicates {
    public static final Predicate<Entity> alive;
    public static final Predicate<Entity> freeStanding;
    public static final Predicate<Entity> itemEntity;
    public static final Predicate<Entity> nonSpectator;

    static {
        alive = new AlivePredicate();
        freeStanding = new FreeStandingPredicate();
        itemEntity = new ItemEntityPredicate();
        nonSpectator = new NonSpectatorPredicate();
    }

    /** The same as nonSpectator: an entity a dispenser may put armor on. */
    public static final Predicate<Entity> SELECTABLE = nonSpectator;
}
