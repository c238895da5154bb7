/*
 * Zero-based indices into a file's pools, where -1 marks a part absent from the reference.
 */
package unnamed;

public class VertexRef 
{
	public int posIndex = -1, normalIndex = -1, uvIndex = -1;
}
