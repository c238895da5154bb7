package unnamed;

import java.util.Arrays;

public class RotatedBakedQuad extends BakedQuad
{
	private final AtlasSprite sprite;

	public RotatedBakedQuad(BakedQuad bakedQuad, AtlasSprite spriteIn)
	{
		// The vertex data is copied so rewriting UVs leaves the source quad unchanged; the facing
		// is recomputed from positions.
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
		// Each vertex takes length/4 ints: position at offsets 0-2, u and v at 4 and 5.
		int i = vertexData.length / 4 * vertexIndex;
		float f = Float.intBitsToFloat(vertexData[i]);
		float f1 = Float.intBitsToFloat(vertexData[i + 1]);
		float f2 = Float.intBitsToFloat(vertexData[i + 2]);
		float f3 = 0.0F;
		float f4 = 0.0F;

		// Positions in 0..1 block units become 0..16 texture units, flipped per face, e.g. NORTH x
		// 0.25 gives u 12.
		switch (direction)
		{
		case DOWN:
			f3 = f * 16.0F;
			f4 = (1.0F - f2) * 16.0F;
			break;
		case UP:
			f3 = f * 16.0F;
			f4 = f2 * 16.0F;
			break;
		case NORTH:
			f3 = (1.0F - f) * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case SOUTH:
			f3 = f * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case WEST:
			f3 = f2 * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
			break;
		case EAST:
			f3 = (1.0F - f2) * 16.0F;
			f4 = (1.0F - f1) * 16.0F;
		}

		vertexData[i + 4] = Float.floatToRawIntBits(this.sprite.lerpU(f3));
		vertexData[i + 4 + 1] = Float.floatToRawIntBits(this.sprite.lerpV(f4));
	}
}
