/*
 * Each constant fixes one ChatColor at construction, read through the public final color field.
 */
package unnamed;

/**
 * How rare an item is. The colour is the one its name is shown in.
 */
public enum Rarity {
    COMMON(ChatColor.WHITE),
    UNCOMMON(ChatColor.YELLOW),
    RARE(ChatColor.AQUA),
    EPIC(ChatColor.LIGHT_PURPLE);

    public final ChatColor color;

    Rarity(ChatColor color) {
        this.color = color;
    }
}
