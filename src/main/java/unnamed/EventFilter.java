/*
 * Dispenser behavior for filled buckets: tryPlace puts the contents in front of the dispenser, and
 * on success the whole stack becomes one empty bucket; otherwise the stack goes to a plain
 * ProjectileDispenseBehavior.
 */
package unnamed;

final class EventFilter extends ProjectileDispenseBehavior {
    private final ProjectileDispenseBehavior inner = new ProjectileDispenseBehavior();

    @Override
    public ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        BucketItem bucket = (BucketItem) stack.getItem();
        Vec3i pos = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));

        if (bucket.tryPlace(source.getWorld(), pos)) {
            stack.setItem(Items.bucket);
            // The count is forced to 1 whatever it was before, so the stack leaves as a single
            // empty bucket.
            stack.count = 1;
            return stack;
        }

        return inner.dispense(source, stack);
    }
}
