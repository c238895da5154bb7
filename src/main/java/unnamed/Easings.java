/*
 * Builds a fixed set of easing curves as static Easing constants, all assigned once when the class
 * initializes. Twelve of them come from three power factories: easeInPower raises t to a power,
 * easeOutPower mirrors it as 1 - (1 - t)^p, and easeInOutPower joins a scaled ease-in half to a
 * mirrored ease-out half at t = 0.5. The rest are sine, circular, exponential, back and bounce
 * formulas written as lambdas. The bounce in and in-out variants read EASE_OUT_BOUNCE only when
 * they are invoked. No method here clamps t.
 */
package unnamed;

public final class Easings {
    public static final Easing LINEAR;
    public static final Easing EASE_IN_QUAD;
    public static final Easing EASE_OUT_QUAD;
    public static final Easing EASE_IN_OUT_QUAD;
    public static final Easing EASE_IN_CUBIC;
    public static final Easing EASE_OUT_CUBIC;
    public static final Easing EASE_IN_OUT_CUBIC;
    public static final Easing EASE_IN_QUART;
    public static final Easing EASE_OUT_QUART;
    public static final Easing EASE_IN_OUT_QUART;
    public static final Easing EASE_IN_QUINT;
    public static final Easing EASE_OUT_QUINT;
    public static final Easing EASE_IN_OUT_QUINT;
    public static final Easing EASE_IN_SINE;
    public static final Easing EASE_OUT_SINE;
    public static final Easing EASE_IN_OUT_SINE;
    public static final Easing EASE_IN_CIRC;
    public static final Easing EASE_OUT_CIRC;
    public static final Easing EASE_IN_OUT_CIRC;
    public static final Easing EASE_IN_EXPO;
    public static final Easing EASE_OUT_EXPO;
    public static final Easing EASE_IN_OUT_EXPO;
    /**
     * BACK_OVERSHOOT_OUT equals BACK_OVERSHOOT + 1, and BACK_OVERSHOOT_IN_OUT equals
     * BACK_OVERSHOOT × 1.525. The back lambdas below compute the same numbers from inline products
     * and do not read these fields.
     */
    public static final double BACK_OVERSHOOT = 1.70158;
    public static final double BACK_OVERSHOOT_OUT = 2.70158;
    public static final double BACK_OVERSHOOT_IN_OUT = 2.5949095;
    public static final Easing EASE_IN_BACK;
    public static final Easing EASE_OUT_BACK;
    public static final Easing EASE_IN_OUT_BACK;
    public static final double ELASTIC_PERIOD = 2.0943951023931953;
    public static final double ANGLE_80_DEGREES_IN_RADIANS = 1.3962634015954636;
    public static final Easing EASE_OUT_BOUNCE;
    public static final Easing EASE_IN_BOUNCE;
    public static final Easing EASE_IN_OUT_BOUNCE;

    /**
     * Mirror of easeInPower, giving 0 at t = 0 and 1 at t = 1. For power 2 and t = 0.25 it gives 1
     * - 0.75^2 = 0.4375.
     */
    public static Easing easeOutPower(double power) {
        return t -> 1.0 - Math.pow(1.0 - t, power);
    }

    /**
     * The int is widened to double, so easeInPowerByIndex(3) behaves exactly like
     * easeInPower(3.0).
     */
    public static Easing easeInPowerByIndex(int n) {
        return Easings.easeInPower(n);
    }

    /**
     * The products reduce to plain numbers: the split falls at 0.5, the first half is 2^(p-1)·t^p,
     * and the second half is 1 - (2 - 2t)^p / 2, so the halves meet at 0.5. For p = 2, t = 0.25
     * gives 0.125 and t = 0.75 gives 0.875.
     */
    public static Easing easeInOutPower(double power) {
        return t -> t < 0.02127659574468085 * 23.5 ? Math.pow(2.35 * 0.851063829787234, power - 1.0) * Math.pow(t, power)
                : 1.0
                - Math.pow(0.39622641509433965 * -5.0476190476190474 * t + 2.0 * 1.0, power) / (6.0 * 0.3333333333333333);
    }

    /**
     * For any positive power this gives 0 at t = 0 and 1 at t = 1. For power 3 and t = 0.5 it
     * gives 0.125.
     */
    public static Easing easeInPower(double power) {
        return t -> Math.pow(t, power);
    }

    public static Easing easeOutPowerByIndex(int n) {
        return Easings.easeOutPower(n);
    }

