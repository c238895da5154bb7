/*
 * Groups keyframe tracks under a name, applies all of them to one bone at a given time, and
 * reports a whole-number duration taken from the tracks' last keyframes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single timeline/animation.
 * Contains multiple keyframe tracks organized by property and channel.
 */
public class Timeline {
    public String name;
    public List<KeyframeTrack> tracks = new ArrayList<>();

    public Timeline(String name) {
        this.name = name;
    }

    /**
     * Reads each non-empty track's last keyframe as its latest time and truncates the running
     * maximum to int at every step. Tracks ending at 1.5 and 2.9 give 2, and an empty timeline or
     * one with only negative times gives 0.
     */
    public int getDuration() {
        int maxTime = 0xc02 & 0x2094;
        for (KeyframeTrack track : this.tracks) {
            int size = track.keyframes.size();
            if (size <= 0) continue;
            maxTime = (int)Math.max((float)maxTime, track.keyframes.get(size - (~0x4bde & 0x157)).time);
        }
        return maxTime;
    }

    /**
     * Tracks run in list order, so a later track on the same property and channel overwrites what
     * an earlier one wrote.
     */
    public void apply(ModelBone bone, float time) {
        for (KeyframeTrack track : this.tracks) {
            track.applyTo(bone, time);
        }
    }
}
