/*
 * Helps with animated sprites. It sets or clears the mirrored flag on the renderer model's
 * skeletons listed in names, places points on bones through Renderer.render, converts time to
 * frames, and gives random jitter. The only difference between show and hide is the flag value
 * they set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpriteAnimator 
{
	public final String suffix, prefix;
	
	public int frameCount = 1;
	
	public Random random = new Random();
	
	public List<String> names = new ArrayList<>();
	
	public void show(Renderer renderer)
	{
		for (String key: names)
			renderer.getModel().sprites.get(key).mirrored = true;
	}
	
	public Vec4 placeSprite(Renderer renderer, ModelSkeleton anime, String bone, float x, float y, float z, float a)
	{
		return renderer.render(anime.bonesByName.get(bone), x, y, z, a);
	}
	
	public String getPrefix() { return prefix; }
	
	public SpriteAnimator(String prefix, String suffix)
	{
		this.prefix = prefix;
		this.suffix = suffix;
	}
	
	public String getFullName()
	{ 
		return StringTable3.strings[685] + prefix; 
	}
	
	public Vec4 placeFrame(Renderer renderer, ModelBone bone, float a)
	{
		// Places a point 0.1 along y from the bone, made relative by placeRelative.
		return placeRelative(renderer, bone, 0, 0.1F, 0, a);
	}
	
	public SpriteAnimator all() { return this; }
	
	public SpriteAnimator setFrameCount(int frames)
	{
		frameCount = frames;
		return this;
	}
	
	/**
	 * Returns a uniform value in [-scale/2, scale/2), so a scale of 2 gives values from -1 up to
	 * just under 1.
	 */
	public float jitter(float scale) { return random.nextFloat() * scale - (scale / 2.0F); }
	
	public void hide(Renderer renderer)
	{
		for (String key: names)
			renderer.getModel().sprites.get(key).mirrored = false;
	}
	
	protected int toFrames(int time)
	{
		// Scales time linearly by a fixed factor and cuts the result toward zero.
		return (int) ((time / 30.0F)  *  (10.777778F * 1.8556701F));
	}
	
	/**
	 * Renders the bone at the given offset and returns the position relative to the bone's own origin.
	 */
	public Vec4 placeRelative(Renderer renderer, ModelBone bone, float x, float y, float z, float a)
	{
		Vec4 base = renderer.render(bone, 0, 0, 0, a);
		// The base components are copied before the second render call, in case the renderer
		// reuses the returned object.
		float bx = base.x, by = base.y, bz = base.z;
		
		Vec4 pos = renderer.render(bone, x, y, z, a);
		pos.set(pos.x - bx, pos.y - by, pos.z - bz, pos.w);
		return pos;
	}
}
