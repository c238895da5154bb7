/*
 * Groups four HUD settings: two booleans that start off, and two numbers that start at 1 with
 * setRgb(1, 20, 1). The constructor stores the newest instance in a static field for other code to
 * read.
 */
package unnamed;

public class HudSettings extends GameObject
{
    public static HudSettings instance;
    public final SettingBuilder option1;
    public final SettingBuilder option2;
    public final SettingBuilder option3;
    public final SettingBuilder option4;
    
    public HudSettings() {
        super(ClassNameTable.strings[189], 14);
        instance = this;
        new SettingBuilder(this, ClassNameTable.strings[190]);
        // Settings are built in the order option2, option4, option1, option3, not in field-number
        // order.
        this.option2 = new SettingBuilder(this, ClassNameTable.strings[191]).setBoolean(false);
        this.option4 = new SettingBuilder(this, ClassNameTable.strings[192]).setBoolean(false);
        this.option1 = new SettingBuilder(this, ClassNameTable.strings[193]).setNumber(Integer.valueOf(1)).setRgb(1, 20, 1);
        this.option3 = new SettingBuilder(this, ClassNameTable.strings[194]).setNumber(Integer.valueOf(1)).setRgb(1, 20, 1);
    }
}
