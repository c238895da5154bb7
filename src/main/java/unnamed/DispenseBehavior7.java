/*
 * Shoots a ThrownEgg from just outside the dispenser along its facing, with a small random spread.
 * It uses one item per shot and plays event 1009 instead of the base sound.
 */
package unnamed;

import java.util.Random;

/**
 * Fire charges: a small fireball flies out along the facing, scattered a little.
 */
final class DispenseBehavior7 extends ProjectileDispenseBehavior {
    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        Coordinates position = DispenserBlock.getDispensePosition(source);
        // Starts 0.3 blocks further out than an item would, so it clears the dispenser's face.
        double x = position.getX() + facing.getOffsetX() * 0.3F;
        double y = position.getY() + facing.getOffsetY() * 0.3F;
        double z = position.getZ() + facing.getOffsetZ() * 0.3F;
        World world = source.getWorld();
        Random random = world.random;
        // Velocity is the unit facing plus Gaussian noise with standard deviation 0.05 on each
        // axis; a facing with offsets (1, 0, 0) gives roughly (1 ± 0.05, ±0.05, ±0.05).
        double dx = random.nextGaussian() * 0.05D + facing.getOffsetX();
        double dy = random.nextGaussian() * 0.05D + facing.getOffsetY();
        double dz = random.nextGaussian() * 0.05D + facing.getOffsetZ();
        world.spawnEntity(new ThrownEgg(world, x, y, z, dx, dy, dz));
        // One item is used only after the entity has been spawned.
        stack.split(1);
        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // The small fireball's shot, beside the big fireball's charge and shot (1007, 1008).
        source.getWorld().playEvent(1009, source.getBlockPos(), 0);
    }
}
