/*
 * Guava function that reloadResources uses to turn each pack into its pack name for the reload log
 * line.
 */
package unnamed;

import com.google.common.base.Function;

class PackDomainFunction implements Function<ResourcePack2, String>
{
    final CompositeResourceManager owner;
    
    @Override
    public String apply(final ResourcePack2 o) {
        return this.getPackDomain(o);
    }
    
    public String getPackDomain(final ResourcePack2 resourcePack2) {
        return resourcePack2.getPackName();
    }
    
    PackDomainFunction(final CompositeResourceManager owner) {
        this.owner = owner;
    }
}
