/*
 * A callback given the StackInventory whose contents changed.
 */
package unnamed;

public interface IInventoryChangeListener {

    void onChange(StackInventory inventory);
}
