/*
 * Builds LayeredWorldRenderer instances, passing world, compiler, origin and index through.
 */
package unnamed;

public class LayeredRendererFactory implements WorldRendererFactory {
	@Override
	public WorldRenderer2 create(World world, RenderGlobal compiler, Vec3i origin, int renderIndex) {
		return new LayeredWorldRenderer(world, compiler, origin, renderIndex);
	}
}
