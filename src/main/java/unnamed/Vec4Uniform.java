/*
 * Holds a four-float uniform whose cached components skip redundant uploads: set sends
 * glUniform4fARB only when the uniform is located and a component differs, then records the new
 * values.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class Vec4Uniform extends Uniform
{
	private final float[] values;
    
    public Vec4Uniform(String name)
    {
        super(name);
        this.values = new float[4];
    }
    
    @Override
    protected void resetValue()
    {
        this.values[0] = 0.0f;
        this.values[1] = 0.0f;
        this.values[2] = 0.0f;
        this.values[3] = 0.0f;
    }
    
    /**
     * Returns the internal array itself, so a caller's changes alter the cache that set compares
     * against.
     */
    public float[] getValues()
    {
        return this.values;
    }
    
    public void set(float x, float y, float z, float w)
    {
        if (this.getLocation() >= 0 && (this.values[0] != x || this.values[1] != y || this.values[2] != z || this.values[3] != w))
        {
            ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
            AttribLocations.checkGlError(this.getName());
            this.values[0] = x;
            this.values[1] = y;
            this.values[2] = z;
            this.values[3] = w;
        }
    }
}
