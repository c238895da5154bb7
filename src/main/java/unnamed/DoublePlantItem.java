/*
 * An item for a multi-texture block whose tint colour depends on the stack's damage.
 */
package unnamed;

import com.google.common.base.Function;

public class DoublePlantItem extends MultiTextureBlockItem
{
    
    public DoublePlantItem(final Block registry1, final Block registry2, final Function<ItemStack, String> function) {
        super(registry1, registry2, function);
    }
    
    @Override
    public int getColorFromTint(final ItemStack stack,final int tintIndex) {
        // BedType.byMetadata reads the damage; every damage value other than these two keeps the
        // superclass colour.
        final BedType provider = BedType.byMetadata(stack.getDamage());
        // EMPTY and SPECIAL (the two grasses) get a fixed foliage colour from the colorizer at 0.5 and 1.0. All other
        // variants use the inherited colour.
        return (provider != BedType.EMPTY && provider != BedType.SPECIAL) ? super.getColorFromTint(stack,tintIndex) : FoliageColorizer.getColor(0.5, 1.0);
    }
}
