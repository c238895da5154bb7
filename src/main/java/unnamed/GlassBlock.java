/*
 * Takes its behaviour from SlabBlock, lists under building blocks in the creative menu, and drops
 * nothing when broken, whatever the random source.
 */
package unnamed;

import java.util.Random;

/**
 * Glass: see-through, and breaks without dropping anything.
 */
public class GlassBlock extends SlabBlock {
    public GlassBlock(Material2 material, boolean ignoreSimilarity) {
        super(material, ignoreSimilarity);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }
}
