/*
 * Holds the alpha-test toggle and the last alpha function and reference value sent to GL.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class AlphaState
{
    public float alphaRef;
    public int alphaFunc;
    public CapabilityToggle alphaTest;
    
    AlphaState() {
        this.alphaTest = new CapabilityToggle(GL11.GL_ALPHA_TEST);
        this.alphaFunc = GL11.GL_ALWAYS;
        this.alphaRef = -1.0f;
    }
}
