/*
 * Builds an ordinary SmokeParticle with the given motion, then switches it to texture index 82 and
 * a white tint in place of the smoke's random gray.
 */
package unnamed;

public class GlowParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double vx, double vy, double vz, int... parameters) {
        Particle2 particle = new SmokeParticle(world, x, y, z, vx, vy, vz);
        particle.setTexIndex(82);
        particle.setColor(1.0F, 1.0F, 1.0F);
        return particle;
    }
}
