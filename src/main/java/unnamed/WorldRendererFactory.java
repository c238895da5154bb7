/*
 * One factory method that builds a WorldRenderer2 for an origin.
 */
package unnamed;

public interface WorldRendererFactory {

	public WorldRenderer2 create(World world, RenderGlobal compiler, Vec3i origin, int renderIndex);
}
