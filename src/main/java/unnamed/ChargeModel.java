/*
 * Adds nothing to CreeperModel; the given scale is passed on unchanged.
 */
package unnamed;

/**
 * The charged creeper's glow: the creeper shape inflated by the given amount, drawn over the
 * creeper with a scrolling energy texture.
 */
public class ChargeModel extends CreeperModel {
    public ChargeModel(float scale) {
        super(scale);
    }
}
