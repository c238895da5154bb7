/*
 * Overrides only getColor, which always reports FlowerType.Color.RED; everything else comes from
 * FlowerBlock.
 */
package unnamed;

/**
 * The red flower block: poppy, blue orchid, allium, houstonia, the four tulips and oxeye daisy.
 */
public class RedFlowerBlock extends FlowerBlock {
    @Override
    public FlowerType.Color getColor() {
        return FlowerType.Color.RED;
    }
}
