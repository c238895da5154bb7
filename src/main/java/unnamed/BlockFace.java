package unnamed;

/**
 * Holds one parsed face: its facing, tint index (-1 when absent), texture string and UV data,
 * which BlockElement may later fill in.
 */
public class BlockFace
{
	public static final Direction2 defaultFacing = null;
	public final Direction2 facing;
	public final int tintIndex;
	public final String texture;
	public final BlockFaceUv uv;

	public BlockFace(Direction2 facingIn, int tintIndexIn, String textureIn, BlockFaceUv uvIn)
	{
		this.facing = facingIn;
		this.tintIndex = tintIndexIn;
		this.texture = textureIn;
		this.uv = uvIn;
	}
}
