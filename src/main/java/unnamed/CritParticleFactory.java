package unnamed;

/**
 * A critical hit spark.
 */
public class CritParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new CritParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0F);
    }
}
