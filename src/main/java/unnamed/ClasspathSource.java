/*
 * Resource source that reads paths from the classpath relative to this class; hasResource always
 * answers false and close does nothing.
 */
package unnamed;

import java.io.InputStream;

public class ClasspathSource implements ResourcePack
{
	@Override
	public InputStream getResource(String path)
	{
		return ClasspathSource.class.getResourceAsStream(path);
	}
	
	@Override
	public boolean hasResource(String path)
	{
		return false;
	}
	
	@Override
	public void close()
	{
		// Ignored
	}
	
	@Override
	public String getName()
	{ return AttribLocations.customEntry; }
}
