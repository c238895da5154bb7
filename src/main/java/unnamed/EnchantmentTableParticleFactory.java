package unnamed;

/**
 * A glyph flying from a bookshelf into the enchanting table.
 */
public class EnchantmentTableParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new ConvergingParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
