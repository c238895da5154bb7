/*
 * Per-renderer slide record: start time in milliseconds, -1 until first drawn, and a previous
 * position.
 */
package unnamed;

class AnimationState {
    public long startTime;
    public Direction2 previousPosition;

    AnimationState(long startTime, Direction2 previousPosition) {
        this.startTime = startTime;
        this.previousPosition = previousPosition;
    }
}
