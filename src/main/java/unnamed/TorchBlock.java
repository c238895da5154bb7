package unnamed;

import java.util.Random;

public class TorchBlock extends Block {

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Items.book;
    }

    public TorchBlock() {
        super(Material2.PLANTS);
        setCreativeTab(ItemType.DECORATIONS);
    }

    /**
     * Every break yields three ITEM_TORCH, whatever the random source gives.
     */
    @Override
    public int quantityDropped(Random rand) {
        return 3;
    }
}
