/*
 * Turns three vertex reference strings into one triangle, with each corner held as indices into a
 * file's shared pools.
 */
package unnamed;

public class Face 
{
	public VertexRef[] refs = new VertexRef[3];
	
	public Face(String ref1id, String ref2id, String ref3id)
	{
		refs[0] = parseRef(ref1id);
		refs[1] = parseRef(ref2id);
		refs[2] = parseRef(ref3id);
	}
	
	private VertexRef parseRef(String refid)
	{
		VertexRef out = new VertexRef();
		
		String[] split = refid.split(Strings2.strings[6]);
		
		int length = split.length;
		
		// indices in the file start at 1
		out.posIndex = Integer.parseInt(split[0]) - 1;
		if (length > 1)
		{
			String uvText = split[1];
			if (!uvText.isEmpty())
				out.uvIndex = Integer.parseInt(uvText) - 1;
			if (length > 2)
				out.normalIndex = Integer.parseInt(split[2]) - 1;
		}
		
		return out; 
	}
}
