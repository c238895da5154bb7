/*
 * Fallback behavior that returns the stack as given and does nothing else.
 */
package unnamed;

final class NoOpDispenseBehavior implements DispenseBehavior {
    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        return stack;
    }
}
