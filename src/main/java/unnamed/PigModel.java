/*
 * Builds the pig from FourLeggedModel, passing 6 and the scale, then adds a 4x3x1 snout box to the
 * front of the head and sets the child offset to 4.
 */
package unnamed;

/**
 * The pig: a short-legged four-legged body with a snout on the front of its head.
 */
public class PigModel extends FourLeggedModel {
    public PigModel() {
        this(0.0F);
    }

    public PigModel(float scale) {
        super(6, scale);
        this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
        this.childYOffset = 4.0F;
    }
}
