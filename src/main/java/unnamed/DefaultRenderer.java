/*
 * Draws the end portal's top face as sixteen quads at one height: layer 0 uses the sky texture,
 * and the other fifteen use the portal texture. Each layer sets its own texture matrix for scroll,
 * scale and rotation, and takes its colour from a shared Random reset to a fixed seed. Both
 * matrices are restored after every layer, and blending and lighting are restored at the end.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * The end portal surface: a dark sky layer, then fifteen layers of stars drawn additively, each
 * drifting at its own speed, scale and angle and tinted its own colour, so the surface seems deep.
 */
public class DefaultRenderer extends BlockEntityRenderer<EntityDefault> {
    private static final ResourceLocation skyTexture = new ResourceLocation(Tokens.of(DefaultRenderer.class, 0));
    private static final ResourceLocation portalTexture = new ResourceLocation(Tokens.of(DefaultRenderer.class, 1));
    /** Fixed seed: every portal gets the same layer colours. */
    private static final Random random = new Random(31100L);

    @Override
    public void renderTileEntity(EntityDefault portal, double x, double y, double z, float partialTicks, int destroyStage) {
        // time runs from 0 to 1 over each 700000 ms cycle and drives the scrolling.
        float time = (float) (GameClient2.getTimeMillis() % 700000L) / 700000.0F;
        // Reseeding on every call gives each layer the same colour every frame; without it the
        // colours would flicker.
        random.setSeed(31100L);
        GlStateManager.disableLighting();
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();

        for (int layer = 0; layer < 16; ++layer) {
            GlStateManager.pushMatrix();
            float shade = (float) (16 - layer);
            float scale = 0.0625F;
            // Brightness rises with the layer: 1/16 for layer 1 and 1/2 for layer 15.
            float brightness = 1.0F / (shade + 1.0F);

            if (layer == 0) {
                this.bindTexture(skyTexture);
                brightness = 0.1F;
                shade = 65.0F;
                scale = 0.125F;
                GlStateManager.enableBlend();
                // Layer 0 blends by alpha over what is behind it; from layer 1 on the blend is
                // additive, so the stars add light.
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            }

            if (layer >= 1) {
                this.bindTexture(portalTexture);
            }

            if (layer == 1) {
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
                // Layer 1 uses scale 0.5, and layers 2 to 15 keep 0.0625.
                scale = 0.5F;
            }

            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.pushMatrix();
            GlStateManager.loadIdentity();
            // Translating to the centre first and back last makes the scale and rotation act about
            // the texture centre. The scroll speed grows by 0.3 per layer.
            GlStateManager.translate(0.5F, 0.5F, 0.0F);
            GlStateManager.translate(0.0F, time * (1.5F + (float) layer * 0.3F), 0.0F);
            GlStateManager.scale(scale, scale, scale);
            GlStateManager.rotate((float) (layer * layer * 4321 + layer * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.0F);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            // Three draws happen for every layer, layer 0 included, so each later layer keeps its
            // place in the random sequence.
            float red = (random.nextFloat() * 0.5F + 0.1F) * brightness;
            float green = (random.nextFloat() * 0.5F + 0.4F) * brightness;
            float blue = (random.nextFloat() * 0.5F + 0.5F) * brightness;

            if (layer == 0) {
                red = green = blue = brightness;
            }

            // The quad lies 0.75 above the given y. Texture coordinates follow x and z over 16, so
            // quads of neighbouring blocks meet in one continuous pattern.
            double top = y + 0.75D;
            buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            buffer.vertex3d(x, top, z).put2d(x / 16.0D, z / 16.0D).color(red, green, blue, 1.0F).nextVertex();
            buffer.vertex3d(x, top, z + 1.0D).put2d(x / 16.0D, (z + 1.0D) / 16.0D).color(red, green, blue, 1.0F).nextVertex();
            buffer.vertex3d(x + 1.0D, top, z + 1.0D).put2d((x + 1.0D) / 16.0D, (z + 1.0D) / 16.0D).color(red, green, blue, 1.0F).nextVertex();
            buffer.vertex3d(x + 1.0D, top, z).put2d((x + 1.0D) / 16.0D, z / 16.0D).color(red, green, blue, 1.0F).nextVertex();
            context.uploadBuffer();
            // The texture matrix is popped in texture mode before switching back to modelview,
            // matching the pushes above.
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.popMatrix();
        }

        GlStateManager.disableBlend();
        GlStateManager.enableLighting();
    }
}
