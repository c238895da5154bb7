/*
 * Base movement input whose updateMovement does nothing, so its fields stay as assigned.
 */
package unnamed;

public class MovementInput {
    public float forward;

    public boolean sneak;

    public float strafe;

    public boolean jump;

    public MovementInput() {
    }

    public void updateMovement() {
    }
}
