package unnamed;

public interface Hostile extends Creature {
}
