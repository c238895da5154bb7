/*
 * Drops 3 to 7 melon items rather than the block itself. With fortune 3, a roll of 7 plus a bonus
 * of 3 would make 10, which is capped at 9.
 */
package unnamed;

import java.util.Random;

/**
 * Melon: breaks into 3 to 7 slices, fortune adding up to its level more, never above 9.
 */
public class MelonBlock extends Block {
    public MelonBlock() {
        super(Material2.GOURD, MapColor.LIME);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Items.melon;
    }

    @Override
    public int quantityDropped(Random random) {
        return 3 + random.nextInt(5);
    }

    @Override
    public int getQuantityDroppedWithBonus(int fortune, Random random) {
        return Math.min(9, this.quantityDropped(random) + random.nextInt(1 + fortune));
    }
}
