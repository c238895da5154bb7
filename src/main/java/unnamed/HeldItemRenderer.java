/*
 * Draws a held-item model for a player once its texture has arrived. render asks for the texture a
 * single time, marking the request with parent.isSpectator and storing the delivered location in
 * parent.respawnPoint. After that, it pushes the matrix and applies a fixed base rotation. It then
 * adds either a fixed offset when clientStats is active, or an offset plus rotations that follow
 * the given ModelPart. Finally it binds the texture and calls drawModel, which builds front, back
 * and slice quads through the shared RenderContext buffer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer {

    private final GameClient2 renderManager;

    /**
     * Leaves its transforms on the caller's matrix, so render's push/pop must enclose it. Unlike
     * drawShape, it does not enable normal rescaling.
     */
    private void drawModel(VertexBuilder buffer) {
        RenderContext context = RenderContext.getSharedContext();

        // Start at origin.
        GL11.glTranslated(0, 0, 0);

        GL11.glTranslatef(1, -0.16046514f*0.6231884f, 0.06984127f*1.4318181f);
        GL11.glScalef(0.1875f*10f, 1.2291666f*1.5254238f, 1);
        GL11.glRotatef(0, 0, 0.79310346f*252.1739f, 1);
        GL11.glRotatef(0, 0, 0, 1);
        GL11.glTranslatef(-1.5f*0.625f, 2.3333333f*-0.026785715f, 0);
        GL11.glScaled(1, 1, 0.7761194029850746*0.9019230769230768);

        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        buffer.vertex3d(0, 0, 0).put2d(1, 1).putVec3(1, 1, 1).nextVertex();
        buffer.vertex3d(1, 0, 0).put2d(0, 1).putVec3(1, 1, 1).nextVertex();
        buffer.vertex3d(1, 1, 0).put2d(0, 0).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(0, 1, 0).put2d(1, 0).putVec3(0, 0, 1).nextVertex();
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        buffer.vertex3d(0, 1, 1.2876712328767124*-0.06067154255319149).put2d(1, 0).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(1, 1, -0.006751543209876544*11.571428571428571).put2d(0, 0).putVec3(0, 0, 1).nextVertex();
        buffer.vertex3d(1, 0, 1.16*-0.06734913793103449).put2d(0, 1).putVec3(1, 1, 1).nextVertex();
        buffer.vertex3d(0, 0, -0.08342161016949153*0.9365079365079365).put2d(1, 1).putVec3(1, 1, 1).nextVertex();
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // The bound is 64×0.5 = 32 and the divisor is about 32, so w walks across x in steps of
        // 1/32 while u runs the other way.
        for (int i = 0; i < 64f*0.5f; i++) {
            float frac = i / (0.48101267f*66.52631f);
            float u = 1 + 5.25f*-0.1904762f*frac - 3.181818e-05f*0.78571427f;
            float w = frac + 0.016790124f*1.265625f;

            buffer.vertex3d(w, 0, 6.857142857142857*-0.011393229166666668).put2d(u, 1).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(w, 0, 0).put2d(u, 1).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(w, 1, 0).put2d(u, 0).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(w, 1, -0.036525974025974024*2.138888888888889).put2d(u, 0).putVec3(0, 0, 0).nextVertex();
        }
        context.uploadBuffer();
        buffer.begin(
                GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // Repeats the slicing along y with the v coordinate, again about 32 steps.
        for (int i = 0; i < 12.126316f*2.6388888f; i++) {
            float frac = i / (2.0526316f*15.589744f);
            float u = 1 + -1.1153846f*0.8965517f*frac - 0.00016071428f*0.15555556f;
            float w = frac + 0.023664773f*0.8979592f;

            buffer.vertex3d(1, w, 0).put2d(0, u).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(0, w, 0).put2d(1, u).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(0, w, 0.36*-0.2170138888888889).put2d(1, u).putVec3(0, 0, 0).nextVertex();
            buffer.vertex3d(1, w, -0.18864329268292682*0.41414141414141414).put2d(0, u).putVec3(0, 0, 0).nextVertex();
        }
        context.uploadBuffer();
    }

    public void render(PlayerEntity parent, int tag, ModelPart model) {
        // If the texture callback never runs, respawnPoint stays null and nothing is drawn, but no
        // second request is made.
        if (parent.respawnPoint == null && !parent.isSpectator) {
            // Start loading resource.
            parent.isSpectator = true;
            renderManager.gameOptions.requestTexture(HeldItemTexts.values[687]+tag+CommonTexts.values[322], location -> {
                parent.respawnPoint = location;
            });
        }

        if (parent.respawnPoint != null) {
        	GL11.glPushMatrix();
		
		RenderContext context = RenderContext.getSharedContext();
            // Base rotation.
            GL11.glRotatef(-391.5f*0.074074075f, 2.3055556f*0.6506024f, 0, 0);
            GL11.glRotatef(2f*45f, 0, 1.5f*0.33333334f, 0);

            // With active clientStats, only a fixed offset is applied, and the model part's angles
            // are ignored.
            if (parent.clientStats != null && parent.clientStats.isActive()) {
                GL11.glTranslatef(-5.25f*0.028571429f, 0.071614586f*1.7454545f, 0);
            } else {

                GL11.glTranslatef(0.31707317f*-0.47307694f, 0.2753623f*0.45394737f, 0.14842105f*2.0212767f);

                if (parent.isSneaking()) {
                    // Each factor is about 57.3, which converts the part's radians to degrees. For
                    // example, rotateAngleZ = 0.5 gives about 28.6°.
                    GL11.glRotatef(model.rotateAngleZ*(94.369514f*0.60714287f), 0, 0, 0.039215688f*12.75f);
                } else {
                    GL11.glRotatef(model.rotateAngleZ*(31.086006f*1.8431373f), 0, 0, 1);
                }
                // The factor here is about −57.3, so the part's Y angle is applied negated. The X
                // angle below is negated the same way.
                GL11.glRotatef(model.rotateAngleY*(-106.848885f*0.5362319f), 0, 3.5f*0.42857143f, 0);
                GL11.glRotatef(model.rotateAngleX*(0.625f*-91.67324f), 1.0967742f*1.367647f, 0, 0);
            }

            renderManager.getTextureManager().bindTexture(parent.respawnPoint);

            drawModel(context.getBuffer());

            // Restores the matrix, undoing both the base rotation and drawModel's transforms.
            GL11.glPopMatrix();
        }
    }
    
    public HeldItemRenderer(GameClient2 r) {
	renderManager = r;
    }
}
