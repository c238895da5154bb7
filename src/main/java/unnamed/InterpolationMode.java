/*
 * Each mode maps a fraction t of the way between two keyframes to a value between their values.
 * Only the starting keyframe's control points are used.
 */
package unnamed;

/**
 * How a keyframe eases towards the next one. t is the fraction of the way between their times
 * (0 at this keyframe, 1 at the next); each mode bends it and blends the two values.
 */
public enum InterpolationMode {
    /** Straight line between the two values. */
    LINEAR {
        @Override
        public float interpolate(Keyframe from, float t, Keyframe next) {
            return Keyframe.lerp(from.value, next.value, t);
        }
    },
    /** Starts and ends slowly (smoothstep). */
    SMOOTH {
        @Override
        public float interpolate(Keyframe from, float t, Keyframe next) {
            // Eases t before blending: t = 0.5 stays 0.5, while t = 0.25 becomes 0.0625 × 2.5 =
            // 0.15625, so motion is slow near both ends.
            return Keyframe.lerp(from.value, next.value, t * t * (3.0F - 2.0F * t));
        }
    },
    /** A cubic Bezier curve from (0, 0) to (1, 1) through the keyframe's two control points. */
    BEZIER {
        @Override
        public float interpolate(Keyframe from, float t, Keyframe next) {
            // t is treated as the x position on the curve. The x controls and a tolerance of
            // 0.0005 turn it into a curve parameter s, whose y point between 0 and 1 becomes the
            // blend weight.
            float s = Keyframe.solveBezierParameter(from.controlX1, from.controlX2, t, 0.0005F);
            return Keyframe.lerp(from.value, next.value, Keyframe.bezierPoint(0.0F, from.controlY1, from.controlY2, 1.0F, s));
        }
    };

    public abstract float interpolate(Keyframe from, float t, Keyframe next);
}
