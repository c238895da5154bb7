/*
 * Holds the per-draw settings that MeshRenderer.render reads: texture, packed RGB color, alpha,
 * smooth shading and an enabled flag that skips the draw.
 */
package unnamed;

public class RenderState2
{
	public ResourceLocation texture;
	public boolean blendEnabled = false;
	public boolean smoothShading = false;
	public boolean enabled = true;
	public int color;
	public float alpha;

	@Override
	public Object clone()
	{
		return copy();
	}

	public RenderState2()
	{
		// Defaults to white at full opacity.
		this.color = 0x00ffffff;
		this.alpha = 1.0F;
	}

	public RenderState2 copy()
	{
		RenderState2 s = new RenderState2();
		s.texture = this.texture;
		s.blendEnabled = this.blendEnabled;
		s.smoothShading = this.smoothShading;
		s.enabled = this.enabled;
		s.color = this.color;
		s.alpha = this.alpha;
		return s;
	}

	public void bindTexture()
	{
		if(this.texture != null)
		{
			// A null texture leaves whatever texture is currently bound.
			GameClient2.getInstance().getTextureManager().bindTexture(this.texture);
		}
	}
}
