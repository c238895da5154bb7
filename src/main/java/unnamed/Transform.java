/*
 * Pose record with a name, three translations, two scales, three rotations and an opacity. copy
 * duplicates every field, and clone just returns copy().
 */
package unnamed;

public class Transform {
    public String name;
    public float translationY;
    public float translationX;
    public float translationZ;

    public float scaleY;
    public float scaleX;

    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float opacity;

    @Override
    public Object clone() {
        return this.copy();
    }

    /** An unnamed pose (RenderState keeps one per block state). */
    public Transform() {
        this(null);
    }

    public Transform(final String name) {
        // scaleX, scaleY and rotationY start at 1, and every other number starts at 0.
        // TransformDeserializer keeps these defaults for keys that the JSON omits.
        this.scaleX = 0x1.0p0F;
        this.rotationY = 0x1.0p0F;
        this.scaleY = 0x1.0p0F;
        this.name = name;
    }

    /**
     * A field added to the class must also be copied here, or copies reset it to its default.
     */
    public Transform copy() {
        final Transform transform = new Transform(this.name);
        transform.translationY = this.translationY;
        transform.translationZ = this.translationZ;
        transform.translationX = this.translationX;
        transform.scaleX = this.scaleX;
        transform.rotationY = this.rotationY;
        transform.scaleY = this.scaleY;
        transform.rotationX = this.rotationX;
        transform.rotationZ = this.rotationZ;
        transform.opacity = this.opacity;
        return transform;
    }
}
