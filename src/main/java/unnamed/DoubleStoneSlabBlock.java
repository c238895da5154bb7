/*
 * Reports this slab block as full: isFull is always true.
 */
package unnamed;

/**
 * The double stone slab: two halves in one full block.
 */
public class DoubleStoneSlabBlock extends AbstractShapeBlock {
    @Override
    public boolean isFull() {
        return true;
    }
}
