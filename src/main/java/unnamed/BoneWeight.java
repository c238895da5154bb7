/*
 * Pairs a bone name with the weight that bone has on one vertex.
 */
package unnamed;

public class BoneWeight 
{
	public String name;
	public float weight; 
	
	public BoneWeight(String name, float weight)
	{
		this.name = name;
		this.weight = weight;
	}
}
