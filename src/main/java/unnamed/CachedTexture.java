/*
 * Pairs a loaded texture's location with the time it was last used, in milliseconds.
 */
package unnamed;

class CachedTexture {
   public long lastUsed;
   public ResourceLocation texture;
}
