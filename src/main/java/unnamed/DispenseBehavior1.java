/*
 * Supplies the entity its throwable base class launches: a Snowball at the position's coordinates.
 */
package unnamed;

/**
 * Eggs: thrown out of the dispenser like a hand-thrown egg.
 */
final class DispenseBehavior1 extends AbstractThrowableDispenseBehavior {
    @Override
    protected PositionListener createProjectile(World world, Coordinates position) {
        return new Snowball(world, position.getX(), position.getY(), position.getZ());
    }
}
