/*
 * Caches an int uniform's value and uploads it only when the uniform has a location and the value
 * changed; -1 marks an unknown value after construction or rebinding.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class IntUniform extends Uniform
{
	private int value;
    
    public IntUniform(String name)
    {
        super(name);
        this.value = -1;
    }
    
    @Override
    protected void resetValue()
    {
        this.value = -1;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    public void setValue(int val)
    {
        if (this.getLocation() >= 0 && this.value != val)
        {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), val);
            AttribLocations.checkGlError(this.getName());
            this.value = val;
        }
    }
}
