package unnamed;

public class EntityTracker {
}
