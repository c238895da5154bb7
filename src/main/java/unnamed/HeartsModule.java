package unnamed;

/**
 * Options for the row of hearts the HUD draws. With the flash switched off, hearts that were just
 * lost or regained are no longer drawn highlighted while the player blinks after a hit.
 */
public class HeartsModule extends GameObject
{
    public static HeartsModule instance;
    public final SettingBuilder disableFlash;

    /**
     * Active from construction, with one boolean setting that starts off. The titles are not in
     * the tables the code reads, so they are plain text here.
     */
    public HeartsModule()
    {
        super(Tokens.of(HeartsModule.class, 0));
        instance = this;
        this.disableFlash = new SettingBuilder(this, Tokens.of(HeartsModule.class, 1)).setBoolean(false);
        setActive(true);
    }
}
