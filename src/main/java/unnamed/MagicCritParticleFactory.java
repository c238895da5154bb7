/*
 * Creates a crit particle at scale 1, cuts its red to 30% and its green to 80% of their starting
 * values, and moves its texture one frame on; particleId and parameters are ignored.
 */
package unnamed;

/**
 * An enchanted hit spark: the crit spark, tinted blue-green and on its own frame.
 */
public class MagicCritParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        Particle2 particle = new CritParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0F);
        particle.setColor(particle.getRed() * 0.3F, particle.getGreen() * 0.8F, particle.getBlue());
        particle.advanceTexU();
        return particle;
    }
}
