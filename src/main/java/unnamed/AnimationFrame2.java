/*
 * Immutable pair of a frame index and a display time, where a time of -1 means the frame uses the
 * animation's default time.
 */
package unnamed;

public class AnimationFrame2 {

    private final int time;
    private final int index;

    public boolean isDefaultTime() {
        return time == -1;
    }

    public AnimationFrame2(int index) {
        this(index, -1);
    }

    public AnimationFrame2(int index, int time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public int getTime() {
        return time;
    }

}
