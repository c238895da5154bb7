/*
 * Holds one playable entry: a fixed location and stream flag with a pitch and volume that can
 * change after construction. The copy constructor copies all four fields, so changing a copy's
 * pitch or volume leaves the source untouched, while both share the same location object.
 */
package unnamed;

/**
 * One sound file a sound event may play, with the pitch and volume it is played at and whether it
 * is streamed rather than loaded whole. A pool hands out copies it scales.
 */
public class SoundSettings {

    private final ResourceLocation location;
    private double pitch;
    private double volume;
    private final boolean stream;

    public SoundSettings(ResourceLocation location, double pitch, double volume, boolean stream) {
        this.location = location;
        this.pitch = pitch;
        this.volume = volume;
        this.stream = stream;
    }

    public SoundSettings(SoundSettings other) {
        this(other.location, other.pitch, other.volume, other.stream);
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public double getPitch() {
        return this.pitch;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public double getVolume() {
        return this.volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public boolean isStream() {
        return this.stream;
    }
}
