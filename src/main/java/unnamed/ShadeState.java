package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Face and mode start at GL_FRONT_AND_BACK and GL_AMBIENT_AND_DIFFUSE; a first
 * setColorMaterial with those values is skipped.
 */
class ShadeState
{
    public int mode;
    public CapabilityToggle colorMaterial;
    public int face;
    
    ShadeState() {
        this.colorMaterial = new CapabilityToggle(GL11.GL_COLOR_MATERIAL);
        this.face = GL11.GL_FRONT_AND_BACK;
        this.mode = GL11.GL_AMBIENT_AND_DIFFUSE;
    }
}
