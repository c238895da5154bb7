/*
 * Builds plain WorldRenderer2 instances, passing every argument straight to the constructor.
 */
package unnamed;

public class DefaultRendererFactory implements WorldRendererFactory {
	@Override
	public WorldRenderer2 create(World world, RenderGlobal renderer, Vec3i origin, int allowInactiveRender) {
		return new WorldRenderer2(world, renderer, origin, allowInactiveRender);
	}
}
