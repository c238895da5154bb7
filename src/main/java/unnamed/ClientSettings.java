/*
 * Builds one settings group: a first setting that is not stored, then four settings each set up
 * through chained SettingBuilder calls, then the group is made active and three more fields are
 * pointed at settings already built. Every constructor call overwrites the static INSTANCE, so
 * other code reaching it sees the group built last.
 */
package unnamed;

/**
 * Setting holder. Each constructor call records itself in INSTANCE.
 */
public class ClientSettings extends GameObject {
    /**
     * The four buttons are assigned in the order buttonFour, buttonThree, buttonTwo, buttonOne,
     * and each is built with this group as its first argument.
     */
    public final SettingBuilder buttonOne;
    public final SettingBuilder buttonTwo;
    public final SettingBuilder buttonThree;
    public final SettingBuilder buttonFour;
    /**
     * Null until a ClientSettings is built. After that it holds the most recently constructed one.
     */
    public static ClientSettings INSTANCE;
    /** The book page animation switch and its speed, under the names the book screen reads. */
    public final SettingBuilder animationToggle;
    public final SettingBuilder animationSpeed;
    /** The smooth-sneak switch (buttonTwo) under the name the item and line layers read. */
    public final SettingBuilder scaledModels;

    public ClientSettings() {
        super(StringTable3.strings[~0x7080 & ~0x2c02 & (0xb6a & 0x1b7a)], 0x7191 & ~0x75eb);
        // INSTANCE is set before any setting exists, so code that reads it while this constructor
        // runs sees a group whose final fields are still unset.
        INSTANCE = this;
        visible = (~0x53e2 & 0x201) != 0;
        // The result is not stored. Building it with this is its only effect here.
        new SettingBuilder(this, StringTable3.strings[0x23ea & ~0x1c97 & (~0x6413 & ~0x4410)]);
        this.buttonFour = new SettingBuilder(this, StringTable3.strings[0x2369 & ~0x5400 & (~0x2416 & ~0x6c16)]).setBoolean((0x161 & 0x93) != 0);
        this.buttonThree = new SettingBuilder(this, StringTable3.strings[~0x6805 & 0x176a & (0x3ef & 0x13ff)]).setNumber(Integer.valueOf(0x4027 & 0x2003)).setRgb(0x23 & 0x809, ~0x4be5 & 0x408b, 0x2051 & ~0x3bdc);
        this.buttonTwo = new SettingBuilder(this, StringTable3.strings[0x4bef & ~0x3410 & (~0x7c80 & ~0x7c94)]).setBoolean((0x2045 & 0xa01) != 0);
        this.buttonOne = new SettingBuilder(this, StringTable3.strings[~0x6c90 & ~0x7492 & (~0x7881 & 0x77e)]).setBoolean((0x2466 & ~0x7d7f) != 0);
        // Called last, after every setting has been created.
        setActive((~0x1db2 & 0x1581) != 0);
        // These three fields alias existing builders rather than new ones, so a change made
        // through either name shows through the other. They are still null while setActive runs
        // above.
        this.animationToggle = this.buttonFour;
        this.animationSpeed = this.buttonThree;
        this.scaledModels = this.buttonTwo;
    }
}
