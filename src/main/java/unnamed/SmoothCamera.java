/*
 * Gives the player a free-look camera. updateCamera runs each frame; it starts or ends free look
 * as left Alt is pressed or released, and while active it turns its own yaw and pitch with the
 * mouse. Every other method passes an angle through unchanged unless free look is active, when it
 * returns the camera's angle instead.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Free look: while left Alt is held in game, the mouse turns the camera around the player, who
 * keeps facing where he faced, and the view goes to third person until the key is let go. The
 * renderer asks it for the yaw and pitch to view from; name tags and billboards ask it which way
 * to face the viewer. Without free look both answers are the angles they are given.
 */
public class SmoothCamera {
    private final GameClient2 game;
    /**
     * Set only while free look runs; the angle methods switch on it.
     */
    private boolean active;
    private float cameraYaw;
    private float cameraPitch;
    /**
     * The view mode before free look, restored on release.
     */
    private int previousView;

    public SmoothCamera(GameClient2 game) {
        this.game = game;
    }

    /**
     * Called each frame while the game has the mouse. Returns true when the mouse should turn the
     * player as usual, false when free look took the movement.
     */
    public boolean updateCamera() {
        // Free look needs no open screen and an existing player, so opening a menu also ends it.
        boolean held = this.game.currentScreen == null && this.game.player != null && Keyboard.isKeyDown(Keyboard.KEY_LMENU);

        if (held && !this.active) {
            this.active = true;
            // The camera starts from the player's current angles, so entering free look does not
            // jump the view.
            this.cameraYaw = this.game.player.rotationYaw;
            this.cameraPitch = this.game.player.rotationPitch;
            this.previousView = this.game.options.thirdPersonView;
            this.game.options.thirdPersonView = 1;
        } else if (!held && this.active) {
            this.active = false;
            this.game.options.thirdPersonView = this.previousView;
        }

        if (!this.active) {
            return true;
        }

        // Reading the deltas here uses up this frame's mouse movement, and the false return tells
        // the caller not to turn the player.
        this.game.mouseHelper.readDeltas();
        float sensitivity = this.game.options.masterVolume * 0.6F + 0.2F;
        // With a sensitivity of 0.5 the scale is 0.125 * 8 * 0.15 = 0.15 per unit of mouse
        // movement.
        float scale = sensitivity * sensitivity * sensitivity * 8.0F * 0.15F;
        int invert = this.game.options.reverseMouse ? -1 : 1;
        this.cameraYaw += this.game.mouseHelper.deltaX * scale;
        this.cameraPitch -= this.game.mouseHelper.deltaY * scale * invert;
        // Pitch stays within -90 to 90 so the camera cannot tip past straight up or down.
        this.cameraPitch = Math.max(-90.0F, Math.min(90.0F, this.cameraPitch));
        return false;
    }

    public float smoothYaw(float yaw) {
        return this.active ? this.cameraYaw : yaw;
    }

    public float smoothPitch(float pitch) {
        return this.active ? this.cameraPitch : pitch;
    }

    /**
     * The yaw a name tag or billboard turns by to face the viewer.
     */
    public float computeYaw(float viewYaw) {
        return this.smoothYaw(viewYaw);
    }

    public float computePitch(float viewPitch) {
        return this.smoothPitch(viewPitch);
    }

    public float adjustYaw(float viewYaw) {
        return this.computeYaw(viewYaw);
    }

    public float adjustPitch(float viewPitch) {
        return this.computePitch(viewPitch);
    }

    public float cos(float viewYaw) {
        return this.computeYaw(viewYaw);
    }

    public float sin(float viewPitch) {
        return this.computePitch(viewPitch);
    }
}
