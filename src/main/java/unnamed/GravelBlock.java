/*
 * A falling block whose drop rolls for flint with odds set by fortune and otherwise gives its own
 * item; maps show it as stone.
 */
package unnamed;

import java.util.Random;

/**
 * Gravel: falls like sand and sometimes drops flint, one time in ten without fortune, one in
 * seven with fortune I, one in four with fortune II and always from fortune III on.
 */
public class GravelBlock extends FallingBlock {
    public GravelBlock() {
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        // Clamping at 3 keeps the bound at 10 - 3 * 3 = 1, where nextInt(1) always returns 0, so
        // flint always drops.
        if (fortune > 3) {
            fortune = 3;
        }
        return random.nextInt(10 - fortune * 3) == 0 ? Items.flint : Item.getByKey(this);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.STONE;
    }
}
