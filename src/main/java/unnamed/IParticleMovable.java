/*
 * Adds a dead check to the tickable particle-config contract.
 */
package unnamed;

public interface IParticleMovable extends Tickable, IParticleConfig {
   boolean isDead();
}
