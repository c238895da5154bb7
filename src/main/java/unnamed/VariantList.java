/*
 * A named list of model variants whose equality and hashing use both the name and the list;
 * BlockStates uses the package-visible name as its map key.
 */
package unnamed;

import java.util.List;

public class VariantList {
    final String name;
    private final List<ModelVariant> variants;

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, keeping hashing consistent with it.
        return 31 * this.name.hashCode() + this.variants.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VariantList)) {
            return false;
        }
        VariantList variantList = (VariantList)object;
        return this.name.equals(variantList.name) && this.variants.equals(variantList.variants);
    }

    public VariantList(String string, List<ModelVariant> list) {
        this.name = string;
        this.variants = list;
    }

    public List<ModelVariant> getVariants() {
        return this.variants;
    }
}
