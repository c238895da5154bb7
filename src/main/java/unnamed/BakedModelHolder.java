/*
 * Holds the baked models for a sprite atlas and returns the one for a variant key, using the
 * missing-model entry as a fallback. applyTo rebuilds the whole cache from a resource provider and
 * then refreshes the state mapper. Because cache is only assigned there, applyTo must run before
 * getModel is called with a non-null key.
 */
package unnamed;

public class BakedModelHolder implements ResourceListener {

   private final BlockStateMapper loader;
   private Lookup<VariantKey, WorldProvider2> cache;
   private WorldProvider2 defaultModel;
   private final SpriteAtlas context;


   public WorldProvider2 getDefaultModel() {
      return this.defaultModel;
   }

   public SpriteAtlas getContext() {
      return this.context;
   }

   @Override
   public void applyTo(ResourceProvider provider) {
      // The baker receives the mapper created in the constructor, and the mapper is refreshed only
      // after the new cache and default model are in place.
      this.cache = (new ModelBaker(provider, this.context, this.loader)).bake();
      this.defaultModel = this.cache.get(ModelBaker.missingLocation);
      this.loader.refresh();
   }

   public BlockStateMapper getLoader() {
      return this.loader;
   }

   public BakedModelHolder(SpriteAtlas context) {
      this.context = context;
      this.loader = new BlockStateMapper(this);
   }

   /**
    * A null key, or a key with no baked entry, both return the model stored under
    * ModelBaker.missingLocation.
    */
   public WorldProvider2 getModel(VariantKey key) {
      if(key == null) {
         return this.defaultModel;
      } else {
         WorldProvider2 model = this.cache.get(key);
         return model == null?this.defaultModel:model;
      }
   }
}
