/*
 * Factory that ignores the particle id, the speeds and the extra parameters, and places a new
 * emitter at the given position.
 */
package unnamed;

/**
 * An emitter of large explosions.
 */
public class HugeExplosionParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new HugeExplosionParticle(world, x, y, z);
    }
}
