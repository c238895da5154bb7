/*
 * Holds a sound name with its volume and pitch, and builds sound keys by putting one of two fixed
 * prefixes before the name. getBreakSound and getDisplayName both return getUnlocalizedName, and
 * getStepSound returns getDescription. A subclass that overrides those key methods therefore
 * changes every sound routed through them.
 */
package unnamed;

public class SoundGroup
{
    public final float volume;
    public final String name;
    public final float pitch;
    
    public SoundGroup(final String type, final float volumeIn, final float pitchIn) {
        this.name = type;
        this.volume = volumeIn;
        this.pitch = pitchIn;
    }
    
    public float getVolume() {
        return this.volume;
    }
    
    public float getPitch() {
        return this.pitch;
    }
    
    /** The break sound is the one getDisplayName (the place sound) repeats; the step sound the other. */
    public String getBreakSound() { return this.getUnlocalizedName(); }

    public String getStepSound() { return this.getDescription(); }

    public String getUnlocalizedName() {
        return Lang.strings[0x427c & ~0x7dc0] + this.name;
    }
    
    public String getDisplayName() {
        // This delegates to getUnlocalizedName, so a subclass overriding only that method also
        // changes this result.
        return this.getUnlocalizedName();
    }
    
    public String getDescription() {
        return Lang.strings[0x16fd & 0x23d] + this.name;
    }
}
