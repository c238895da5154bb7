/*
 * Sets up fixed-function GL lighting with two directional lights, flat shading and a global
 * ambient, switched by enableLighting and disableLighting. setupLighting applies the same setup
 * under a temporary rotation, which changes where the lights point relative to the view. Every
 * light parameter passes through one shared static buffer that is refilled for each call, so calls
 * into this class must not overlap.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public class LightingHelper
{
    /**
     * Shared scratch buffer; fillBuffer writes only its first four floats.
     */
    private static final FloatBuffer floatBuffer;
    private static final Vec3 lightDirectionA;
    private static final Vec3 lightDirectionB;

    static {
        floatBuffer = BufferAllocator.createFloatBuffer(16);
        // The two unit directions mirror each other in x and z, and both point mostly upward.
        lightDirectionA = new Vec3(0.20000000298023224, 1.0, -0.699999988079071).normalize();
        lightDirectionB = new Vec3(-0.20000000298023224, 1.0, 0.699999988079071).normalize();
    }

    public static void setupLighting() {
        // GL transforms light positions by the modelview matrix current at glLight time. Rotating
        // first (-30 about y, then 165 about x) and popping afterwards therefore leaves the lights
        // turned while the matrix itself is restored.
        GlStateManager.pushMatrix();
        GlStateManager.rotate(-30.0f, 0.0f, 1.0f, 0.0f);
        GlStateManager.rotate(165.0f, 1.0f, 0.0f, 0.0f);
        enableLighting();
        GlStateManager.popMatrix();
    }

    private static FloatBuffer fillBuffer(final float n, final float n2, final float n3, final float n4) {
        // Clearing and then flipping leaves position 0 and limit 4, which glLight reads. The same
        // buffer is returned every time, so each result must be used before the next call.
        LightingHelper.floatBuffer.clear();
        LightingHelper.floatBuffer.put(n).put(n2).put(n3).put(n4);
        LightingHelper.floatBuffer.flip();
        return LightingHelper.floatBuffer;
    }

    private static FloatBuffer toFloatBuffer(final double n, final double n2, final double n3, final double n4) {
        return fillBuffer((float)n, (float)n2, (float)n3, (float)n4);
    }

    public static void enableStandardLighting() { enableLighting(); }

    public static void disableStandardLighting() { disableLighting(); }

    /** The GUI's item lighting: the two lights tilted towards the viewer. */
    public static void enableItemLighting() { setupLighting(); }

    public static void enableLighting() {
        GlStateManager.enableLighting();
        GlStateManager.enableLight(0);
        GlStateManager.enableLight(1);
        GlStateManager.enableColorMaterial();
        // Vertex colours then drive the ambient and diffuse material on both faces.
        GlStateManager.colorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        final float ambientLevel = 0.4f;
        final float diffuseLevel = 0.6f;
        final float specularLevel = 0.0f;
        // A w of 0 makes the light directional, so only the vector's direction matters.
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, toFloatBuffer(LightingHelper.lightDirectionA.xCoord, LightingHelper.lightDirectionA.yCoord, LightingHelper.lightDirectionA.zCoord, 0.0));
        // Each light gives 0.6 diffuse with no ambient and no specular, so ambient comes only from
        // the light model set below.
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, fillBuffer(diffuseLevel, diffuseLevel, diffuseLevel, 1.0f));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT, fillBuffer(0.0f, 0.0f, 0.0f, 1.0f));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_SPECULAR, fillBuffer(specularLevel, specularLevel, specularLevel, 1.0f));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, toFloatBuffer(LightingHelper.lightDirectionB.xCoord, LightingHelper.lightDirectionB.yCoord, LightingHelper.lightDirectionB.zCoord, 0.0));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, fillBuffer(diffuseLevel, diffuseLevel, diffuseLevel, 1.0f));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, fillBuffer(0.0f, 0.0f, 0.0f, 1.0f));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_SPECULAR, fillBuffer(specularLevel, specularLevel, specularLevel, 1.0f));
        // Flat shading; the global ambient is set to 0.4.
        GlStateManager.shadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, fillBuffer(ambientLevel, ambientLevel, ambientLevel, 1.0f));
    }

    public static void disableLighting() {
        // Undoes the enables from enableLighting. The shade model and light parameters stay as
        // they were set.
        GlStateManager.disableLighting();
        GlStateManager.disableLight(0);
        GlStateManager.disableLight(1);
        GlStateManager.disableColorMaterial();
    }
}
