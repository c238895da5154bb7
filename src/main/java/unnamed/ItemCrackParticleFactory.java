/*
 * Builds an item fragment particle and passes the position and speeds through unchanged;
 * particleId is not read, and an empty parameters array makes the index throw.
 */
package unnamed;

/**
 * A fragment of the item whose id is the first argument.
 */
public class ItemCrackParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new ItemCrackParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Item.getById(parameters[0]));
    }
}
