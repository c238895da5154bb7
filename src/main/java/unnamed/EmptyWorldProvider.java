/*
 * Implements WorldProvider2 with fixed answers around one stored ModelTransforms. isFlat is false,
 * hasSpawn and isPersistent are true, and the sprite and both quad lists are null.
 */
package unnamed;

import java.util.List;

public class EmptyWorldProvider implements WorldProvider2 {
   private ModelTransforms world;

   public ModelTransforms getWorld() {
      return this.world;
   }

   public boolean hasSpawn() {
      return true;
   }

   public EmptyWorldProvider(ModelTransforms world) {
      this.world = world;
   }

   public boolean isFlat() {
      return false;
   }

   public boolean isPersistent() {
      return true;
   }

   public AtlasSprite getSpawnInfo() {
      return null;
   }

   /**
    * Returns null rather than an empty list, so anything iterating the result must check first.
    */
   public List<BakedQuad> getChunkEntries(Direction2 direction) {
      return null;
   }

   public List<BakedQuad> getEntries() {
      return null;
   }
}
