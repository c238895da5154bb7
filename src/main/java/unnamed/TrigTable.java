package unnamed;

public class TrigTable {
    /**
     * Index i holds the sine of i/65536 of a full turn.
     */
    private final static double[] SIN_TABLE_FINE = new double[65536];

    private final static double[] SIN_TABLE = new double[360];

    static
    {
        for (int i = 0; i < 65536; ++i)
            SIN_TABLE_FINE[i] = Math.sin(i * Math.PI * 2.0D / 65536.0D);

        for (int i = 0; i < 360; ++i)
            SIN_TABLE[i] = Math.sin(Math.toRadians(i));
    }

    /**
     * Returns the sine value of the specified angle (in degrees) from a lookup table with high speed and
     * moderate precision. Note that the table's precision is limited to integer degrees which is too coarse for some
     * use cases.
     *
     * @param angle The angle (in degrees), must not be negative.
     * @return The sine value of the angle.
     */
    public static double sinDegrees(final int angle) {
        // Java's % keeps the sign, so -30 gives index -30 and throws. A value of 370 reads entry
        // 10.
        final int d = angle % 360;
        return SIN_TABLE[d];
    }

    public static float clampStep(float value, float min, float max, float step) {
        // Returns where the snapped value sits between min and max, as 0..1. With min 0, max 10,
        // step 2, a value of 5 snaps to 6 and gives 0.6.
        return MathHelper.clamp((snapClamp(value, min, max, step) - min) / (max - min), 0.0F, 1.0F);
    }

    private static float snap(float value, float step) {
        if (step > 0F) {
            // A step of zero or below disables snapping.
            value = step * Math.round(value / step);
        }

        return value;
    }

    /**
     * With min 0, max 10, step 2, t = 0.55 gives 5.5, which snaps to 6.
     */
    public static float lerpStep(float t, float min, float max, float step) {
        return snapClamp(min + (max - min) * MathHelper.clamp(t, 0.0F, 1.0F), min, max, step);
    }

    private static float snapClamp(float value, float min, float max, float step) {
        // Snapping runs before clamping, so a snap past a bound is pulled back. With max 9 and
        // step 2, 9 snaps to 10 and ends at 9.
        value = snap(value, step);
        return MathHelper.clamp(value, min, max);
    }

    /**
     * Returns the cosine value of the specified angle (in degrees) from a lookup table with high speed and moderate
     * precision. Note that the table's precision is limited to integer degrees which is too coarse for some use cases.
     *
     * @param angle The angle (in degrees), must not be below -90.
     * @return The cosine of the angle.
     */
    public static double cosDegrees(int angle) {
        // cos(a) = sin(a + 90). After the shift, -90 reads entry 0, and anything lower gives a
        // negative index.
        angle += 90;
        final int d = angle % 360;
        return SIN_TABLE[d];
    }
}
