package unnamed;

public class FoilItem extends Item {
    @Override
    public boolean isSingleStack(ItemStack itemstack) {
        return true;
    }
}
