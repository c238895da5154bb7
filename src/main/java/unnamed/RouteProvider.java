/*
 * Provides a world and a boolean check on a DragonPart, a damage source and an amount.
 */
package unnamed;

public interface RouteProvider {

	World getEntityWorld();

	boolean canSpawnAt(DragonPart part, DamageSource source, float amount);
}
