/*
 * An interface for anything that exposes a plain name, a custom-name flag and a TextComponent for
 * display.
 */
package unnamed;

/**
 * Something with a name that can be shown: a container block, a crafting spot, a menu source.
 */
public interface Spawnable {
    String getName();

    /** Whether the name was given by a player rather than the default one. */
    boolean hasCustomName();

    TextComponent getDisplayName();
}
