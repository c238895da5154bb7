/*
 * Returns a HeartParticle lifted half a block above the requested point, with the speeds unchanged
 * and 81 passed as its last argument.
 */
package unnamed;

/**
 * An angry cloud over a villager: the heart particle on the next frame, a little higher.
 */
public class AngryVillagerParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new HeartParticle(world, x, y + 0.5D, z, xSpeed, ySpeed, zSpeed, 81);
    }
}
