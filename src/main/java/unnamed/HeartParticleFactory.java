package unnamed;

/**
 * A heart over a mob in love.
 */
public class HeartParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new HeartParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 80);
    }
}
