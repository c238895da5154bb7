/*
 * Block that drops prismarine crystals whatever its state or fortune, 2 or 3 of them without
 * fortune, and that takes the quartz color on maps.
 */
package unnamed;

import java.util.Random;

/**
 * Sea lantern: a light that breaks into 2 or 3 prismarine crystals, fortune adding up to its
 * level more, never above 5.
 */
public class SeaLanternBlock extends Block {
    public SeaLanternBlock(Material2 material) {
        super(material);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public int quantityDropped(Random random) {
        return 2 + random.nextInt(2);
    }

    @Override
    public int getQuantityDroppedWithBonus(int fortune, Random random) {
        // fortune must be 0 or more, because nextInt needs a positive bound. Fortune 3 with a base
        // of 3 and a roll of 3 gives 6, which is clamped to 5.
        return Math.max(1, Math.min(5, this.quantityDropped(random) + random.nextInt(fortune + 1)));
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Items.prismarineCrystals;
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.QUARTZ;
    }
}
