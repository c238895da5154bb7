package unnamed;

/**
 * Marks living things that spawn with the world: animals, ambient and water creatures, and (through
 * Hostile) monsters. The tracker sends these with the mob spawn packet.
 */
public interface Creature {
}
