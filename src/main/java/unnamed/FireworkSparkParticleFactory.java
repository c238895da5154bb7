package unnamed;

/**
 * A firework spark, handed to the particle manager for its trail.
 */
public class FireworkSparkParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new SparkParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, GameClient2.getInstance().levelRenderer);
    }
}
