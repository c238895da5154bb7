/*
 * A VariantBlock subtype whose only change is to report NameCategory.BLOCK as its category.
 */
package unnamed;

public class CreativeTabBlock
        extends VariantBlock {
    
    @Override
    public NameCategory getCategory() {
        return NameCategory.BLOCK;
    }
}
