/*
 * Strategy for dispensing a stack that returns what remains; DEFAULT hands the stack back
 * untouched.
 */
package unnamed;

public interface DispenseBehavior {
    DispenseBehavior DEFAULT = new NoOpDispenseBehavior();

    ItemStack dispense(BlockSource source, ItemStack stack);
}