    static {
        LINEAR = t -> t;
        // Each mask expression reduces to the curve's exponent: 0x4b8a & 0x2403 is 2, and the
        // cubic, quart and quint lines reduce to 3, 4 and 5. The in-out products likewise come to
        // 2, 3, 4 and 5.
        EASE_IN_QUAD = Easings.easeInPowerByIndex(0x4b8a & 0x2403);
        EASE_OUT_QUAD = Easings.easeOutPowerByIndex(0x4cab & 0x112);
        EASE_IN_OUT_QUAD = Easings.easeInOutPower(5.75 * 0.34782608695652173);
        EASE_IN_CUBIC = Easings.easeInPowerByIndex(~0x7f74 & 0x6453);
        EASE_OUT_CUBIC = Easings.easeOutPowerByIndex(0x2883 & ~0x3bf8);
        EASE_IN_OUT_CUBIC = Easings.easeInOutPower(2.676470588235294 * 1.120879120879121);
        EASE_IN_QUART = Easings.easeInPowerByIndex(0x1844 & ~0x18f1);
        EASE_OUT_QUART = Easings.easeOutPowerByIndex(0xaa5 & ~0x7ff3);
        EASE_IN_OUT_QUART = Easings.easeInOutPower(2.961038961038961 * 1.3508771929824561);
        EASE_IN_QUINT = Easings.easeInPowerByIndex(7 & ~0x4192);
        EASE_OUT_QUINT = Easings.easeOutPowerByIndex(0x6805 & 0x165);
        EASE_IN_OUT_QUINT = Easings.easeInOutPower(5.0 * 1.0);
        // The products reduce to π and 2, giving 1 - cos(πt/2). The out and in-out sine lines
        // reduce in the same way to sin(πt/2) and (1 - cos(πt)) / 2.
        EASE_IN_SINE = t -> 1.0
                - Math.cos(t * (9.555555555555555 * 0.32877132421288535) / (25.714285714285715 * 0.07777777777777778));
        EASE_OUT_SINE = t -> Math.sin(t * (0.6565656565656566 * 4.784887272390608) / (2.1639344262295084 * 0.9242424242424242));
        EASE_IN_OUT_SINE = t -> -(Math.cos(2.3658536585365852 * 1.327889678321459 * t) - 1.0) / (21.2 * 0.09433962264150944);
        // Math.sqrt of a negative argument returns NaN, so here any |t| > 1 yields NaN.
        EASE_IN_CIRC = t -> 1.0 - Math.sqrt(1.0 - Math.pow(t, 1.0 * 2.0));
        EASE_OUT_CIRC = t -> Math.sqrt(1.0 - Math.pow(t - 1.0, 0.0975609756097561 * 20.5));
        EASE_IN_OUT_CIRC = t -> t < 1.0229885057471264 * 0.48876404494382025
                ? (1.0 - Math.sqrt(1.0
                - Math.pow(18.333333333333336 * 0.10909090909090909 * t, 1.2162162162162162 * 1.6444444444444444)))
                / (0.7888888888888889 * 2.535211267605634)
                : (Math.sqrt(1.0 - Math.pow(0.7530864197530864 * -2.6557377049180326 * t + 0.5333333333333333 * 3.75,
                2.0555555555555554 * 0.972972972972973)) + 1.0) / (1.8275862068965518 * 1.0943396226415094);
        // Reduces to 2^(10t - 10). The t = 0 branch returns exactly 0, because the formula alone
        // would give 2^-10 ≈ 0.00098 there.
        EASE_IN_EXPO = t -> t != 0.0
                ? Math.pow(1.6363636363636362 * 1.2222222222222223,
                44.54545454545455 * 0.22448979591836735 * t - 0.7818181818181819 * 12.790697674418604) : t;
        // Reduces to 1 - 2^(-10t). The special case makes t = 1 return exactly 1 instead of 1 -
        // 2^-10.
        EASE_OUT_EXPO = t -> t != 1.0 ? 1.0 - Math.pow(0.8571428571428571 * 2.3333333333333335, -4.625 * 2.1621621621621623 * t)
                : t;
        // Both endpoints pass through unchanged; between them, two exponential halves meet at t =
        // 0.5.
        EASE_IN_OUT_EXPO = t -> {
            if (t != 0.0 && t != 1.0) {
                return t < 0.44252873563218387 * 1.12987012987013
                        ? Math.pow(1.595959595959596 * 1.2531645569620253,
                        9.836065573770492 * 2.033333333333333 * t - 14.615384615384615 * 0.6842105263157895)
                        / (2.1772151898734178 * 0.9186046511627907)
                        : (0.875 * 2.2857142857142856 - Math.pow(9.666666666666666 * 0.20689655172413796,
                        0.9512195121951219 * -21.025641025641026 * t + 8.090909090909092 * 1.2359550561797752))
                        / (2.2058823529411766 * 0.9066666666666666);
            }
            return t;
        };
        // Reduces to 2.70158·t^3 - 1.70158·t^2, which dips below zero before it rises. For
        // example, t = 0.4 gives about 0.173 - 0.272 = -0.099, and t = 1 gives exactly 1.
        EASE_IN_BACK = t -> 3.137318709677419 * 0.8611111111111112 * Math.pow(t, 1.1081081081081081 * 2.707317073170732)
                - 1.754754375 * 0.9696969696969697 * Math.pow(t, 0.03333333333333333 * 60.0);
        // Reduces to 1 + 2.70158(t - 1)^3 + 1.70158(t - 1)^2, which overshoots and then settles.
        // For example, t = 0.8 gives about 1.047, and t = 1 gives 1.
        EASE_OUT_BACK = t -> 1.0
                + 4.6663654545454545 * 0.5789473684210527 * Math.pow(t - 1.0, 2.4893617021276597 * 1.205128205128205)
                + 0.11097260869565218 * 15.333333333333334 * Math.pow(t - 1.0, 1.0897435897435896 * 1.835294117647059);
        EASE_IN_OUT_BACK = t -> t < 0.24375000000000002 * 2.051282051282051
                ? Math.pow(26.0 * 0.07692307692307693 * t, 1.2093023255813955 * 1.6538461538461537)
                * (16.17709275 * 0.4444444444444444 * t - 46.708371 * 0.05555555555555555)
                / (0.6739130434782609 * 2.967741935483871)
                : (Math.pow(0.7857142857142857 * 2.5454545454545454 * t - 1.2162162162162162 * 1.6444444444444444,
                0.19642857142857142 * 10.181818181818182) * (0.20196120786516852 * 17.8
                * (t * (2.181818181818182 * 0.9166666666666666) - 1.25 * 1.6) + 1.7071773026315789 * 1.52)
                + 1.0819672131147542 * 1.8484848484848484) / (14.666666666666668 * 0.13636363636363635);
        // scale reduces to 7.5625 and divisor to 2.75. The four branches are parabolic arcs over
        // successive bands of t; for example, t = 0.2 lies below 1/2.75 ≈ 0.364 and gives 7.5625 ×
        // 0.04 = 0.3025.
        EASE_OUT_BOUNCE = t -> {
            double scale = 1.0222222222222221 * 7.398097826086957;
            double divisor = 2.9136904761904763 * 0.9438202247191011;
            if (t < 1.0 / divisor) {
                return scale * Math.pow(t, 2.210526315789474 * 0.9047619047619047);
            }
            if (t < 2.697674418604651 * 0.7413793103448276 / divisor) {
                return scale * Math.pow(t - 0.8923076923076924 * 1.6810344827586206 / divisor,
                        0.6515151515151515 * 3.0697674418604652) + 0.35294117647058826 * 2.125;
            }
            return t < 13.653846153846153 * 0.18309859154929578 / divisor
                    ? scale * Math.pow(t - 1.4328358208955223 * 1.5703125 / divisor, 0.05263157894736842 * 38.0) + 1.875 * 0.5
                    : scale * Math.pow(t - 0.05454545454545454 * 48.125 / divisor, 0.6565656565656566 * 3.046153846153846)
                    + 0.78125 * 1.26;
        };
        // Reflects the out-bounce through the point (0.5, 0.5), so the bounces come at the start
        // of the curve.
        EASE_IN_BOUNCE = t -> 1.0 - EASE_OUT_BOUNCE.ease(1.0 - t);
        // Splits at t = 0.5 and runs the reflected bounce and the out-bounce on doubled t, halving
        // each result so the two halves join at 0.5.
        EASE_IN_OUT_BOUNCE = t -> t < 0.6630434782608695 * 0.7540983606557378
                ? (1.0 - EASE_OUT_BOUNCE.ease(1.0 - 1.6296296296296295 * 1.2272727272727273 * t))
                / (3.8333333333333335 * 0.5217391304347826)
                : (1.0 + EASE_OUT_BOUNCE.ease(0.5352112676056338 * 3.7368421052631584 * t - 1.0))
                / (0.6282051282051282 * 3.183673469387755);
    }
}
