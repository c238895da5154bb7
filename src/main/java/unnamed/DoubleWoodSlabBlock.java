/*
 * Makes isFull always true, so the block counts as full.
 */
package unnamed;

/**
 * The double wooden slab: two halves in one full block.
 */
public class DoubleWoodSlabBlock extends AbstractWoodSlab {
    @Override
    public boolean isFull() {
        return true;
    }
}
