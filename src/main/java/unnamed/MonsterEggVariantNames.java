package unnamed;

import com.google.common.base.Function;

/**
 * Names a monster egg item stack by its variant: the stack damage is the variant's metadata.
 */
public class MonsterEggVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return CrystalVariant.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
