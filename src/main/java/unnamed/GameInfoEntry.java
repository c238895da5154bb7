/*
 * A value element whose value is the game client's current frame rate, read fresh on each getValue
 * call.
 */
package unnamed;

public class GameInfoEntry extends ValueElement
{
    @Override
    public Object getValue()
    {
        return GameClient2.getCurrentFps();
    }

    public GameInfoEntry()
    {
        super(ArgStrings.strings[~0x71ce & ~0x30ce & (0x7ab9 & 0x73bb)]);
    }
}
