/*
 * Marks the block as full by always returning true from isFull.
 */
package unnamed;

/**
 * The double red sandstone slab: two halves in one full block.
 */
public class DoubleStoneSlab2Block extends AbstractTypedBlock {
    @Override
    public boolean isFull() {
        return true;
    }
}
