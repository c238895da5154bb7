/*
 * Client particle that draws one textured quad in front of the viewing entity. Its alpha, size and
 * tilt all follow progress through a lifetime of 30. It binds its own texture, and sets and
 * restores blend, colour and matrix state around the draw.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The elder guardian's warning: its texture flashes up in front of the viewer, grows and fades
 * over half a minute. Drawn on its own in the lit pass.
 */
public class MobAppearanceParticle extends Particle2 {
    private static final ResourceLocation guardianTexture = new ResourceLocation(StringTable3.strings[325]);

    protected MobAppearanceParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.red = this.green = this.blue = 1.0F;
        // With no motion and no gravity the particle stays where it spawned; only the drawing
        // animates.
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.gravity = 0.0F;
        this.lifetime = 30;
    }

    @Override
    public int getRenderLayer() {
        return 3;
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // progress runs from 0 to 1, with partialTicks smoothing between ticks: age 15 with
        // partialTicks 0 gives 0.5.
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        // Alpha follows a half sine: 0.05 at both ends, peaking at 0.55 when progress is 0.5.
        float alpha = 0.05F + 0.5F * MathHelper.sin(progress * (float) Math.PI);
        GameClient2.getInstance().getTextureManager().bindTexture(guardianTexture);
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.depthMask(true);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        GlStateManager.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
        // The tilt sweeps from 60 to -90 degrees relative to the viewer's pitch as progress goes
        // from 0 to 1.
        GlStateManager.rotate(60.0F - 150.0F * progress - entity.rotationPitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(0.0F, -0.4F, -1.5F);
        // Size grows from 0.5 to 1.5 across the lifetime.
        float size = 0.5F + progress;
        GlStateManager.scale(size, size, size);
        RenderContext context = RenderContext.getSharedContext();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(-0.5D, -0.5D, 0.0D).put2d(0.0D, 1.0D).nextVertex();
        buffer.vertex3d(0.5D, -0.5D, 0.0D).put2d(1.0D, 1.0D).nextVertex();
        buffer.vertex3d(0.5D, 0.5D, 0.0D).put2d(1.0D, 0.0D).nextVertex();
        buffer.vertex3d(-0.5D, 0.5D, 0.0D).put2d(0.0D, 0.0D).nextVertex();
        context.uploadBuffer();
        GlStateManager.disableBlend();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }
}
