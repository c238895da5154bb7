/*
 * A game object that builds three settings on itself at construction. Two of them, the left and
 * right buttons, are kept in fields and given int pairs. It then publishes itself as the static
 * instance.
 */
package unnamed;

public class OptionsButtonsScreen extends GameObject
{
    public final SettingBuilder leftButton;
    public static OptionsButtonsScreen instance;
    public final SettingBuilder rightButton;

    public OptionsButtonsScreen()
    {
        super(Strings2.strings[0x274e & ~0x6c31 & (0x1d7e & 0x3b76)], ~0x3791 & 0x108e);
        // No field keeps this builder; it is only constructed with this object as its owner.
        new SettingBuilder(this, Strings2.strings[~0x5ea8 & 0x6dc7 & (~0x7c98 & ~0x2898)]);
        // Left and right differ only in their table name and int pair; both are final and set once
        // here.
        this.leftButton = new SettingBuilder(this, Strings2.strings[0x4b4b & 0x5f7c & (0x11dc & 0x73de)]).setIntPair(~0x7fb922 & ~0x733e13, 0x84 & 0x5022);
        this.rightButton = new SettingBuilder(this, Strings2.strings[0x254b & 0x434b & (~0xe80 & ~0x3692)]).setIntPair(~0x9f4e64 & ~0x9cc700, ~0x3675 & 0x1001);
        instance = this;
    }
}
