/*
 * A value element that reads the player's total armour each time it is asked, with 0 as its
 * fallback.
 */
package unnamed;

/**
 * Shows the armour points the worn pieces give the player (0 to 20, the figure the HUD draws as
 * the row of chestplates).
 */
public class ArmorOverlay extends ValueElement
{
    /** The title is not in the tables the code reads, so it is plain text here. */
    public ArmorOverlay() {
        super(Tokens.of(ArmorOverlay.class, 0));
    }

    @Override
    public Object getValue() {
        // Returns null rather than throwing while there is no player.
        return this.game.player == null ? null : this.game.player.getTotalArmor();
    }

    @Override
    public Object getFallbackValue() {
        return 0;
    }
}
