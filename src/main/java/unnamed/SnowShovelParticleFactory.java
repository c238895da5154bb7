/*
 * Builds a puff particle with the given motion, colours it full white and halves its size; the id
 * and extra parameters are ignored.
 */
package unnamed;

/**
 * A small puff of snow.
 */
public class SnowShovelParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        Particle2 particle = new PuffParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0F, 1.0F);
        particle.setColor(1.0F, 1.0F, 1.0F);
        particle.scale(0.5F);
        return particle;
    }
}
