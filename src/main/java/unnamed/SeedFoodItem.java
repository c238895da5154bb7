/*
 * Food item that can also be planted: using it on a block goes through the shared SeedsItem.plant
 * path.
 */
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
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        // plant takes targetBlock before newBlock, the reverse of this constructor's order.
        return SeedsItem.plant(itemstack, entityhuman, world, blockposition, enumdirection, this.targetBlock, this.newBlock);
    }
}
