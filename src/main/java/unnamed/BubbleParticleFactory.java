/*
 * Ignores the particle id and extra parameters, building a BubbleParticle from only the position
 * and speed given.
 */
package unnamed;

/**
 * A bubble rising through water.
 */
public class BubbleParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new BubbleParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
