package unnamed;

public class SeedFoodItem extends FoodItem {
    private final Block newBlock;
    private final Block targetBlock;

    /**
     * Heal and saturation are passed on to the food parent.
     */
    public SeedFoodItem(int heal, float saturation, Block newBlock, Block targetBlock) {
        super(heal, saturation, false);
        this.newBlock = newBlock;
        this.targetBlock = targetBlock;
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float f, float f1, float f2) {
        // Works only on the top face. Permission is checked for the position above the clicked
        // block.
        if (enumdirection == Direction2.UP) {
            if (!entityhuman.canPlayerEditBlock(blockposition.offsetOne(enumdirection), enumdirection, itemstack)) {
                return false;
            } else {
                BlockState iblockdata = world.getBlockState(blockposition);
                // The new block goes to the block above, which must be empty. Nothing changes
                // unless the clicked block is the target.
                if (iblockdata.getBlock() == this.targetBlock && world.isEmptyBlock(blockposition.up())) {
                    world.setBlockState(blockposition.up(), this.newBlock.getDefaultState());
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
}
