/*
 * Spawns the creature for the egg's damage in the cell in front of the dispenser, then uses up one
 * egg.
 */
package unnamed;

/**
 * Spawn eggs: the creature of the egg's damage appears on the block in front of the dispenser,
 * named after the stack when the stack has a custom name, as a hand-used egg does.
 */
final class DispenseBehavior5 extends ProjectileDispenseBehavior {
    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        double x = source.getX() + facing.getOffsetX();
        // Y is the block position's y plus 0.2, so a dispenser at y 64 spawns at 64.2.
        double y = source.getBlockPos().getY() + 0.2F;
        double z = source.getZ() + facing.getOffsetZ();
        Entity entity = SpawnEggItem.spawnCreature(source.getWorld(), stack.getDamage(), x, y, z);

        // A null result fails instanceof, so no name is set; the name is also set only when
        // stack.isBroken() holds.
        if (entity instanceof LivingEntity && stack.isBroken()) {
            entity.setCustomNameTag(stack.getName());
        }

        // One egg is taken even when spawnCreature gives no entity.
        stack.split(1);
        return stack;
    }
}
