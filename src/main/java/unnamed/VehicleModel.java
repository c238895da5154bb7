/*
 * Configures HumanoidHeadModel with the arguments 0, 35, 64 and 64 and adds nothing else.
 */
package unnamed;

/**
 * The flying skull: a lone head on a 64 by 64 texture, turned by the yaw and pitch it is drawn
 * with.
 */
public class VehicleModel extends HumanoidHeadModel {
    public VehicleModel() {
        super(0, 35, 64, 64);
    }
}
