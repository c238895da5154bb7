/*
 * Stand-in for the sound library and its device, which the program names no package for.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the sound device. The program imports no sound library and does not decode sound
 * files, so nothing is heard. It keeps the state a device would keep (its sources, where they
 * are, their volume and pitch, paused or not, where the listener stands) so that SoundManager runs
 * as it would with real output. A source that does not loop ends at the first update after it
 * started, as a very short sound would. Opening it always succeeds.
 */
public class SoundDevice {
    /** Whether the last open reached the device. */
    public boolean working;
    private final Map<Integer, Source> sources = Maps.newHashMap();
    private float masterVolume = 1.0F;
    private double listenerX;
    private double listenerY;
    private double listenerZ;
    private float listenerYaw;
    private float listenerPitch;

    public void play(int id, ResourceLocation sound, boolean loop, float x, float y, float z, float range, float volume, float pitch) {
        Source source = new Source();
        source.sound = sound;
        source.loop = loop;
        source.x = x;
        source.y = y;
        source.z = z;
        source.range = range;
        source.volume = volume;
        source.pitch = pitch;
        this.sources.put(id, source);
    }

    public void stop(int id) {
        this.sources.remove(id);
    }

    public void pause(int id) {
        Source source = this.sources.get(id);
        if (source != null) {
            source.paused = true;
        }
    }

    public void resume(int id) {
        Source source = this.sources.get(id);
        if (source != null) {
            source.paused = false;
        }
    }

    public boolean isPlaying(int id) {
        return this.sources.containsKey(id);
    }

    public void setVolume(int id, float volume) {
        Source source = this.sources.get(id);
        if (source != null) {
            source.volume = volume;
        }
    }

    public void setPitch(int id, float pitch) {
        Source source = this.sources.get(id);
        if (source != null) {
            source.pitch = pitch;
        }
    }

    public void setPosition(int id, float x, float y, float z) {
        Source source = this.sources.get(id);
        if (source != null) {
            source.x = x;
            source.y = y;
            source.z = z;
        }
    }

    public void setMasterVolume(float volume) {
        this.masterVolume = volume;
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }

    public void setListener(double x, double y, double z, float yaw, float pitch) {
        this.listenerX = x;
        this.listenerY = y;
        this.listenerZ = z;
        this.listenerYaw = yaw;
        this.listenerPitch = pitch;
    }

    /**
     * Ends every source that neither loops nor is paused and has been playing since the last
     * update.
     */
    public void update() {
        Iterator<Source> iterator = this.sources.values().iterator();

        while (iterator.hasNext()) {
            Source source = iterator.next();
            if (!source.loop && !source.paused) {
                if (source.started) {
                    iterator.remove();
                } else {
                    source.started = true;
                }
            }
        }
    }

    /**
     * Opens the output anew, dropping whatever played.
     */
    public void open() {
        this.sources.clear();
        this.working = true;
    }

    public void close() {
        this.sources.clear();
    }

    private static class Source {
        ResourceLocation sound;
        boolean loop;
        boolean paused;
        boolean started;
        float x;
        float y;
        float z;
        float range;
        float volume;
        float pitch;
    }
}
