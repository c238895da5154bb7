/*
 * Decides placement from two tests and hands back an untouched stack when either fails. On success
 * only the server side places the skull, sets it up and takes an item, so a remote world returns
 * the stack whole.
 */
package unnamed;

/**
 * Skulls: a wither skull is set on a free block in front of the dispenser when it completes a
 * wither's body there (GolemBlock.canSpawnItemAt), facing back at the dispenser, so the wither is
 * made; anything else fails with the click sound and keeps the stack.
 */
final class DispenseBehavior11 extends ProjectileDispenseBehavior {
    /** Shared by every dispenser: set by dispenseItem, read by playSound right after it. */
    private boolean succeeded = true;

    @Override
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        BlockPos front = source.getBlockPos().offsetOne(facing);
        this.succeeded = world.isAirBlock(front) && Blocks.SKULL.canSpawnItemAt(world, front, stack);

        if (!this.succeeded) {
            return stack;
        }

        if (!world.isRemote) {
            // Set with FACING UP and flag 3; the skull type comes from the stack's damage value.
            world.setBlockState(front, Blocks.SKULL.getDefaultState().withProperty(GolemBlock.FACING, Direction2.UP), 3);
            BlockEntityBase blockEntity = world.getBlockEntity(front);

            // If no skull block entity is found at the spot, type, rotation and onSkullPlaced are
            // all skipped.
            if (blockEntity instanceof SkullBlockEntity) {
                SkullBlockEntity skull = (SkullBlockEntity) blockEntity;
                skull.setSkullType(stack.getDamage());
                // Sixteen rotation steps, four per horizontal facing: the face looks at the dispenser.
                skull.setRotation(facing.getOpposite().getHorizontalIndex() * 4);
                Blocks.SKULL.onSkullPlaced(world, front, skull);
            }

            --stack.count;
        }

        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        // The flag starts true, so a call before any dispenseItem plays event 1000.
        source.getWorld().playEvent(this.succeeded ? 1000 : 1001, source.getBlockPos(), 0);
    }
}
