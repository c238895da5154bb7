package unnamed;

/**
 * The camera's billboard axes for facing particles: the right vector on the ground plane and the
 * up vector tilted by the pitch. They follow the view entity's current yaw and pitch, turned
 * round when the front third-person view looks back at the player. Particles take them in the
 * order X, Y, Z, YZ, XZ.
 */
public class ActiveRenderInfo {
    private static float yaw() {
        Entity view = GameClient2.getInstance().getRenderViewEntity();
        float yaw = view == null ? 0.0F : view.rotationYaw;

        if (GameClient2.getInstance().options.thirdPersonView == 2) {
            yaw += 180.0F;
        }

        return yaw * (float) Math.PI / 180.0F;
    }

    private static float pitch() {
        Entity view = GameClient2.getInstance().getRenderViewEntity();
        float pitch = view == null ? 0.0F : view.rotationPitch;
        return pitch * (float) Math.PI / 180.0F;
    }

    public static float getRotationX() {
        return MathHelper.cos(yaw());
    }

    public static float getRotationZ() {
        return MathHelper.sin(yaw());
    }

    public static float getRotationYZ() {
        return -getRotationZ() * MathHelper.sin(pitch());
    }

    public static float getRotationXZ() {
        return getRotationX() * MathHelper.sin(pitch());
    }

    public static float getRotationY() {
        return MathHelper.cos(pitch());
    }
}
