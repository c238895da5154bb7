package unnamed;

import com.google.common.base.Function;

/**
 * Names a second log (acacia, dark oak at damage 0 and 1) item stack by its variant: the stack damage is the variant's metadata.
 */
public class Log2VariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return WoodType.byMetadata(4 + (stack.getDamage() & 1)).getUnlocalizedName();
    }
}
