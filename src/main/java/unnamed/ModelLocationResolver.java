/*
 * One abstract method only, so a lambda can implement it.
 */
package unnamed;

public interface ModelLocationResolver
{
    /**
     * Maps an item stack to a variant key.
     */
    VariantKey resolve(final ItemStack p0);
}
