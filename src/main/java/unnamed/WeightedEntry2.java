/*
 * A weighted entry that holds one baked model and sorts by weight and then by its total quad
 * count. WeightedModelBuilder sorts these entries before handing them to WeightedModel.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

class WeightedEntry2 extends WeightedEntry implements Comparable {

   protected final WorldProvider2 model;


   @Override
   public int compareTo(Object other) {
      return this.compareEntries((WeightedEntry2)other);
   }

   // heavier entries first, then fewer quads first
   public int compareEntries(WeightedEntry2 other) {
      // The weights are compared as (other, this), so weights 5 and 3 put the weight-5 entry
      // before the weight-3 one.
      return ComparisonChain.start().compare(other.weight, this.weight).compare(this.getQuadCount(), other.getQuadCount()).result();
   }

   @Override
   public String toString() {
      return StringTable.strings[0x35d & 0x9ff] + this.weight + StringTable.strings[0x23de & ~0x36a1] + this.model + '}';
   }

   public WeightedEntry2(WorldProvider2 model, int weight) {
      super(weight);
      this.model = model;
   }

   protected int getQuadCount() {
      // The total is the general quads plus the quads of every direction, for example 4 general
      // plus 6 faces of 1 each giving 10.
      int count = this.model.getEntries().size();
      Direction2[] directions = Direction2.values();
      int length = directions.length;

      for(int index = 0; index < length; ++index) {
         Direction2 direction = directions[index];
         count += this.model.getChunkEntries(direction).size();
      }

      return count;
   }
}
