/*
 * Holds rotation, translation and scale vectors and applies them to the current GL matrix in a
 * fixed order. equals and hashCode compare all three vectors, so equal transforms can be used as
 * map keys as long as their vectors are not changed.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * One display transform of a model: a rotation in degrees about each axis, a translation in
 * blocks and a scale per axis.
 */
public class Transformation {
    public static final Transformation DEFAULT = new Transformation(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    /**
     * The three vectors are copied, so later changes to the caller's vectors do not reach this
     * object. The fields are final but the vectors inside them can still be changed.
     */
    public Transformation(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    /**
     * Applies the transform to the current matrix: translate, then rotate about y, x and z, then
     * scale.
     */
    public void apply() {
        // Only the DEFAULT instance itself is skipped; a separate transform equal to it still
        // makes all five calls.
        if (this != DEFAULT) {
            // GL multiplies each call onto the right of the current matrix, so vertices are scaled
            // first, then rotated about z, x and y, and then translated.
            GlStateManager.translate(this.translation.x, this.translation.y, this.translation.z);
            GlStateManager.rotate(this.rotation.y, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(this.rotation.x, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(this.rotation.z, 0.0F, 0.0F, 1.0F);
            GlStateManager.scale(this.scale.x, this.scale.y, this.scale.z);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            Transformation transformation = (Transformation) other;
            return this.rotation.equals(transformation.rotation) && this.scale.equals(transformation.scale) && this.translation.equals(transformation.translation);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.rotation.hashCode();
        hash = 31 * hash + this.translation.hashCode();
        return 31 * hash + this.scale.hashCode();
    }
}
