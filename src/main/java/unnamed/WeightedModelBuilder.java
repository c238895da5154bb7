/*
 * Collects model and weight pairs and builds a WeightedModel from them. build sorts the list in
 * place and passes that same list on, so the first entry becomes the heaviest one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class WeightedModelBuilder {

   private List<WeightedEntry2> entries;


   /**
    * Before build this is the first model added. After build it is the first model in sorted
    * order. With no entries it throws.
    */
   public WorldProvider2 getFirst() {
      return this.entries.get(0).model;
   }

   public WeightedModel build() {
      Collections.sort(this.entries);
      return new WeightedModel(this.entries);
   }

   public WeightedModelBuilder add(WorldProvider2 model, int weight) {
      this.entries.add(new WeightedEntry2(model, weight));
      return this;
   }

   public WeightedModelBuilder() {
      this.entries = Lists.newArrayList();
   }
}
