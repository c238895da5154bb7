/*
 * The constructor stores itself in the static instance, so the latest one built is what callers
 * reach. It then registers its settings on the GameObject and starts switched off. The two boolean
 * settings default to false and the two counts default to 2. isMultiple just reports the module's
 * active flag.
 */
package unnamed;

/**
 * The "Particles" module: while it is on, every hit spawns its critical and sharpness particles
 * as many times as the two multipliers say.
 */
public class ParticleConfig extends GameObject {
    public static ParticleConfig instance;
    public final SettingBuilder particleCount;
    public final SettingBuilder enchantCount;
    /** Critical particles on every hit, not only on critical ones. */
    public final SettingBuilder attackKey;
    /** Sharpness particles on every hit, not only with a damage enchantment. */
    public final SettingBuilder useKey;

    public ParticleConfig() {
        super(ClassNameTable.strings[189]);
        instance = this;
        new SettingBuilder(this, ClassNameTable.strings[190]);
        this.attackKey = new SettingBuilder(this, ClassNameTable.strings[191]).setBoolean(false);
        this.useKey = new SettingBuilder(this, ClassNameTable.strings[192]).setBoolean(false);
        this.particleCount = new SettingBuilder(this, ClassNameTable.strings[193]).setNumber(Integer.valueOf(2)).setRgb(1, 20, 1);
        this.enchantCount = new SettingBuilder(this, ClassNameTable.strings[194]).setNumber(Integer.valueOf(2)).setRgb(1, 20, 1);
        // The module starts inactive even though its settings are registered, so isMultiple
        // returns false until it is switched on.
        this.setActive(false);
    }

    public boolean isMultiple() {
        return this.getActive();
    }
}
