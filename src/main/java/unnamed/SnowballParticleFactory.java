/*
 * Ignores the id and the extra parameters, and always returns an item-crack particle drawn from
 * the snowball item at the given position and speed.
 */
package unnamed;

/**
 * A fragment of a snowball.
 */
public class SnowballParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new ItemCrackParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Items.snowball);
    }
}
