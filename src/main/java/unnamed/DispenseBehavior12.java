/*
 * Tests the front block for air and a completed golem frame, places the default pumpkin with flag
 * 3 on the server only, and returns the same stack.
 */
package unnamed;

/**
 * Pumpkins: set on a free block in front of the dispenser when they complete a golem there
 * (GolemSpawnerBlock.canSpawnAt); the placed pumpkin then builds the golem as a placed one does.
 * Anything else fails with the click sound and keeps the stack.
 */
final class DispenseBehavior12 extends ProjectileDispenseBehavior {
    /** Shared by every dispenser: set by dispenseItem, read by playSound right after it. */
    private boolean succeeded = true;

    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        BlockPos front = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));
        GolemSpawnerBlock pumpkin = (GolemSpawnerBlock) Blocks.PUMPKIN;
        this.succeeded = world.isAirBlock(front) && pumpkin.canSpawnAt(world, front);

        if (this.succeeded) {
            if (!world.isRemote) {
                world.setBlockState(front, pumpkin.getDefaultState(), 3);
            }

            // Unlike the skull behaviour, this takes an item on both sides whenever the tests
            // pass.
            --stack.count;
        }

        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // Event 1000 on success and 1001 on failure; the flag starts true, so a call before any
        // dispenseItem plays 1000.
        source.getWorld().playEvent(this.succeeded ? 1000 : 1001, source.getBlockPos(), 0);
    }
}
