/*
 * Ignores the id, the speeds and the extra parameters; only the world and the position reach the
 * new drop.
 */
package unnamed;

/**
 * A falling drop of rain; the speed is its own.
 */
public class RainParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new RainParticle(world, x, y, z);
    }
}
