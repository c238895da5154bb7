/*
 * Carries one texture lookup's starting model and the model that last found a value.
 */
package unnamed;

final class ResolveContext {
	public BlockModel lastVisited;
	public final BlockModel root;

	ResolveContext(BlockModel root) {
		this.root = root;
	}
}
