/*
 * Builds a SpellParticle at 15% opacity and reuses the three speed values as its red, green and
 * blue.
 */
package unnamed;

/**
 * A faint swirl from a beacon effect; the speed carries its colour.
 */
public class AmbientMobSpellParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // The speeds are passed to the constructor and again, cast to float, to setColor.
        Particle2 particle = new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.setAlpha(0.15F);
        particle.setColor((float) xSpeed, (float) ySpeed, (float) zSpeed);
        return particle;
    }
}
