/*
 * Declares one callback that receives a texture's resource location.
 */
package unnamed;

/**
 * Told the location of a texture once it has been fetched and loaded.
 */
public interface AvailableListener {
    void available(ResourceLocation location);
}
