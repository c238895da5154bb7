package unnamed;

import java.util.List;

public interface WorldProvider2 {
   boolean isPersistent();

   ServerWorld getWorld();

   AtlasSprite getSpawnInfo();

   boolean isFlat();

   boolean hasSpawn();

   /**
    * May return null, as EmptyWorldProvider always does.
    */
   List<BakedQuad> getChunkEntries(Direction2 direction);

   List<BakedQuad> getEntries();
}
