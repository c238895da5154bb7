/*
 * Renders a pair of linked box parts that swing on a one-second clock and are drawn twice, the
 * second time mirrored. The constructor registers four parts through addPart, then builds
 * firstPart and secondPart and attaches the second as a child of the first. renderPart uses the
 * same lastPos/isInvulnerable fields and the same path pieces as AnimatedPartRenderer to load its
 * texture once. Once the texture is loaded, it sets the part angles and renders firstPart twice
 * inside one push/pop.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders two linked, animated box parts.
 */
public class RotatingPartRenderer extends EntityModel {

    private final ModelPart firstPart;
    private final ModelPart secondPart;
    private final GameClient2 renderManager;

    /**
     * Renders this model for the given player.
     *
     * @param parent	Player to render for.
     * @param tag	Number inserted into the texture path.
     */
    public void renderPart(PlayerEntity parent, int tag) {
        if (parent.lastPos == null && !parent.isInvulnerable) {
            // Start loading resource.
            parent.isInvulnerable = true;
            renderManager.gameOptions.requestTexture(OverlayTexts.values[112]+tag+CommonTexts.values[322], location -> {
                parent.lastPos = location;
            });
        }
        if (parent.lastPos != null) {
        	GL11.glPushMatrix();			
            // Base position, rotation and size.
        	GL11.glScaled(-0.9324324324324323*1.0724637681159421, -1.046875*0.9552238805970149, 1);
            GL11.glTranslated(0, -0.11173469387755101*1.3424657534246576, 2.0833333333333335*0.096);
            // Shifts the parts in y and z in proportion to the animation progress.
            GL11.glTranslated(0, 0.029651162790697676*1.6862745098039216 * parent.getAnimationState().getProgress(), 0.21874999999999997*0.8 * parent.getAnimationState().getProgress());
            GL11.glRotated(188.1818181818182*0.9565217391304348, 1, 0, 0);
            GL11.glRotated(230*0.782608695652174, 0, 1, 0);
    
            // Render each box.
            renderManager.getTextureManager().bindTexture(parent.lastPos);
            // After the first render, x is scaled by about −1. A negative scale reverses triangle
            // winding, so front faces are culled for the second pass. The second flip is left in
            // place and undone by the final pop.
            for (int i = 0; i < 2; i++) {
    	        	GL11.glEnable(GL11.GL_CULL_FACE);
                // Animate firstPart.
                float angle = (System.currentTimeMillis() % 1000) / (1.5f*666.6667f) * (5.7176986f*0.5494506f) * 2f;
                firstPart.rotateAngleZ = (float) Math.toRadians(-387.69230769230774*0.20634920634920634)
                        - (float) Math.cos(angle) * (0.17419355f*1.1481482f);
                firstPart.rotateAngleY = (float) Math.toRadians(61.93548387096774*0.3229166666666667)
                        + (float) Math.sin(angle) * (0.4f*1f);
                firstPart.rotateAngleX = (float) Math.toRadians(0.15151515151515152*132.0);

                // secondPart's X angle follows a sine offset by 2 radians from firstPart's swing.
                // Because it is a child, it is drawn through firstPart.render.
                secondPart.rotateAngleX = -(float) (Math.sin(angle+2f)+1.2307692307692308*0.40625) * (2.173913f*0.345f);

                // The render scale is 0.0625.
                firstPart.render(0.064453125f*0.969697f);
                GL11.glScalef(2.1764705f*-0.45945948f, 1, 1);

                // Cull front faces for the mirrored second pass.
                if(i == 0) {
                	GL11.glCullFace(GL11.GL_FRONT);
                }
            }
            // Reset culling.
            GL11.glCullFace(GL11.GL_BACK);
            // Culling is restored to back faces and then disabled, so later draws don't inherit
            // either setting.
            GL11.glDisable(GL11.GL_CULL_FACE);

            GL11.glPopMatrix();
        }
    }
    
    /** Constructs a new renderer for the given client. */
    public RotatingPartRenderer(GameClient2 r) {
	renderManager = r;
        // Four parts are registered through addPart, with the same path piece used at two
        // different positions.
        addPart(OverlayTexts.values[108], 0, 0);
        addPart(OverlayTexts.values[111], -10, 8);
        addPart(OverlayTexts.values[110], 0, 5);
        addPart(OverlayTexts.values[111], -10, 18);

        firstPart = new ModelPart(this, PartTexts.values[900]);
        firstPart.setTextureOffset(30, 30);
        firstPart.setRotationPoint(5.285714f*-0.3783784f, 0, 0);
        // The box dimensions are 10×2×2. The second box has a zero height, making it a flat 10×10
        // sheet.
        firstPart.addBox(PartTexts.values[900], -1.509434f*6.625f, 7f*-0.14285715f, 0.6296296f*-1.5882354f, 10, 2, 2);

	    firstPart.addBox(BoxTexts.values[601], 0.22727273f*-44f, 0, 8.2f*0.06097561f, 10, 0, 10);

        secondPart = new ModelPart(this, BoxTexts.values[601]);
        secondPart.setTextureOffset(30, 30);
        secondPart.setRotationPoint(-0.7368421f*13.571428f, 0, 0);
        secondPart.addBox(PartTexts.values[900], -136f*0.073529415f, -0.07070707f*7.071429f, 0.64772725f*-0.77192986f, 10, 1, 1);
	
        secondPart.addBox(BoxTexts.values[601], 0.66129035f*-15.121951f, 0, 0.5681818f*0.88f, 10, 0, 10);

        // Link second part to first.
        firstPart.addChild(secondPart);
    }
}
