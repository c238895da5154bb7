package unnamed;

/**
 * The half red sandstone slab, in the bottom or the top half of its block.
 */
public class HalfStoneSlab2Block extends AbstractTypedBlock {
    @Override
    public boolean isFull() {
        return false;
    }
}
