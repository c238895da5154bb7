/*
 * An axe: a digger item with a base attack value of 3.0 and a fixed set of wooden and plant blocks
 * it mines quickly. Its speed override also gives full efficiency to any block whose material is
 * wood, plants or vine.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class AxeItem extends DiggerItem
{
    /**
     * Built once at class load and shared by every axe instance.
     */
    private static final Set <Block > EFFECTIVE_BLOCKS = Sets.newHashSet(new Block[] {Blocks.planks, Blocks.bookshelf, Blocks.log, Blocks.log2, Blocks.chest, Blocks.pumpkin, Blocks.litPumpkin, Blocks.melonBlock, Blocks.ladder});

    protected AxeItem(Material material)
    {
        // Base attack value is 3.0, with the listed blocks as effective targets.
        super(3.0F, material, EFFECTIVE_BLOCKS);
    }

    public float getDestroySpeed(ItemStack stack, Block block)
    {
        // Wood, plants and vine materials always get full efficiency, even outside the set.
        // Everything else uses the parent speed.
        return block.getMaterial() != Material2.WOOD && block.getMaterial() != Material2.PLANTS && block.getMaterial() != Material2.VINE ? super.getDestroySpeed(stack, block) : this.efficiency;
    }
}
