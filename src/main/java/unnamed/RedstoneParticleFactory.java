package unnamed;

/**
 * Coloured redstone dust; the speed arguments carry the colour.
 */
public class RedstoneParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new RedstoneParticle(world, x, y, z, (float) xSpeed, (float) ySpeed, (float) zSpeed);
    }
}
