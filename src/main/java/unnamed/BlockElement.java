/*
 * Each model element is stored as two corner points, an optional rotation, a shade flag and the
 * faces it draws. The constructor fills in default texture coordinates for every face that was
 * given none. It takes them from the element's own corners, projected onto the plane of each face.
 * Faces that already carry coordinates keep them.
 */
package unnamed;

import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class BlockElement
{
	public final Vector3f from;
	public final Vector3f to;
	public final BlockElementRotation rotation;
	public final boolean shade;
	public final Map<Direction2, BlockFace> faces;

	private void bakeFaceUvs()
	{
		for (Map.Entry<Direction2, BlockFace> entry : this.faces.entrySet())
		{
			float[] afloat = this.computeFaceUv(entry.getKey());
			entry.getValue().uv.defaultUvs(afloat);
		}
	}

	public BlockElement(Vector3f positionFrom, Vector3f positionTo, Map<Direction2, BlockFace> facesIn, BlockElementRotation rotationIn, boolean shadeIn)
	{
		this.from = positionFrom;
		this.to = positionTo;
		this.faces = facesIn;
		this.rotation = rotationIn;
		this.shade = shadeIn;
		this.bakeFaceUvs();
	}

	/**
	 * The face is projected onto the two axes of its plane, giving {u1, v1, u2, v2}; for side
	 * faces the height is flipped as 16 minus y. For example, from (2,0,4) to (14,8,12) on NORTH
	 * gives {2, 8, 14, 16}.
	 */
	private float[] computeFaceUv(Direction2 facing)
	{
		float[] aFloat;
		switch (facing)
		{
		case DOWN:
		case UP:
			aFloat = new float[] {this.from.x, this.from.z, this.to.x, this.to.z};
			break;
		case NORTH:
		case SOUTH:
			aFloat = new float[] {this.from.x, 16.0F - this.to.y, this.to.x, 16.0F - this.from.y};
			break;
		case WEST:
		case EAST:
			aFloat = new float[] {this.from.z, 16.0F - this.to.y, this.to.z, 16.0F - this.from.y};
			break;
		default:
			throw new NullPointerException();
		}

		return aFloat;
	}
}
