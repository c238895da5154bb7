/*
 * Each bubble is a five-float array {x, y, radius, speed, alpha}. renderBubbles resizes the pool
 * to the screen and moves every bubble up by speed times elapsed seconds. Any bubble that passed
 * the top is replaced by a new one below the bottom, and each is drawn as a triangle fan.
 * lastFrame is the only timing state kept between calls.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Faint bubbles that rise over the title screen background. They move by elapsed time, so their
 * speed does not depend on the frame rate, and start again at the bottom once they leave the top.
 */
public class ParticleRenderer {
    private final List<float[]> bubbles = Lists.newArrayList();
    private final Random random = new Random();
    private long lastFrame = -1L;

    private float[] newBubble(int width, int height, boolean anywhere) {
        float radius = 2.0F + this.random.nextFloat() * 6.0F;
        float x = this.random.nextFloat() * (float) width;
        // Bubbles created to fill the pool are spread over the whole screen. Replacements start
        // one radius below the bottom edge, so they slide in unseen.
        float y = anywhere ? this.random.nextFloat() * (float) height : (float) height + radius;
        // Screen units per second; small bubbles rise faster.
        float speed = 12.0F + (8.0F - radius) * 4.0F + this.random.nextFloat() * 10.0F;
        float alpha = 0.05F + this.random.nextFloat() * 0.15F;
        return new float[] {x, y, radius, speed, alpha};
    }

    public void renderBubbles(ScaledResolution resolution) {
        int width = resolution.getScaledWidth();
        int height = resolution.getScaledHeight();
        long now = System.currentTimeMillis();
        // The first call moves nothing, and a long gap is capped at 0.1 s so a stall does not make
        // bubbles jump; 250 ms since the last frame moves them as if 100 ms had passed.
        float seconds = this.lastFrame < 0L ? 0.0F : Math.min(0.1F, (float) (now - this.lastFrame) / 1000.0F);
        this.lastFrame = now;
        // One bubble for every 4000 square units of screen.
        int wanted = Math.max(8, width * height / 4000);

        // At 427 by 240 this wants 25 bubbles, and never fewer than 8; a shrinking screen trims
        // from the end of the list.
        while (this.bubbles.size() < wanted) {
            this.bubbles.add(this.newBubble(width, height, true));
        }

        while (this.bubbles.size() > wanted) {
            this.bubbles.remove(this.bubbles.size() - 1);
        }

        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();

        for (int i = 0; i < this.bubbles.size(); ++i) {
            float[] bubble = this.bubbles.get(i);
            bubble[1] -= bubble[3] * seconds;
            // A slow sideways sway.
            bubble[0] += MathHelper.sin((float) (now % 100000L) / 1000.0F + (float) i) * 0.2F;

            // Replaced only once the whole circle is above y 0, meaning its center is more than
            // one radius above the top.
            if (bubble[1] < -bubble[2]) {
                bubble = this.newBubble(width, height, false);
                this.bubbles.set(i, bubble);
            }

            buffer.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.positionColorFormat);
            // The center vertex has full alpha and the 17 rim vertices 40 percent of it, so each
            // bubble fades outward. Step 16 repeats angle 0 to close the fan.
            buffer.vertex3d(bubble[0], bubble[1], 0.0D).color(1.0F, 1.0F, 1.0F, bubble[4]).nextVertex();

            for (int step = 0; step <= 16; ++step) {
                float angle = (float) step / 16.0F * (float) Math.PI * 2.0F;
                buffer.vertex3d(bubble[0] + MathHelper.cos(angle) * bubble[2], bubble[1] + MathHelper.sin(angle) * bubble[2], 0.0D).color(1.0F, 1.0F, 1.0F, bubble[4] * 0.4F).nextVertex();
            }

            context.uploadBuffer();
        }

        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }
}
