/*
 * Holds a face's four texture bounds {u1, v1, u2, v2} and a rotation in multiples of 90. getU and
 * getV answer for one of four corner indices, first shifting the index by the rotation.
 */
package unnamed;

public class BlockFaceUv
{
	public float[] uvs;
	public final int rotation;

	private int rotatedIndex(int libraryPointIndex)
	{
		// Each 90 degrees moves one corner: with rotation 90, index 3 becomes (3+1)%4 = 0.
		return (libraryPointIndex + rotation / 90) % 4;
	}

	public BlockFaceUv(float[] uvsIn, int rotationIn)
	{
		this.uvs = uvsIn;
		this.rotation = rotationIn;
	}

	/**
	 * Explicit coordinates from JSON win, because only a null array is replaced.
	 */
	public void defaultUvs(float[] uvsIn)
	{
		if (this.uvs == null)
		{
			this.uvs = uvsIn;
		}
	}

	public float getU(int rotationIndex)
	{
		if (this.uvs == null)
		{
			throw new NullPointerException(GameStringTable.strings[~0x71e4 & 0x330d]);
		}
		else
		{
			int i = this.rotatedIndex(rotationIndex);
			// Corners 0 and 1 take u1, and corners 2 and 3 take u2.
			return i != 0 && i != 1 ? this.uvs[2] : this.uvs[0];
		}
	}

	/**
	 * This is the inverse of rotatedIndex. With rotation 270, index 0 gives (0+4-3)%4 = 1, and
	 * rotatedIndex(1) gives back 0.
	 */
	public int unrotatedIndex(int rotationIndex)
	{
		return (rotationIndex + 4 - this.rotation / 90) % 4;
	}

	public float getV(int rotationIndex)
	{
		if (this.uvs == null)
		{
			throw new NullPointerException(GameStringTable.strings[0x5b2b & ~0x7df6]);
		}
		else
		{
			int i = this.rotatedIndex(rotationIndex);
			// Corners 0 and 3 take v1, and corners 1 and 2 take v2.
			return i != 0 && i != 3 ? this.uvs[3] : this.uvs[1];
		}
	}
}
