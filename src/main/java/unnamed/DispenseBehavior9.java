/*
 * Lets a dispenser use bone meal on the block in front of it, passing success to playSound through
 * a field; other dyes go through the base dispense. playSound must run right after dispenseItem
 * for the sound to match.
 */
package unnamed;

/**
 * Dyes: bone meal grows the block in front of the dispenser, as a player's bone meal does; it
 * fails (the click sound) on a block that cannot grow. Every other dye comes out as an item.
 */
final class DispenseBehavior9 extends ProjectileDispenseBehavior {
    /** Shared by every dispenser: set by dispenseItem, read by playSound right after it. */
    private boolean succeeded = true;

    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        // byDyeDamage gives WHITE only when the damage's low four bits are 15.
        if (DyeColor.byDyeDamage(stack.getDamage()) != DyeColor.WHITE) {
            this.succeeded = true;
            return super.dispenseItem(source, stack);
        }

        World world = source.getWorld();
        BlockPos front = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));
        // On the server applyBonemeal takes the item itself, so the stack is returned here without
        // a split.
        this.succeeded = DyeItem.applyBonemeal(stack, world, new Vec3i(front));

        if (this.succeeded && !world.isRemote) {
            world.playEvent(2005, front, 0);
        }

        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // Event 1000 plays after a success or a non-white dye; 1001 plays when the bone meal found
        // nothing to grow.
        source.getWorld().playEvent(this.succeeded ? 1000 : 1001, source.getBlockPos(), 0);
    }
}
