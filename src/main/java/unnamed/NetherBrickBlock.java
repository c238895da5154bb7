/*
 * Plain rock block on the building tab that always reports the nether map colour, whatever its
 * state.
 */
package unnamed;

/**
 * Nether brick, built of nether bricks.
 */
public class NetherBrickBlock extends Block {
    public NetherBrickBlock() {
        super(Material2.ROCK);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.NETHER;
    }
}
