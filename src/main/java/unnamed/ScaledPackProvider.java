/*
 * Resource pack that answers every getResource with a new ScaledResource carrying its scale. It
 * reports null domains and listings, and its parent is built with null.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class ScaledPackProvider extends ResourcePackManager
{
    private final float scale;

    public ScaledPackProvider(float scale)
    {
        super(null);
        this.scale = scale;
    }

    @Override
    public Set<String> getDomains()
    {
        return null;
    }

    @Override
    public ResourceEntry getResource(ResourceLocation loc)
    {
        return new ScaledResource(scale);
    }

    @Override
    public List<ResourceEntry> listResources(ResourceLocation address)
    {
        return null;
    }
}
