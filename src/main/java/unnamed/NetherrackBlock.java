/*
 * Netherrack is a rock block on the building tab that always reports the nether map colour; it
 * adds no other behaviour here.
 */
package unnamed;

/**
 * Netherrack, the stone of the nether. Fire on top of it never burns out (see FireBlock).
 */
public class NetherrackBlock extends Block {
    public NetherrackBlock() {
        super(Material2.ROCK);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.NETHER;
    }
}
