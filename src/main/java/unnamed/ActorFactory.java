/*
 * Dispenser behavior that spawns a FishingHook at the given coordinates with pullMode 1;
 * Bootstrap2 registers it for Items.arrow.
 */
package unnamed;

final class ActorFactory extends AbstractThrowableDispenseBehavior {
    @Override
    protected PositionListener createProjectile(World world, Coordinates position) {
        FishingHook projectile = new FishingHook(world, position.getX(), position.getY(), position.getZ());
        projectile.pullMode = 1;
        return projectile;
    }
}
