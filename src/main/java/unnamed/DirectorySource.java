/*
 * Resource source backed by a directory on disk. getResource rewrites the path with a string
 * replacement, resolves it under root and opens a buffered stream. hasResource drops the first
 * path character and checks for an existing directory.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DirectorySource implements ResourcePack
{
	@Override
	public InputStream getResource(String path)
	{
		try
		{
			path = TextUtils2.replacePair(path, Strings2.strings[~0x46F9 & 0x000040CE], Strings2.strings[~0x6f19 & 0x670e]);
			File file = new File(root, path);
			// A missing file, or any exception while opening, gives null rather than an exception.
			if(!file.exists()) return null;
			return new BufferedInputStream(new FileInputStream(file));
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	@Override
	public boolean hasResource(String path)
	{
		File file = new File(root, path.substring(1));
		return (file.exists() && file.isDirectory());
	}
	
	@Override
	public void close()
	{
		// Ignored
	}
	
	@Override
	public String getName()
	{ return root.getName(); }
	
	public DirectorySource(File root)
	{
		this.root = root;
	}
	
	protected final File root;
}
