/*
 * A food item limited to stacks of one; the food handling is left to FoodItem and only the
 * returned stack is replaced.
 */
package unnamed;

public class SoupItem extends FoodItem {

    public SoupItem(int i) {
        super(i, false);
        setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity player) {
        // Whatever super returns is discarded; the caller always gets a new bowl stack back.
        super.onItemRightClick(stack, world, player);
        return new ItemStack(Items.bowl);
    }
}
