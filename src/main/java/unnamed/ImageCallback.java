/*
 * Specialises the transformer with a single apply method that runs when the image is ready.
 * transform is still abstract, so implementers must supply it too.
 */
package unnamed;

/**
 * An image transformer whose ready step is called apply.
 */
public interface ImageCallback extends ImageTransformer {
    void apply();

    @Override
    default void onImageReady() {
        this.apply();
    }
}
