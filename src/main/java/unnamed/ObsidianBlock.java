/*
 * Obsidian is a rock block on the building tab with the black map colour, and it drops the item
 * for Blocks.OBSIDIAN whatever the fortune.
 */
package unnamed;

import java.util.Random;

/**
 * Obsidian: black, very hard stone that drops itself.
 */
public class ObsidianBlock extends Block {
    public ObsidianBlock() {
        super(Material2.ROCK);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        // Random and fortune are not read, so the drop never changes.
        return Item.getByKey(Blocks.OBSIDIAN);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.BLACK;
    }
}
