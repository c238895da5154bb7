package unnamed;

import com.google.common.base.Function;

/**
 * Names a first log (oak, spruce, birch, jungle) item stack by its variant: the stack damage is the variant's metadata.
 */
public class LogVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return WoodType.byMetadata(stack.getDamage() & 3).getUnlocalizedName();
    }
}
