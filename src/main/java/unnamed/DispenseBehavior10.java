/*
 * Spawns a primed entity on the block in front of the dispenser, plays a sound at it, and takes
 * one item off the stack, returning the same stack.
 */
package unnamed;

/**
 * TNT: comes out already lit, in the block in front of the dispenser, as lit TNT does.
 */
final class DispenseBehavior10 extends ProjectileDispenseBehavior {
    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        BlockPos front = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));
        // Half-block offsets centre it in x and z; y is the block's floor.
        PrimedBlockEntity primed = new PrimedBlockEntity(world, front.getX() + 0.5D, front.getY(), front.getZ() + 0.5D, null);
        world.spawnEntity(primed);
        world.playSound(primed, Strings2.strings[0x6e4 & 0xf4], 1.0f, 1.0f);
        --stack.count;
        return stack;
    }
}
