/*
 * Tracks the camera for rendering. After the view is set up, applyViewEffect reads back the GL
 * modelview, projection and viewport, un-projects the screen centre, and stores the camera's
 * offset from the entity. getBlockAtCamera adds that offset to the entity's interpolated position
 * to find the block the eye is in. The rotation getters work the billboard axes out afresh on each
 * call from the render view entity's yaw and pitch. The buffers and the stored offset are static
 * and shared, so getBlockAtCamera always sees the offset from the latest update.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

/**
 * The camera's billboard axes for facing particles: the right vector on the ground plane and the
 * up vector tilted by the pitch. They follow the view entity's current yaw and pitch, turned
 * round when the front third-person view looks back at the player. Particles take them in the
 * order X, Y, Z, YZ, XZ.
 */
public class ActiveRenderInfo {
    /**
     * Scratch buffers reused by every applyViewEffect call; the matrices fill all 16 slots, and
     * the viewport uses its first four: x, y, width, height.
     */
    private static final IntBuffer VIEWPORT = BufferUtils.createIntBuffer(16);
    private static final FloatBuffer MODELVIEW = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer PROJECTION = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer OBJECT_COORDS = BufferUtils.createFloatBuffer(3);
    /** The camera's offset from the view entity's interpolated position, from the last update. */
    private static Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);

    /**
     * Called once the camera is set up: un-projects the centre of the near plane through the
     * current matrices, which gives where the camera sits relative to the entity (eye height,
     * and the third-person distance).
     */
    public static void applyViewEffect(PlayerEntity player, boolean frontView) {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, MODELVIEW);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, PROJECTION);
        GL11.glGetInteger(GL11.GL_VIEWPORT, VIEWPORT);
        // Window-pixel centre. For a viewport at 0,0 sized 854 by 480 this is 427 and 240; the
        // division is on ints, so an odd sum is rounded down before the float cast.
        float centreX = (float) ((VIEWPORT.get(0) + VIEWPORT.get(2)) / 2);
        float centreY = (float) ((VIEWPORT.get(1) + VIEWPORT.get(3)) / 2);
        // Window depth 0 selects the near clipping plane.
        Project.gluUnProject(centreX, centreY, 0.0F, MODELVIEW, PROJECTION, VIEWPORT, OBJECT_COORDS);
        // A new Vec3 replaces the reference rather than changing the old object, so a Vec3
        // returned earlier by getPosition keeps its values.
        position = new Vec3(OBJECT_COORDS.get(0), OBJECT_COORDS.get(1), OBJECT_COORDS.get(2));
    }

    public static void update(PlayerEntity player, boolean frontView) {
        applyViewEffect(player, frontView);
    }

    public static Vec3 getPosition() {
        return position;
    }

    /**
     * The block the camera is in. Inside a liquid block but above its surface (a flowing liquid
     * is lower than a full block), the camera counts as being in the block above.
     */
    public static Block getBlockAtCamera(World world, Entity entity, float partialTicks) {
        // Previous position plus the tick fraction of the move, then the camera offset: prevPosY
        // 64, posY 65 and partialTicks 0.5 give 64.5, and an offset of 1.62 makes 66.12.
        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks + position.xCoord;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + position.yCoord;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks + position.zCoord;
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = world.getBlockState(pos);
        Block block = state.getBlock();

        if (block.getMaterial().isLiquid()) {
            float height = 0.0F;

            // Only CropBlock5 gets a surface below the block top; any other liquid keeps height 0,
            // so its surface is the top face.
            if (block instanceof CropBlock5) {
                height = CropBlock5.getGrowthFraction(state.getValue(CropBlock5.AGE).intValue()) - 0.11111111F;
            }

            // At pos Y 10 with height 0.3 the surface is 10.7, so a camera at 10.8 takes the block
            // at 11 and one at 10.5 stays in this block.
            float surface = (float) (pos.getY() + 1) - height;

            if (y >= (double) surface) {
                // Only the block above is returned; it is not tested for liquid again.
                block = world.getBlockState(pos.up()).getBlock();
            }
        }

        return block;
    }

    private static float yaw() {
        Entity view = GameClient2.getInstance().getRenderViewEntity();
        float yaw = view == null ? 0.0F : view.rotationYaw;

        // Setting 2 turns the yaw half round, so the axes face the other way.
        if (GameClient2.getInstance().options.thirdPersonView == 2) {
            yaw += 180.0F;
        }

        // Degrees to radians: 90 gives about 1.571.
        return yaw * (float) Math.PI / 180.0F;
    }

    private static float pitch() {
        Entity view = GameClient2.getInstance().getRenderViewEntity();
        // With no view entity both angles are 0, so getRotationY is 1 and the two tilted terms are
        // 0.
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
        // Both tilted terms are 0 at pitch 0; at pitch 90 they equal -getRotationZ and
        // getRotationX.
        return -getRotationZ() * MathHelper.sin(pitch());
    }

    public static float getRotationXZ() {
        return getRotationX() * MathHelper.sin(pitch());
    }

    public static float getRotationY() {
        return MathHelper.cos(pitch());
    }
}
