package unnamed;

/**
 * Starts unbound (0), with 2D texturing mirrored as disabled.
 */
public class TextureUnit
{
    public int boundTexture;
    public CapabilityToggle texture2d;
    
    TextureUnit() {
        this.texture2d = new CapabilityToggle(3553);
        this.boundTexture = 0;
    }
}
