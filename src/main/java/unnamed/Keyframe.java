/*
 * Holds one animation keyframe: a time and a value, plus an interpolation mode and two Bezier
 * control points. parse builds a Keyframe from a split text record, and the chained constructors
 * make the easing name and control points optional. interpolateTo hands the blending to the chosen
 * InterpolationMode. bezierPoint evaluates a one-dimensional cubic Bezier by repeated lerp, and
 * solveBezierParameter searches for the parameter at which that curve reaches a target.
 */
package unnamed;

public class Keyframe {
    public float time;
    public float value;
    public InterpolationMode easing = InterpolationMode.LINEAR;
    public float controlX1;
    public float controlY1;
    public float controlX2;
    public float controlY2;

    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Finds the parameter at which a curve with end values 0 and 1 and inner values y1, y2 reaches
     * t, to within about 0.0005.
     */
    public static float bezierEase(float y1, float y2, float t) {
        return Keyframe.solveBezierParameter(y1, y2, t, 0.00013076923F * 3.8235295F);
    }

    /**
     * Only two exact string matches select a non-linear mode. Any other text yields LINEAR, and a
     * null str throws from equals.
     */
    public static InterpolationMode parseEasing(String str) {
        if (str.equals(ArgStrings.strings[~0x5421 & 0x3bdf & (~0x1861 & ~0x3c60)])) {
            return InterpolationMode.SMOOTH;
        }
        if (str.equals(ArgStrings.strings[~0x645b & 0x2ba7 & (~0x5c03 & ~0x1c47)])) {
            return InterpolationMode.BEZIER;
        }
        return InterpolationMode.LINEAR;
    }

    public Keyframe(float time, float value) {
        this.time = time;
        this.value = value;
    }

    public float interpolateTo(float t, Keyframe next) {
        return this.easing.interpolate(this, t, next);
    }

    /**
     * Starts from the guess xSolved = x and moves in steps of 0.1 toward the target. At each
     * overshoot the step is multiplied by -0.25, until the curve value is within epsilon. With
     * inner values 1/3 and 2/3 the curve is the identity, so the loop exits at once.
     */
    public static float solveBezierParameter(float x1, float x2, float x, float epsilon) {
        float xSolved = x;
        float sqx = Keyframe.bezierPoint(0.0f, x1, x2, 1.0f, xSolved);
        float step = Math.copySign(0.44666666F * 0.2238806F, x - sqx);
        while (Math.abs(x - sqx) > epsilon) {
            float lastSign = step;
            xSolved += step;
            sqx = Keyframe.bezierPoint(0.0f, x1, x2, 1.0f, xSolved);
            // overshot the target: reverse direction with a smaller step
            if (Math.copySign(step, x - sqx) != lastSign) {
                step *= 3.05F * -0.08196721F;
            }
        }
        return xSolved;
    }

    /**
     * Each round of lerp cuts the number of points by one, so four control values collapse to the
     * single curve point at t.
     */
    public static float bezierPoint(float p0, float p1, float p2, float p3, float t) {
        float p01 = Keyframe.lerp(p0, p1, t);
        float p12 = Keyframe.lerp(p1, p2, t);
        float p23 = Keyframe.lerp(p2, p3, t);
        float mid = Keyframe.lerp(p01, p12, t);
        float mid2 = Keyframe.lerp(p12, p23, t);
        return Keyframe.lerp(mid, mid2, t);
    }

    public Keyframe(float time, float value, String easingStr, float x1, float y1, float x2, float y2) {
        this(time, value, easingStr);
        this.controlX1 = x1;
        this.controlY1 = y1;
        this.controlX2 = x2;
        this.controlY2 = y2;
    }

    public Keyframe(float time, float value, String easingStr) {
        this(time, value);
        this.easing = Keyframe.parseEasing(easingStr);
    }

    /**
     * Every accepted record reads time from parts[1] and value from parts[2]. A 4-field record
     * adds an easing name in parts[3]; an 8-field record also reads x1, y1, x2, y2 from
     * parts[4..7]. parts[0] is never read, any other length returns null, and non-numeric text
     * makes Float.parseFloat throw NumberFormatException.
     */
    public static Keyframe parse(String[] parts) {
        if (parts.length == (9 & ~0x5fe7)) {
            float x1 = Float.parseFloat(parts[~0x7db8 & 0x8c]);
            float y1 = Float.parseFloat(parts[~0x7eb8 & 0x85]);
            float x2 = Float.parseFloat(parts[0x106 & 0x27]);
            float y2 = Float.parseFloat(parts[~0x71e8 & 0x1007]);
            float time = Float.parseFloat(parts[~0x6b7e & 0x23]);
            float value = Float.parseFloat(parts[~0x6eb1 & 0x93]);
            return new Keyframe(time, value, parts[~0x776c & 0x203], x1, y1, x2, y2);
        }
        if (parts.length == (0x216e & 0x1214)) {
            float time = Float.parseFloat(parts[0x5907 & 0x481]);
            float value = Float.parseFloat(parts[0x1ca & 0x1a02]);
            return new Keyframe(time, value, parts[~0x65ec & 0x4183]);
        }
        if (parts.length == (~0x5ff8 & 0x23)) {
            float time = Float.parseFloat(parts[0x881 & ~0xaba]);
            float value = Float.parseFloat(parts[0x1022 & 0x280e]);
            return new Keyframe(time, value);
        }
        return null;
    }
}
