package unnamed;

import java.util.List;

/**
 * A baked model: its quads per face and unculled, its display transforms, particle sprite and
 * lighting flags. The default methods are the callers' other names for the same answers.
 */
public interface WorldProvider2 {
   boolean isPersistent();

   ModelTransforms getWorld();

   AtlasSprite getSpawnInfo();

   boolean isFlat();

   boolean hasSpawn();

   /**
    * May return null, as EmptyWorldProvider always does.
    */
   List<BakedQuad> getChunkEntries(Direction2 direction);

   List<BakedQuad> getEntries();

   default boolean isGui3d() {
      return this.hasSpawn();
   }

   default ModelTransforms getTransforms() {
      return this.getWorld();
   }

   default boolean isBuiltInRenderer() {
      return this.isPersistent();
   }

   default boolean isBuiltIn() {
      return this.isPersistent();
   }

   default List<BakedQuad> getFaceQuads(Direction2 direction) {
      return this.getChunkEntries(direction);
   }

   default List<BakedQuad> getGeneralQuads() {
      return this.getEntries();
   }
}
