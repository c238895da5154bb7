/*
 * Puts a Boat in front of the dispenser when the front cell is water, or is air with water under
 * it; the height lift depends on which case applies. Any other front cell hands the whole stack to
 * a separate plain behaviour, and no boat is spawned.
 */
package unnamed;

/**
 * Boats: a boat is put on the water in front of the dispenser (in the water block, or on the
 * water under an air block in front); anywhere else the boat comes out as an item.
 */
final class DispenseBehavior8 extends ProjectileDispenseBehavior {
    private final ProjectileDispenseBehavior plain = new ProjectileDispenseBehavior();

    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        World world = source.getWorld();
        // The boat starts 1.125 along the facing from the source; with offsets (1, 0, 0), x grows
        // by 1.125 while y and z stay put.
        double x = source.getX() + facing.getOffsetX() * 1.125F;
        double y = source.getY() + facing.getOffsetY() * 1.125F;
        double z = source.getZ() + facing.getOffsetZ() * 1.125F;
        BlockPos front = source.getBlockPos().offsetOne(facing);
        double yOffset;

        if (world.getBlockState(front).getBlock().getMaterial() == Material2.WATER) {
            // Floats on the surface of the water block.
            yOffset = 1.0D;
        } else if (world.getBlockState(front).getBlock().getMaterial() == Material2.AIR
                && world.getBlockState(front.down()).getBlock().getMaterial() == Material2.WATER) {
            // Air in front with water below: no lift is added, so the boat keeps the source's y.
            yOffset = 0.0D;
        } else {
            // Returns whatever the plain behaviour gives back; this path never takes the boat item
            // itself.
            return this.plain.dispense(source, stack);
        }

        Boat boat = new Boat(world, x, y + yOffset, z);
        world.spawnEntity(boat);
        // One boat is used only once the entity exists.
        stack.split(1);
        return stack;
    }
}
