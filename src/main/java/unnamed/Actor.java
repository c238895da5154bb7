package unnamed;

public abstract class Actor {
}
