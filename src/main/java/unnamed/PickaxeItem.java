/*
 * A digging tool whose constructor hands DiggerItem a base value of 2.0, the material and
 * EFFECTIVE_BLOCKS. getDestroySpeed returns the tool's efficiency for any block of iron, anvil or
 * rock material and otherwise defers to DiggerItem. isValidBlock decides harvesting by the
 * specific block first and the tier's harvest level second.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class PickaxeItem extends DiggerItem {
    /**
     * Blocks passed to the base class as effective, together with base damage 2.0.
     */
    private static final Set<Block> EFFECTIVE_BLOCKS = Sets.newHashSet(new Block[]{Blocks.activatorRail, Blocks.coalOre, Blocks.cobblestone, Blocks.detectorRail, Blocks.diamondBlock, Blocks.diamondOre, Blocks.doubleStoneSlab, Blocks.goldenRail, Blocks.goldBlock, Blocks.goldOre, Blocks.ice, Blocks.ironBlock, Blocks.ironOre, Blocks.lapisBlock, Blocks.lapisOre, Blocks.litRedstoneOre, Blocks.mossyCobblestone, Blocks.netherrack, Blocks.packedIce, Blocks.rail, Blocks.redstoneOre, Blocks.sandstone, Blocks.redSandstone, Blocks.stone, Blocks.stoneSlab});

    @Override
    public float getDestroySpeed(ItemStack stack, Block block) {
        // Any block of IRON, ANVIL or ROCK material gets efficiency directly, even if it is absent
        // from EFFECTIVE_BLOCKS; for every other block the base class decides.
        return block.getMaterial() != Material2.IRON && block.getMaterial() != Material2.ANVIL && block.getMaterial() != Material2.ROCK ? super.getDestroySpeed(stack, block) : this.efficiency;
    }

    protected PickaxeItem(Material material) {
        super(2.0F, material, EFFECTIVE_BLOCKS);
    }

    /**
     * At harvest level 1, iron ore and lapis ore pass while gold ore and obsidian fail. At level
     * 2, diamond and redstone ore pass but obsidian still fails. At level 3, obsidian passes.
     */
    @Override
    public boolean isValidBlock(Block block) {
        // Obsidian needs harvest level exactly 3. Diamond, emerald, gold and redstone need at
        // least 2, and iron and lapis need at least 1. Anything else qualifies only if its
        // material is rock, iron or anvil.
        return block == Blocks.obsidian ? this.tier.getHarvestLevel() == 3 : (block != Blocks.diamondBlock && block != Blocks.diamondOre ? (block != Blocks.emeraldOre && block != Blocks.emeraldBlock ? (block != Blocks.goldBlock && block != Blocks.goldOre ? (block != Blocks.ironBlock && block != Blocks.ironOre ? (block != Blocks.lapisBlock && block != Blocks.lapisOre ? (block != Blocks.redstoneOre && block != Blocks.litRedstoneOre ? block.getMaterial() == Material2.ROCK || block.getMaterial() == Material2.IRON || block.getMaterial() == Material2.ANVIL : this.tier.getHarvestLevel() >= 2) : this.tier.getHarvestLevel() >= 1) : this.tier.getHarvestLevel() >= 1) : this.tier.getHarvestLevel() >= 2) : this.tier.getHarvestLevel() >= 2) : this.tier.getHarvestLevel() >= 2);
    }
}
