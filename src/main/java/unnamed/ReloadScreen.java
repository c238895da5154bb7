/*
 * A game object that, on every change of its active flag, also reloads the debug overlay while a
 * world is loaded.
 */
package unnamed;

public class ReloadScreen extends GameObject
{
    public static ReloadScreen instance;

    public ReloadScreen()
    {
        super(ClassNameTable.strings[~0x2c19 & ~0x7719 & (0x1eb & ~0x5614)], ~0x7f31 & 0x651f);
        instance = this;
    }

    @Override
    public void setActive(boolean active)
    {
        super.setActive(active);

        // The reload runs only while game.world is non-null; without a world, only the flag is
        // stored.
        if (game.world != null)
        {
            game.debugOverlay.reload();
        }
    }
}
