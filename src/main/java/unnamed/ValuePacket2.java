/*
 * One value pair that is written and read as a tab-separated text line and applied to the options
 * layer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * A radial-menu choice for the client's web backend (see ClientConnection): the player's entity id
 * and the chosen value. The backend passes each one on to the other linked clients.
 */
public class ValuePacket2
{
    private final int playerId;
    private final int value;

    public ValuePacket2(int playerId, int value)
    {
        this.playerId = playerId;
        this.value = value;
    }

    /** Read from the fields of a line write made. */
    public ValuePacket2(String[] fields)
    {
        // fields[0] holds the "emote" tag and is skipped; fewer than three fields, or text that is
        // not a number, throws.
        this(Integer.parseInt(fields[1]), Integer.parseInt(fields[2]));
    }

    /** One line: emote, the player's id and the value, separated by tabs. */
    public void write(Writer out) throws IOException
    {
        // Player 42 choosing 3 writes "emote\t42\t3\n".
        out.write("emote\t" + this.playerId + "\t" + this.value + "\n");
    }

    /** Plays the choice on that player, as the wheel does for its own (RadialMenu.close). */
    public void apply(GameClient layer)
    {
        layer.applyValue(this.playerId, this.value);
    }
}
