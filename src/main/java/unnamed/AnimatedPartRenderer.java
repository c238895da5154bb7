/*
 * Draws an animated overlay made of two copies of one thin textured shape for a player, once that
 * player's texture has loaded. renderOverlay requests the texture only once, using
 * parent.isInvulnerable to mark the request as started and parent.lastPos to hold the location the
 * callback delivers. Until that location arrives, nothing is drawn. After that, each call advances
 * parent.animTick on a 10 ms clock. It then draws the shape twice, each copy inside its own
 * push/pop, with swing angles driven by animTick and a sneak factor. drawShape builds the geometry
 * through the shared RenderContext buffer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class AnimatedPartRenderer {

    /**
     * Supplies gameOptions for the texture request and the texture manager for binding.
     */
    private final GameClient2 renderManager;
    
    /**
     * Changes the current matrix without saving it, so callers must wrap it in
     * glPushMatrix/glPopMatrix, as renderOverlay does. Each begin/uploadBuffer pair records a
     * batch of quads and submits it. The first two batches are a front face at z=0 and a back face
     * at a small negative z with a negative-z normal.
     */
    private void drawShape(VertexBuilder buffer) {
        RenderContext context = RenderContext.getSharedContext();

        // Start at origin.
        GL11.glTranslated(0, 0, 0);
        // Keeps normals unit length under the non-uniform scales that follow; it is switched off
        // again at the end.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        GL11.glTranslatef(1, 3.4375f*-0.029090911f, 16.333334f*0.006122449f);
        GL11.glScalef(0.08163265f*22.96875f, 2.8353658f*0.66129035f, 1);
        GL11.glRotatef(0, 0, 2.7027028f*74f, 0);
        GL11.glRotatef(0, 0, 0, 1);
        GL11.glTranslatef(4.1538463f*-0.22569443f, -0.043619793f*1.4328358f, 0);
        GL11.glScaled(1, 1, 1.3658536585365855*0.5125);

        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        buffer.vertex3d(0, 0, 0).put2d(1, 1).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(1, 0, 0).put2d(0, 1).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(1, 1, 0).put2d(0, 0).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(0, 1, 0).put2d(1, 0).putVec3(0, 0, 1).nextVertex();
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        buffer.vertex3d(0, 1, -0.07023358585858586*1.1123595505617978).put2d(1, 0).putVec3(0, 0, -0.64f*1.5625f).nextVertex();
        buffer.vertex3d(1, 1, -0.11067708333333333*0.7058823529411765).put2d(0, 0).putVec3(0, 0, 0.27450982f*-3.642857f).nextVertex();
        buffer.vertex3d(1, 0, -0.3515625*0.2222222222222222).put2d(0, 1).putVec3(0, 0, 0.827957f*-1.2077923f).nextVertex();
        buffer.vertex3d(0, 0, 2.057142857142857*-0.03797743055555556).put2d(1, 1).putVec3(0, 0, 25f*-0.04f).nextVertex();
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // Emits one side-facing quad per step at x=w, spanning from the back depth to z=0, with u
        // moving opposite to w so each slice samples one texture column. The bound and divisor
        // both come to about 32. For example, i=0 gives w≈0.031 and u≈0.984, and i=16 gives
        // w≈0.531 and u≈0.484.
        for (int i = 0; i < 60.081635f*0.5326087f; i++) {
            float frac = i / (30.545452f*1.0476191f);
            float u = 1 + -0.91764706f*1.0897436f*frac - 1.234375f*0.012658228f;
            float w = frac + 0.0625f*0.5f;

            buffer.vertex3d(w, 1, -0.11631944444444443*0.6716417910447762).put2d(u, 0).putVec3(1, 0, 0).nextVertex();
            buffer.vertex3d(w, 1, 0).put2d(u, 0).putVec3(1, 0, 0).nextVertex();
            buffer.vertex3d(w, 0, 0).put2d(u, 1).putVec3(1, 0, 0).nextVertex();
            buffer.vertex3d(w, 0, -0.07916666666666668*0.9868421052631579).put2d(u, 1).putVec3(1, 0, 0).nextVertex();
        }
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // Works the same way as the loop above, but slices along y with the texture v coordinate,
        // again about 32 steps of 1/32.
        for (int i = 0; i < 96f*0.33333334f; i++) {
            float frac = i / (1.2f*26.666666f);
            float u = 1 + 0.72727275f*-1.375f*frac - 0.026589913f*0.58762884f;
            float w = frac + 0.04801829f*0.6507937f;

            buffer.vertex3d(0, w, 0).put2d(1, u).putVec3(0, 1, 0).nextVertex();
            buffer.vertex3d(1, w, 0).put2d(0, u).putVec3(0, 1, 0).nextVertex();
            buffer.vertex3d(1, w, -0.07992097701149425*0.9775280898876404).put2d(0, u).putVec3(0, 1, 0).nextVertex();
            buffer.vertex3d(0, w, -0.05069813829787234*1.540983606557377).put2d(1, u).putVec3(0, 1, 0).nextVertex();
        }
        context.uploadBuffer();

        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    /**
     * randInt is spliced into the texture path. The first call only starts the request, so drawing
     * begins on a later frame after the callback has set lastPos.
     */
    public void renderOverlay(PlayerEntity parent, int randInt) {
        // The flag is set before requesting so repeated frames don't issue duplicate requests. If
        // the callback never fires, lastPos stays null and the overlay is never drawn.
        if (parent.lastPos == null && !parent.isInvulnerable) {
            // Start loading resource.
            parent.isInvulnerable = true;
            renderManager.gameOptions.requestTexture(OverlayTexts.values[112]+randInt+CommonTexts.values[322], location -> {
                parent.lastPos = location;
            });
        }

        if (parent.lastPos != null) {
            // The sneak value is in the range 0 to 1. It is the continuous animation progress when
            // the buttonTwo setting is on, otherwise exactly 1 or 0 from isSneaking. It scales the
            // offsets and tilts below.
            double sneak = ClientSettings.INSTANCE.buttonTwo.getBooleanValue() ? parent.getAnimationState().getProgress() : parent.isSneaking() ? 1 : 0;

            // Advance the animation tick at most once every 10 ms.
            if (System.currentTimeMillis() > parent.nextAnimTime) {
                if (parent.isSneaking()) {
                    // Sneaking takes off about 0.094 per step. Moving on the ground then adds
                    // 0.45; otherwise about 0.05 is added. So sneaking while walking nets about
                    // 0.356.
                    parent.animTick -= 0.16671698113207548*0.5638297872340425;
                }
                if (parent.moving && !parent.airborne) {
                    parent.animTick += 0.023809523809523808*18.900000000000002;
                } else {
                    parent.animTick += 0.03986486486486487*1.2542372881355932;
                }
                // The next time is taken from the clock at this point, so steps are at least 10 ms
                // apart and missed intervals are not caught up. At 0.45 per step, one full swing
                // cycle (animTick span ≈ 25) takes about 56 steps.
                parent.nextAnimTime = System.currentTimeMillis() + 10;
            }

            RenderContext context = RenderContext.getSharedContext();

            GL11.glPushMatrix();
            GL11.glScalef(3.072414f*0.3580247f, 0.35106382f*3.1333334f, 45.100002f*0.024390243f);
            GL11.glTranslatef(0, 0.35185185f*0.35526317f, 1.52f*0.08223684f);
            GL11.glTranslated(0, 0.5238095238095238*0.09545454687692902 * sneak, 0.22037036661748535*0.7941176470588235 * sneak);
            GL11.glRotatef(102.413795f*0.8787879f, 1, 0, 0);
            // The swing is 24° plus 6° times sneak, plus 20° times sin(animTick/4).
            GL11.glRotated(5.0*4.8 + 10.588235294117647*0.5666666666666667*sneak + Math.sin(parent.animTick / (0.03125*128.0)) * (42.0*0.47619047619047616), 0, 0, 1);
            GL11.glRotated(22.88135593220339*0.6555555555555556*sneak, 1, 0, 0);
            GL11.glTranslatef(-0.052083332f*2.4f, 1.2037038f*0.10384615f, 7.5833335f*0.023736265f);
            GL11.glTranslatef(0, 0, 0.546875f*-0.03657143f);
            // Binding happens here because drawShape never binds a texture itself.
            renderManager.getTextureManager().bindTexture(parent.lastPos);
            GL11.glRotatef(0.93333334f*107.14286f, 0, 1, 0);
            drawShape(context.getBuffer());
            GL11.glPopMatrix();

            // The second copy has a mirrored base angle (about −24°) and a swing of opposite sign,
            // so the two copies move against each other.
            GL11.glPushMatrix();
            GL11.glScalef(5.0526314f*0.21770835f, 7.276923f*0.15116279f, 1.0094118f*1.0897436f);
            GL11.glTranslatef(0, 0.8645834f*0.14457831f, 0.328125f*0.3809524f);
            GL11.glTranslated(0, 0.3655913978494624*0.13676470792030587 * sneak, 0.4492753623188406*0.3895161223988379 * sneak);
            GL11.glRotatef(1.744186f*51.6f, 1, 0, 0);
            GL11.glRotated(-31.86206896551724*0.7532467532467533 - 4.0*1.5*sneak - Math.sin(parent.animTick / (1.1149425287356323*3.587628865979381)) * (14.482758620689655*1.380952380952381), 0, 0, 1);
            GL11.glRotated(28.125*0.5333333333333333*sneak, 1, 0, 0);
            GL11.glTranslatef(0, 1.3777778f*0.0907258f, 0.16977273f*1.060241f);
            GL11.glTranslatef(0, 0, 0.9268293f*-0.047473684f);
            renderManager.getTextureManager().bindTexture(parent.lastPos);
            GL11.glRotatef(0.875f*91.42857f, 0, 1, 0);
            drawShape(context.getBuffer());
            GL11.glPopMatrix();
        }
    }

    /** Constructs a new renderer for the given client. */
    public AnimatedPartRenderer(GameClient2 r) {
	renderManager = r;
    }
}
