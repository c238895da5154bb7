package unnamed;

public abstract class Unit extends Actor {
}
