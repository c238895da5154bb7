package unnamed;

public class GrassVariantBlock extends CropBlock3 {
    @Override
    protected Item getSeedItem() {
        // The seed item and the mature drop are both SEEDS.
        return ObjectRegistry2.SEEDS;
    }

    @Override
    protected Item getMatureDrop() {
        return ObjectRegistry2.SEEDS;
    }

}
