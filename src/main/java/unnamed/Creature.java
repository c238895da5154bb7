package unnamed;

public interface Creature {
}
