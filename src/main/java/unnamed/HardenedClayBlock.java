package unnamed;

/**
 * Hardened clay, the uncoloured form of the stained clay.
 */
public class HardenedClayBlock extends Block {
    public HardenedClayBlock() {
        super(Material2.ROCK);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.ORANGE;
    }
}
