/*
 * Item that plants a block. A use on a block calls plant, which accepts only the top face, checks
 * edit permission for the space above, requires the clicked block to be targetBlock and the space
 * above to be empty, then sets newBlock there and takes one item from the stack.
 */
package unnamed;

public class SeedsItem extends Item {
    private final Block targetBlock;
    private final Block newBlock;

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        // Returns plant's result, which is true only when a block was placed.
        return plant(itemstack, entityhuman, world, blockposition, enumdirection, this.targetBlock, this.newBlock);
    }

    /**
     * Sets newBlock on top of a targetBlock clicked on its top face, using up one of the stack;
     * seeds and the foods that are planted (carrots, potatoes) share it.
     */
    static boolean plant(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, Block targetBlock, Block newBlock) {
        // Works only on the top face. Permission is checked for the position above the clicked
        // block.
        if (enumdirection == Direction2.UP) {
            if (!entityhuman.canPlayerEditBlock(blockposition.offsetOne(enumdirection), enumdirection, itemstack)) {
                return false;
            } else {
                BlockState iblockdata = world.getBlockState(blockposition);
                // The new block goes to the block above, which must be empty. Nothing changes
                // unless the clicked block is the target.
                if (iblockdata.getBlock() == targetBlock && world.isEmptyBlock(blockposition.up())) {
                    world.setBlockState(blockposition.up(), newBlock.getDefaultState());
                    // The stack count drops by one on every successful placement; this method
                    // makes no game-mode check.
                    --itemstack.count;
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * The constructor takes newBlock first, while plant takes targetBlock first; onItemUseOnBlock
     * passes the fields in plant's order.
     */
    public SeedsItem(Block newBlock, Block targetBlock) {
        this.newBlock = newBlock;
        this.targetBlock = targetBlock;
        this.setCreativeTab(ItemType.MATERIALS);
    }
}
