/*
 * Creates the projectile for a throwable dispense: a ThrownExperienceBottle at the dispense
 * position's x, y and z.
 */
package unnamed;

/**
 * Snowballs: thrown out of the dispenser like a hand-thrown snowball.
 */
final class DispenseBehavior2 extends AbstractThrowableDispenseBehavior {
    @Override
    protected PositionListener createProjectile(World world, Coordinates position) {
        return new ThrownExperienceBottle(world, position.getX(), position.getY(), position.getZ());
    }
}
