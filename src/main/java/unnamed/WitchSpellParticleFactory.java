/*
 * Makes a SpellParticle at texture base 144, with equal red and blue drawn from 0.35 to 0.85 and
 * no green, so each particle is purple of its own brightness.
 */
package unnamed;

/**
 * A witch's swirl, purple with a random brightness.
 */
public class WitchSpellParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        SpellParticle particle = new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.setBaseIndex(144);
        // nextFloat is below 1, so shade lies from 0.35 up to but not including 0.85.
        float shade = world.rand.nextFloat() * 0.5F + 0.35F;
        particle.setColor(shade, 0.0F, shade);
        return particle;
    }
}
