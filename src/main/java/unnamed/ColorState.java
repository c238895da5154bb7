package unnamed;

/**
 * Holds RGBA floats, used for the current draw colour and the clear colour.
 */
public class ColorState
{
    public float alpha;
    public float green;
    public float red;
    public float blue;
    
    public ColorState(final float red, final float green, final float blue, final float alpha) {
        // The four-argument constructor sets the defaults of 1.0 and then overwrites them with its
        // arguments.
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        this.red = 1.0f;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
    
    public ColorState() {
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        this.red = 1.0f;
    }
}
