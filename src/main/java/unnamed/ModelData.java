/*
 * Holds one model's flattened per-corner arrays and index list, built by ModelParser.buildMeshes,
 * along with the ModelEntry they came from.
 */
package unnamed;

public class ModelData
{
	public ModelEntry model;
	public float[] uvs;
	public float[] normals;
	public float[] weights; 
	public float[] positions;
	public int[] boneIndices;
	public int[] indices;
	
	public ModelData(float[] uvs, float[] normals, float[] weights, float[] positions, int[] boneIndices, int[] indices, ModelEntry model)
	{
		this.uvs = uvs;
		this.normals = normals;
		this.weights = weights;
		this.positions = positions;
		this.boneIndices = boneIndices;
		this.indices = indices;
		this.model = model;
	}
}
