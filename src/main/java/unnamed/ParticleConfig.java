package unnamed;

/**
 * The "Particles" module: while it is on, every hit spawns its critical and sharpness particles
 * as many times as the two multipliers say.
 */
public class ParticleConfig extends GameObject {
    public static ParticleConfig instance;
    public final SettingBuilder particleCount;
    public final SettingBuilder enchantCount;

    public ParticleConfig() {
        super(ClassNameTable.strings[189]);
        instance = this;
        new SettingBuilder(this, ClassNameTable.strings[190]);
        this.particleCount = new SettingBuilder(this, ClassNameTable.strings[193]).setNumber(Integer.valueOf(2));
        this.enchantCount = new SettingBuilder(this, ClassNameTable.strings[194]).setNumber(Integer.valueOf(2));
        this.setActive(false);
    }

    public boolean isMultiple() {
        return this.getActive();
    }
}
