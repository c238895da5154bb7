package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Vertex
{
	public float posX, posY, posZ;
	
	public List<BoneWeight> boneWeights = new ArrayList<>();
	
	/**
	 * Drops negligible weights and adds any shortfall below 1 to the last remaining weight.
	 */
	public void normalizeWeights()
	{
		// Example: 0.6, 0.3, 0.02 becomes 0.6, 0.3, then the last weight becomes 0.4. A sum above
		// 1 is left as is. If every weight is dropped, the list stays empty.
		boneWeights.removeIf((weight) -> weight.weight < 0.05d);
		
		if (boneWeights.size() > 0)
		{
			float sum = 0;
			for (BoneWeight weight: boneWeights)
				sum += weight.weight;
			
			if (sum < 1)
				boneWeights.get(boneWeights.size() - 1).weight += 1 - sum;
		}
	}
	
	public Vertex(float posX, float posY, float posZ)
	{
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}
}
