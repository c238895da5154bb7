/*
 * Turns keyboard state into movement values each time updateMovement is called.
 */
package unnamed;

public class KeyboardMovementInput extends MovementInput {
    private final GameSettings settings;

    public KeyboardMovementInput(GameSettings settings) {
        this.settings = settings;
    }

    @Override
    public void updateMovement() {
        // Both axes restart at zero on every call, so opposite keys cancel; forward and back
        // together give 0.
        this.strafe = 0.0F;
        this.forward = 0.0F;

        if (this.settings.keyForward.isPressed()) {
            ++this.forward;
        }

        if (this.settings.keyBack.isPressed()) {
            --this.forward;
        }

        if (this.settings.keyLeft.isPressed()) {
            // Left adds one and right subtracts one, so a positive strafe means left.
            ++this.strafe;
        }

        if (this.settings.keyRight.isPressed()) {
            --this.strafe;
        }

        this.sneak = this.settings.keySneak.isPressed();
        this.jump = this.settings.keyJump.isPressed();

        // When sneak is set, both axes shrink to 30%; for example, forward 1 becomes 0.3.
        if (this.sneak) {
            this.strafe = (float) ((double) this.strafe * 0.3D);
            this.forward = (float) ((double) this.forward * 0.3D);
        }
    }
}
