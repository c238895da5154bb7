/*
 * Holds three boolean settings that all start off, stores the newest instance in a static field
 * and makes itself active when constructed.
 */
package unnamed;

public class MiscSettings extends GameObject
{
    public static MiscSettings instance;
    public final SettingBuilder option1;
    public final SettingBuilder option2;
    public final SettingBuilder option3;
    // The presence switches under the names the presence thread reads: the server shown, the name shown.
    public final SettingBuilder showServer;
    public final SettingBuilder showUsername;
    
    public MiscSettings() {
        super(StringTable3.strings[424], 22);
        instance = this;
        new SettingBuilder(this, StringTable3.strings[425]);
        this.option2 = new SettingBuilder(this, StringTable3.strings[426]).setBoolean(false);
        this.option3 = new SettingBuilder(this, StringTable3.strings[427]).setBoolean(false);
        this.option1 = new SettingBuilder(this, StringTable3.strings[428]).setBoolean(false);
        this.setActive(true);
        // showServer and showUsername are the same objects as option2 and option3, so a change
        // made through either name shows under both.
        this.showServer = this.option2;
        this.showUsername = this.option3;
    }
}
