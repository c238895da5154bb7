/*
 * Makes a SpellParticle with the given position and motion. The particle id and extra parameters
 * are ignored; only the base frame index differs.
 */
package unnamed;

/**
 * An instant potion swirl, drawn from its own row of frames.
 */
public class InstantSpellParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        SpellParticle particle = new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.setBaseIndex(144);
        return particle;
    }
}
