/*
 * Holds a parsed animation section: an ordered list of frames plus frame width and height, a
 * default frame time and an interpolation flag. The per-frame lookups take a position in the frame
 * list, not a frame's own index. Frames built with time -1 fall back to the default time. Width
 * and height are kept as given, so the serializer's -1 for an absent size passes through
 * unchanged.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class AnimationMetadata implements Section {

    private final List<AnimationFrame2> frames;
    private final int frameWidth;
    private final int frameHeight;
    private final int defaultFrameTime;
    private final boolean interpolate;

    public int getDefaultFrameTime() {
        return defaultFrameTime;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    private AnimationFrame2 getFrame(int index) {
        return this.frames.get(index);
    }

    /**
     * With the frame at this position built as AnimationFrame2(5), the result is defaultFrameTime;
     * built as AnimationFrame2(5, 3), it is 3. A position outside the list throws from List.get.
     */
    public int getFrameTime(int index) {
        AnimationFrame2 frame = this.getFrame(index);
        return frame.isDefaultTime() ? this.defaultFrameTime : frame.getTime();
    }

    /**
     * Collects the distinct frame indices into a HashSet, so list order is lost and repeats
     * collapse: frames with indices 0, 1, 0 give {0, 1}.
     */
    public Set<Integer> getFrameIndices() {
        Set set = Sets.newHashSet();

        for (AnimationFrame2 frame : this.frames) {
            set.add(frame.getIndex());
        }

        return set;
    }

    public AnimationMetadata(List<AnimationFrame2> frames, int frameWidth, int frameHeight, int defaultFrameTime, boolean interpolate) {
        this.frames = frames;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.defaultFrameTime = defaultFrameTime;
        this.interpolate = interpolate;
    }

    public boolean hasCustomFrameTime(int index) {
        return !this.frames.get(index).isDefaultTime();
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameIndex(int index) {
        return this.frames.get(index).getIndex();
    }

    public boolean isInterpolated() {
        return interpolate;
    }

    public int getFrameCount() {
        return this.frames.size();
    }

}
