/*
 * A wooden decoration block whose break always drops books: the item ignores state and fortune,
 * and the count is fixed.
 */
package unnamed;

import java.util.Random;

public class BookshelfBlock extends Block {

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Items.book;
    }

    public BookshelfBlock() {
        super(Material2.WOOD);
        setCreativeTab(ItemType.DECORATIONS);
    }

    /**
     * Every break yields three books, whatever the random source gives.
     */
    @Override
    public int quantityDropped(Random rand) {
        return 3;
    }
}
