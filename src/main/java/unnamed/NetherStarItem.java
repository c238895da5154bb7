/*
 * isSingleStack answers true for every stack of this item, whatever it holds.
 */
package unnamed;

public class NetherStarItem extends Item {
    @Override
    public boolean isSingleStack(ItemStack itemstack) {
        return true;
    }
}
