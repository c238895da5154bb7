/*
 * Makes a copy of an existing quad whose texture coordinates are recomputed from vertex positions
 * against a given sprite. The facing is re-derived from the vertex data rather than taken from the
 * source quad. Each of the four vertices then has its U and V rewritten by projecting its position
 * onto the face plane.
 */
package unnamed;

import java.util.Arrays;

public class RotatedBakedQuad extends BakedQuad
{
	private final AtlasSprite sprite;

	public RotatedBakedQuad(BakedQuad bakedQuad, AtlasSprite spriteIn)
	{
		// The vertex data is copied, so rewriting UVs does not change the source quad's array.
		super(Arrays.copyOf(bakedQuad.getVertexData(), bakedQuad.getVertexData().length), bakedQuad.getTintIndex(), QuadBakery.getFacingFromVertexData(bakedQuad.getVertexData()));
		this.sprite = spriteIn;
		this.adjustAllVertices();
	}

	private void adjustAllVertices()
	{
		for (int i = 0; i < 4; ++i)
		{
			this.adjustVertexUv(i);
		}
	}

	private void adjustVertexUv(int vertexIndex)
	{
		// Each vertex takes a quarter of the array. Position occupies the first three ints of a
		// vertex, and U and V are written at offsets 4 and 5.
		int i = vertexData.length / 4 * vertexIndex;
		float posX = Float.intBitsToFloat(vertexData[i]);
		float posY = Float.intBitsToFloat(vertexData[i + 1]);
		float posZ = Float.intBitsToFloat(vertexData[i + 2]);
		float texU = 0.0F;
		float texV = 0.0F;

		// Positions are scaled by 16 into texel units, with some axes mirrored per face. For
		// example, on NORTH posX 0.25 gives texU (1-0.25)*16 = 12.
		switch (direction)
		{
		case DOWN:
			texU = posX * 16.0F;
			texV = (1.0F - posZ) * 16.0F;
			break;
		case UP:
			texU = posX * 16.0F;
			texV = posZ * 16.0F;
			break;
		case NORTH:
			texU = (1.0F - posX) * 16.0F;
			texV = (1.0F - posY) * 16.0F;
			break;
		case SOUTH:
			texU = posX * 16.0F;
			texV = (1.0F - posY) * 16.0F;
			break;
		case WEST:
			texU = posZ * 16.0F;
			texV = (1.0F - posY) * 16.0F;
			break;
		case EAST:
			texU = (1.0F - posZ) * 16.0F;
			texV = (1.0F - posY) * 16.0F;
		}

		// The sprite maps the 0-16 texel values into its own region; the results are stored as raw
		// float bits because vertexData is an int array.
		vertexData[i + 4] = Float.floatToRawIntBits(this.sprite.lerpU(texU));
		vertexData[i + 4 + 1] = Float.floatToRawIntBits(this.sprite.lerpV(texV));
	}
}
