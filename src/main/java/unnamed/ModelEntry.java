/*
 * A named model with its faces, the skeleton name it asks for, and that skeleton once resolved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelEntry 
{
	public String name;
	public String spriteName;
	
	public List<Face> meshes = new ArrayList<>();
	public ModelSkeleton sprite;
	
	public ModelEntry(String name)
	{
		this.name = name;
	}
}
