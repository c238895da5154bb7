/*
 * Text transform that formats the given text with one argument, the inventory key's display name,
 * so the text needs a single matching placeholder.
 */
package unnamed;

/**
 * Fills the name of the key that opens the inventory into the open-inventory achievement's text.
 */
public class ConnectionHelper implements StringTransform
{
    private final GameClient2 game;

    public ConnectionHelper(GameClient2 game)
    {
        this.game = game;
    }

    @Override
    public String transform(String text)
    {
        // A second format specifier, or a malformed one, makes String.format throw.
        return String.format(text, GameSettings.getKeyDisplayName(this.game.options.keyInventory.getId()));
    }
}
