package unnamed;

import com.google.common.base.Function;

/**
 * Names a sponge item stack: damage 1 is the wet sponge, anything else the dry one. The name is
 * the wet property's own name for that value.
 */
public class SpongeVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return SpongeBlock.wetProperty.getName((stack.getDamage() & 1) == 1);
    }
}
