/*
 * Crop from CropBlock3 whose seed item and mature drop are both Items.carrot.
 */
package unnamed;

public class GrassVariantBlock extends CropBlock3 {
    @Override
    protected Item getSeedItem() {
        return Items.carrot;
    }

    @Override
    protected Item getMatureDrop() {
        return Items.carrot;
    }

}
