/*
 * Dispenser behavior for empty buckets: it inspects the block the dispenser faces and, for a water
 * or lava CropBlock5 at AGE 0, removes it and yields a matching filled bucket. Any other block
 * goes to the superclass dispense. The filled bucket replaces the stack when it was the last one;
 * otherwise it goes into the dispenser's inventory, with inner ejecting it when that fails.
 */
package unnamed;

final class SelectorHandler extends ProjectileDispenseBehavior {
    private final ProjectileDispenseBehavior inner = new ProjectileDispenseBehavior();

    @Override
    public ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Vec3i pos = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));
        BlockState state = world.getBlockState(pos);
        Block block = state.getBlock();
        Material2 material = block.getMaterial();
        Item filledItem;

        // Both branches need AGE 0; a water or lava CropBlock5 at any other AGE, or a block of
        // another class, falls through to the superclass.
        if (Material2.WATER.equals(material) && block instanceof CropBlock5 && state.getValue(CropBlock5.AGE).intValue() == 0) {
            filledItem = Items.waterBucket;
        } else if (Material2.LAVA.equals(material) && block instanceof CropBlock5 && state.getValue(CropBlock5.AGE).intValue() == 0) {
            filledItem = Items.lavaBucket;
        } else {
            return super.dispenseItem(source, stack);
        }

        // The block is removed only once a fill item has been chosen, and before the stack
        // changes.
        world.removeBlock(pos);
        // Example: a stack of three empty buckets drops to two and the new filled bucket is
        // offered to the tile entity; with one bucket the count reaches zero and the same stack
        // becomes a single filled bucket.
        if (--stack.count == 0) {
            stack.setItem(filledItem);
            stack.count = 1;
        } else if (((TileDispenser) source.getTileEntity()).insertItem(new ItemStack(filledItem)) < 0) {
            inner.dispense(source, new ItemStack(filledItem));
        }

        return stack;
    }
}
