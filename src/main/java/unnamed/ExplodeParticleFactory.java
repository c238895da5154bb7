package unnamed;

/**
 * A puff of explosion smoke.
 */
public class ExplodeParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new PuffParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0F, 1.0F);
    }
}
