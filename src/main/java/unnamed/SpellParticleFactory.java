/*
 * Builds a SpellParticle from the position and speeds alone, ignoring the id and extra parameters,
 * so baseIndex stays at 128.
 */
package unnamed;

/**
 * A white potion swirl.
 */
public class SpellParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
