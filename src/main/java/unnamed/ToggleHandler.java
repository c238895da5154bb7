package unnamed;

final class ToggleHandler extends ProjectileDispenseBehavior {
    /**
     * A single instance is registered, so this flag is shared by every dispenser using it.
     * dispenseItem sets it and playSound reads it.
     */
    private boolean ok = true;

    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Vec3i pos = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));

        // Places fire in air and costs one point of damage. When attemptDamage returns true,
        // the stack count drops to zero.
        if (world.isAirBlock(pos)) {
            world.setBlockState(pos, ObjectRegistry.FIRE.getDefaultState());

            if (stack.attemptDamage(1, world.random)) {
                stack.count = 0;
            }
        } else if (world.getBlockState(pos).getBlock() == ObjectRegistry.TNT) {
            // TNT is triggered with explodeProperty set to true before it is removed, so it is
            // not simply cleared.
            ObjectRegistry.TNT.onBlockBroken(world, pos, ObjectRegistry.TNT.getDefaultState().withProperty(ExplosiveBlock.explodeProperty, Boolean.TRUE));
            world.removeBlock(pos);
        } else {
            ok = false;
        }

        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // Event 1000 follows a dispense that placed or triggered something, and 1001 follows one
        // that did neither.
        if (ok) {
            source.getWorld().playEvent(1000, source.getBlockPos(), 0);
        } else {
            source.getWorld().playEvent(1001, source.getBlockPos(), 0);
        }
    }
}
