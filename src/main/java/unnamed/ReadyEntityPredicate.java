package unnamed;

public class ReadyEntityPredicate implements com.google.common.base.Predicate<Entity> {
}
