package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

// represents a GLSL uniform, including its location and value
public abstract class Uniform 
{
	// name of the uniform
	private final String name;
    // Current OpenGL shader program ID
    private int program;
    // Location of the uniform in the shader program
    private int location;
    
    protected abstract void resetValue();
    
    public Uniform(String name)
    {
        this.program = -1;
        this.location = -1;
        this.name = name;
    }
    
    /**
     * False before binding, and when the program has no active uniform with this name.
     */
    public boolean isLocated()
    {
        return this.location >= 0;
    }
    
    /**
     * The location is looked up only when the program changes. resetValue clears the cached value
     * so it matches the new program.
     */
    public void bind(int program)
    {
        if (this.program != program)
        {
            this.program = program;
            this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.name);
            this.resetValue();
        }
    }
    
    public int getLocation()
    {
        return this.location;
    }
    
    public String getName()
    {
        return this.name;
    }
}
