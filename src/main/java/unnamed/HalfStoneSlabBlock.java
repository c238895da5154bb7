package unnamed;

/**
 * The half stone slab, in the bottom or the top half of its block.
 */
public class HalfStoneSlabBlock extends AbstractShapeBlock {
    @Override
    public boolean isFull() {
        return false;
    }
}
