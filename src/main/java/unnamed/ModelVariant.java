/*
 * Immutable description of one model choice: its model location, rotation, UV-lock flag and
 * weight.
 */
package unnamed;

public class ModelVariant {
    private final boolean uvLock;
    private final ResourceLocation model;
    private final ModelRotation rotation;
    private final int weight;

    public boolean isUvLock() {
        return this.uvLock;
    }

    public int getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ModelVariant)) {
            return false;
        }
        ModelVariant other = (ModelVariant)object;
        // Weight takes no part in equality, and rotations compare by reference, so variants that
        // differ only in weight are equal.
        return this.model.equals(other.model) && this.rotation == other.rotation && this.uvLock == other.uvLock;
    }

    public ModelVariant(ResourceLocation model, ModelRotation rotation, boolean uvLock, int weight) {
        this.model = model;
        this.rotation = rotation;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public ModelRotation getRotation() {
        return this.rotation;
    }

    public ResourceLocation getModel() {
        return this.model;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals uses, keeping the two consistent; a null
        // rotation counts as 0.
        int n = this.model.hashCode();
        n = 31 * n + (this.rotation != null ? this.rotation.hashCode() : 0);
        n = 31 * n + (this.uvLock ? 1 : 0);
        return n;
    }
}
