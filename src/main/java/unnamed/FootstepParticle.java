/*
 * Keeps a stationary particle alive for 200 updates, counting its age each tick. When drawing, it
 * derives the print's fading alpha from that age and draws a flat square at the spawn point.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A dark print lying flat on the ground that fades out over ten seconds. It is drawn on its own,
 * untextured, in the lit pass.
 */
public class FootstepParticle extends Particle2 {
    private int printAge;
    private final int printLifetime;

    protected FootstepParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // Zeroed so the print never drifts from where it was made.
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.printLifetime = 200;
    }

    @Override
    public int getRenderLayer() {
        return 3;
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // Adding partialTicks smooths the fade between ticks.
        float progress = ((float) this.printAge + partialTicks) / (float) this.printLifetime;
        // Squaring holds full opacity longer. At age 100 progress is 0.25, so alpha is 1.5 and
        // clamps to 1. Alpha only drops below 1 once progress passes about 0.71 (age 141), and it
        // reaches 0 at 200.
        progress = progress * progress;
        float alpha = 2.0F - progress * 2.0F;

        if (alpha > 1.0F) {
            alpha = 1.0F;
        }

        // So the print is at most 20 percent opaque.
        alpha *= 0.2F;
        GlStateManager.disableLighting();
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float half = 0.125F;
        // Taken relative to the camera position, so the quad spans 0.25 blocks centred on the
        // particle.
        float x = (float) (this.posX - cameraX);
        float y = (float) (this.posY - cameraY);
        float z = (float) (this.posZ - cameraZ);
        float brightness = this.world.getLightBrightness(new Vec3i(this));
        RenderContext context = RenderContext.getSharedContext();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
        buffer.vertex3d(x - half, y, z + half).color(brightness * 0.1F, brightness * 0.1F, brightness * 0.1F, alpha).nextVertex();
        buffer.vertex3d(x + half, y, z + half).color(brightness * 0.1F, brightness * 0.1F, brightness * 0.1F, alpha).nextVertex();
        buffer.vertex3d(x + half, y, z - half).color(brightness * 0.1F, brightness * 0.1F, brightness * 0.1F, alpha).nextVertex();
        buffer.vertex3d(x - half, y, z - half).color(brightness * 0.1F, brightness * 0.1F, brightness * 0.1F, alpha).nextVertex();
        context.uploadBuffer();
        // Restores the GL state switched off above so that later particles draw with it again.
        GlStateManager.disableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.enableLighting();
    }

    @Override
    public void onUpdate() {
        ++this.printAge;

        if (this.printAge == this.printLifetime) {
            this.setDead();
        }
    }
}
