package unnamed;

/**
 * The half wooden slab, in the bottom or the top half of its block.
 */
public class HalfWoodSlabBlock extends AbstractWoodSlab {
    @Override
    public boolean isFull() {
        return false;
    }
}
