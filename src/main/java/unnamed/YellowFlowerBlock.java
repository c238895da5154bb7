/*
 * Fixes the colour that FlowerBlock's shared code reads to yellow.
 */
package unnamed;

/**
 * The yellow flower block: the dandelion.
 */
public class YellowFlowerBlock extends FlowerBlock {
    @Override
    public FlowerType.Color getColor() {
        return FlowerType.Color.YELLOW;
    }
}
