/*
 * Supplies the throwable dispense base with a ThrownXpBottle made at the dispense position's
 * coordinates, and leaves everything else to the base class.
 */
package unnamed;

/**
 * Bottles o' enchanting: thrown out of the dispenser, and break into experience where they land.
 */
final class DispenseBehavior3 extends AbstractThrowableDispenseBehavior {
    @Override
    protected PositionListener createProjectile(World world, Coordinates position) {
        return new ThrownXpBottle(world, position.getX(), position.getY(), position.getZ());
    }
}
