/*
 * Launches a FireworkRocketEntity built from the dispensed stack in front of the dispenser, uses
 * one rocket, and plays event 1002 instead of the base sound.
 */
package unnamed;

/**
 * Fireworks: a rocket launches from the block in front of the dispenser, a little above its base.
 */
final class DispenseBehavior6 extends ProjectileDispenseBehavior {
    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        double x = source.getX() + facing.getOffsetX();
        // Placement matches the spawn egg behaviour: x and z step one cell along the facing, and y
        // is the block's y plus 0.2.
        double y = source.getBlockPos().getY() + 0.2F;
        double z = source.getZ() + facing.getOffsetZ();
        FireworkRocketEntity rocket = new FireworkRocketEntity(source.getWorld(), x, y, z, stack);
        source.getWorld().spawnEntity(rocket);
        // The split comes only after the entity is in the world, so each dispense uses exactly one
        // rocket.
        stack.split(1);
        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // The launch sounds like a throw.
        source.getWorld().playEvent(1002, source.getBlockPos(), 0);
    }
}
