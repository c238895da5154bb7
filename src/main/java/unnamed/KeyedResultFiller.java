/*
 * Resolves each resource location in its key set to a sprite from the atlas it is given, creating
 * the sprite if needed, and records the pairs in the owning baker's textures map. A location
 * already in that map has its sprite replaced.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

class KeyedResultFiller implements TextureConsumer {

   final ModelBaker owner;
   final Set keys;


   @Override
   public void accept(SpriteAtlas atlas) {
      Iterator iterator = this.keys.iterator();

      while(iterator.hasNext()) {
         ResourceLocation location = (ResourceLocation)iterator.next();
         AtlasSprite sprite = atlas.getOrCreateSprite(location);
         this.owner.textures.put(location, sprite);
      }

   }

   KeyedResultFiller(ModelBaker baker, Set keys) {
      this.owner = baker;
      this.keys = keys;
   }
}
