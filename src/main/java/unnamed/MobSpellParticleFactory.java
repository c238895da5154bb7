/*
 * Creates a SpellParticle and then recolours it, so the three speed values are used twice: as the
 * particle's motion arguments and as its red, green and blue.
 */
package unnamed;

/**
 * A swirl from a mob's potion effect; the speed arguments carry its colour.
 */
public class MobSpellParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        Particle2 particle = new SpellParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.setColor((float) xSpeed, (float) ySpeed, (float) zSpeed);
        return particle;
    }
}
