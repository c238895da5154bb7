/*
 * Builds one module and all its settings in the constructor: each SettingBuilder is tied to this
 * module as it is built, and its boolean or colour default is set at the same time. Both static
 * fields point at the most recently built instance. The named aliases at the end are the same
 * builder objects as the numbered options, so reading either name reads the same setting.
 */
package unnamed;

public class ModuleBase extends GameObject
{
    /**
     * Overwritten by every construction, so it points at the last ModuleBase built; it is null
     * before the first one.
     */
    public static ModuleBase instance;
    public final SettingBuilder option1;
    public final SettingBuilder option2;
    public final SettingBuilder option3;
    public final SettingBuilder option4;
    public final SettingBuilder option5;
    public final SettingBuilder option6;
    public final SettingBuilder option7;
    public final SettingBuilder option8;
    public final SettingBuilder option9;
    public final SettingBuilder option10;
    public final SettingBuilder option11;
    /** The same module under the name the client and the renderer read. */
    public static ModuleBase INSTANCE;
    // The switches the player renderer and the client read, under their names there.
    public final SettingBuilder noFallModule;
    public final SettingBuilder tracerModule;
    public final SettingBuilder flyModule;
    public final SettingBuilder nameTagModule;
    public final SettingBuilder speedModule;
    public final SettingBuilder xrayModule;
    /** option11, the ARGB tint of a hurt entity (default red at 0x4D alpha), as LivingRenderer reads it. */
    public final SettingBuilder hurtColor;
    /**
     * Whether the hurt tint also colours the player's armour (LayerHumanoidArmor); off, the armour
     * keeps its colours as the other layers without an overlay colour do.
     */
    public final SettingBuilder useLayer;
    /** The module's client (GameObject.game), under the name BooleanSetting reads its options by. */
    public final GameClient2 context = this.game;
    
    /**
     * Builders are created in this order, which is not the order of the field numbers.
     */
    public ModuleBase() {
        // Uses the same string entry as the first builder below, which is stored in no field.
        super(Strings.strings[238], 16);
        instance = this;
        // Visible is set before any setting is built.
        this.visible = true;
        // Kept in no field; its constructor receives this module, which is its only link to it.
        new SettingBuilder(this, Strings.strings[238]);
        // Only option9, option4 and option2 default to false. Every other boolean starts true.
        this.option5 = new SettingBuilder(this, Strings.strings[239]).setBoolean(true);
        this.option10 = new SettingBuilder(this, Strings.strings[240]).setBoolean(true);
        this.option3 = new SettingBuilder(this, Strings.strings[241]).setBoolean(true);
        this.option1 = new SettingBuilder(this, Strings.strings[242]).setBoolean(true);
        this.option8 = new SettingBuilder(this, Strings.strings[243]).setBoolean(true);
        this.option9 = new SettingBuilder(this, Strings.strings[244]).setBoolean(false);
        this.option4 = new SettingBuilder(this, Strings.strings[245]).setBoolean(false);
        this.option2 = new SettingBuilder(this, Strings.strings[246]).setBoolean(false);
        this.option6 = new SettingBuilder(this, Strings.strings[247]).setBoolean(true);
        this.option7 = new SettingBuilder(this, Strings.strings[248]).setBoolean(true);
        // Another builder kept in no field, this one named from a different string table.
        new SettingBuilder(this, Strings2.strings[327]);
        // The first value is written as a packed hex int. The second value is 0.
        this.option11 = new SettingBuilder(this, Strings.strings[249]).setIntPair(0x4DFF0000, 0);
        // No table holds this switch's name, so it is plain text.
        this.useLayer = new SettingBuilder(this, Tokens.of(ModuleBase.class, 0)).setBoolean(false);
        // Set only after every builder exists, whereas instance is set before any of them.
        INSTANCE = this;
        // The aliases copy references, so they must follow the options they read; placed earlier,
        // they would read null.
        this.noFallModule = this.option1;
        this.tracerModule = this.option3;
        this.flyModule = this.option5;
        this.nameTagModule = this.option6;
        this.speedModule = this.option7;
        this.xrayModule = this.option8;
        this.hurtColor = this.option11;
    }
}
