/*
 * A model that chooses among weighted variants. All WorldProvider2 queries are answered by the
 * first entry's model, and select returns a model chosen by weight from a seed. The entry list
 * must be non-empty and its total weight must be above zero for select.
 */
package unnamed;

import java.util.List;

public class WeightedModel implements WorldProvider2 {

   private final List<WeightedEntry2> entries;
   private final int totalWeight;
   private final WorldProvider2 first;


   @Override
   public boolean hasSpawn() {
      return this.first.hasSpawn();
   }

   @Override
   public AtlasSprite getSpawnInfo() {
      return this.first.getSpawnInfo();
   }

   @Override
   public List<BakedQuad> getEntries() {
      return this.first.getEntries();
   }

   public WeightedModel(List<WeightedEntry2> entries) {
      this.entries = entries;
      // Both this total and get(0) throw or misbehave if the list is empty, so at least one entry
      // is required.
      this.totalWeight = WeightedRandom.getTotalWeight(entries);
      this.first = entries.get(0).model;
   }

   // picks an entry by weight, derived from the upper bits of the seed
   public WorldProvider2 select(long seed) {
      // Example: seed 0x30000 gives (int)seed >> 16 = 3, so with totalWeight 8 pickByIndex
      // receives 3.
      return WeightedRandom.pickByIndex(this.entries, Math.abs((int)seed >> 16) % this.totalWeight).model;
   }

   @Override
   public boolean isPersistent() {
      return this.first.isPersistent();
   }

   @Override
   public ModelTransforms getWorld() {
      return this.first.getWorld();
   }

   @Override
   public List<BakedQuad> getChunkEntries(Direction2 direction) {
      return this.first.getChunkEntries(direction);
   }

   @Override
   public boolean isFlat() {
      return this.first.isFlat();
   }
}
