/*
 * Creates a settings object with one kept boolean setting, off by default, and marks it active;
 * the newest instance is published in instance.
 */
package unnamed;

public class SettingsPanel2 extends GameObject
{
    public final SettingBuilder enabledToggle;
    public static SettingsPanel2 instance;

    public SettingsPanel2()
    {
        super(StringTable.strings[104], 14);
        instance = this;
        new SettingBuilder(this, StringTable.strings[105]);
        this.enabledToggle = new SettingBuilder(this, StringTable.strings[106]).setBoolean(false);
        setActive(true);
    }
}
