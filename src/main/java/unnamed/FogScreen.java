/*
 * Registers a game object under a StringTable3 name, sets its starting active flag from a constant
 * and publishes itself in the static instance field.
 */
package unnamed;

public class FogScreen extends GameObject
{
    public static FogScreen instance;

    public FogScreen()
    {
        super(StringTable3.strings[~0x5424 & 0x21db & (0x1f7f & 0x3f7f)], ~0x7d61 & 0x412f);
        instance = this;
        setActive((0x129 & ~0x43fe) != 0);
    }
}
