package unnamed;

public interface ShaderProvider
{
    /**
     * Maps an item stack to a variant key.
     */
    VariantKey provide(final ItemStack p0);
}
