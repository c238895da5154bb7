/*
 * Callback that receives a resource provider so the implementer can reload its own data from it,
 * as the colour and language loaders do.
 */
package unnamed;

public interface ResourceListener {
	void applyTo(ResourceProvider provider);
}
