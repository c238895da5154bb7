/*
 * Combines the texture contract with Tickable and adds no members of its own.
 */
package unnamed;

public interface TickableTexture extends Texture2, Tickable {
}
