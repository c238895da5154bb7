/*
 * Resource source with nothing in it: every lookup gives null or false, close does nothing, and
 * its name comes from AttribLocations.
 */
package unnamed;

import java.io.InputStream;

public class EmptySource implements ResourcePack
{
	@Override
	public InputStream getResource(String path)
	{
		return null;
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
	{ return AttribLocations.defaultEntry; }
}
