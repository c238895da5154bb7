/*
 * Variant block whose variant category is always PLANKS.
 */
package unnamed;

public class PlanksBlock extends VariantBlock {
   @Override
   public NameCategory getVariant() {
      return NameCategory.PLANKS;
   }
}
