package unnamed;

import java.util.Random;

/**
 * Bookshelf: drops its three books, not itself.
 */
public class BookshelfBlock extends Block {
    public BookshelfBlock() {
        super(Material2.WOOD);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public int quantityDropped(Random random) {
        return 3;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Items.book;
    }
}
