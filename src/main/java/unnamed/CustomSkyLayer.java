/*
 * One layer of a custom sky: it reads its settings from a Properties object, fades in and out
 * across a 24000-tick day and draws a textured cube around the viewer. The constructor parses
 * clock times, a blend name, a rotation flag, speed and axis, a day set and a cycle length.
 * validate must then run: it resolves the source path, fills in a missing fade-out start and
 * rejects layouts whose four phases do not cover exactly one day. Each frame, isVisible decides
 * whether the layer shows on the current day, and render scales the opacity from blendAt by
 * brightness before drawing six faces.
 */
package unnamed;

import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class CustomSkyLayer {
    // 检查层的配置是否有效
    public boolean validate(String propertiesPath) {
        // A layer without a source is rejected at once. Otherwise the source is rewritten relative
        // to the folder of the properties file before the times are checked.
        if (this.source == null) {
            DisplayManager.logWarning(Strings.strings[957] + propertiesPath);
            return false;
        }

        this.source = ImageUtils.resolveResourcePath(this.source, ImageUtils.getParentPath(propertiesPath));
        // parseTime yields -1 for a missing or bad time, so this check requires fade-in start,
        // fade-in end and fade-out end. Only fade-out start may be derived.
        if (this.fadeInStart >= 0 && this.fadeInEnd >= 0 && this.fadeOutEnd >= 0) {
            // 计算淡入时间
            int fadeInDuration = wrapTick(this.fadeInEnd - this.fadeInStart);
            // 如果未设置，则根据淡入时间计算淡出开始时间
            if (this.fadeOutStart < 0) {
                // The fade-out is given the same length as the fade-in and ends at fadeOutEnd. If
                // that start falls inside the fade-in window, it is moved to fadeInEnd so the
                // phases do not overlap.
                this.fadeOutStart = wrapTick(this.fadeOutEnd - fadeInDuration);
                if (this.inRange(this.fadeOutStart, this.fadeInStart, this.fadeInEnd)) {
                    this.fadeOutStart = this.fadeInEnd;
                }
            }

            // Sums the four phases in order, each wrapped into one day: fade in, full, fade out,
            // hidden. Example: fade-in 12000 to 13000 with fade-out end 0 gives a derived fade-out
            // start of 23000. The sum is then 1000 + 10000 + 1000 + 12000 = 24000, which passes;
            // any other total is logged and rejected.
            int totalDuration = fadeInDuration + this.wrapTick(this.fadeOutStart - this.fadeInEnd) + this.wrapTick(this.fadeOutEnd - this.fadeOutStart) + this.wrapTick(this.fadeInStart - this.fadeOutEnd);
            if (totalDuration != 24000) {
                DisplayManager.logWarning(Strings.strings[958] + totalDuration);
                return false;
            }

            // A negative rotation speed is rejected. So is a cycle of zero or fewer days, since
            // isVisible uses cycleDays as a modulus.
            if (this.rotationSpeed < 0.0F) {
                DisplayManager.logWarning(Strings.strings[959] + this.rotationSpeed);
                return false;
            }

            if (this.cycleDays <= 0) {
                DisplayManager.logWarning(Strings.strings[960] + this.cycleDays);
                return false;
            }

            return true;
        } else {
            DisplayManager.logWarning(Strings.strings[961]);
            return false;
        }
    }

    // 处理时间值，确保其在有效范围内
    private int wrapTick(int tick) {
        // Brings any tick count into 0..23999 by adding or removing whole days. For example, -1000
        // becomes 23000 and 25000 becomes 1000.
        while (tick >= 24000) {
            tick -= 24000;
        }

        while (tick < 0) {
            tick += 24000;
        }

        return tick;
    }

    // 判断给定时间是否在指定范围内
    private boolean inRange(int t, int start, int end) {
        // Both ends are inclusive. When start is greater than end the range wraps past tick 0:
        // start 22000 and end 2000 include 23000 and 1000 but not 12000.
        return start <= end ? t >= start && t <= end : t >= start || t <= end;
    }

    // 获取当前时间下层的透明度
    private float blendAt(int worldTime) {
        // Ramps linearly from 0 to 1 during fade-in and back to 0 during fade-out. It measures
        // offsets with wrapTick, so windows that cross tick 0 still work. For example, fade-in
        // 12000 to 13000 at time 12250 gives 250 / 1000 = 0.25. The checks run in order, so a time
        // on a shared boundary takes the earlier phase.
        if (this.inRange(worldTime, this.fadeInStart, this.fadeInEnd)) {
            int timeToFadeIn = this.wrapTick(this.fadeInEnd - this.fadeInStart);
            int timeFromFadeInStart = this.wrapTick(worldTime - this.fadeInStart);
            return (float) timeFromFadeInStart / (float) timeToFadeIn;
        } else if (this.inRange(worldTime, this.fadeInEnd, this.fadeOutStart)) {
            return 1.0F;
        } else if (this.inRange(worldTime, this.fadeOutStart, this.fadeOutEnd)) {
            int timeToFadeOut = this.wrapTick(this.fadeOutEnd - this.fadeOutStart);
            int timeFromFadeOutStart = this.wrapTick(worldTime - this.fadeOutStart);
            return 1.0F - (float) timeFromFadeOutStart / (float) timeToFadeOut;
        } else {
            return 0.0F;
        }
    }

    // 解析并返回视觉效果的时间值
    private int parseTime(String timeString) {
        // Converts a clock time of two tokens, hour 0 to 23 and minute 0 to 59, into ticks where
        // 06:00 is tick 0. The hour is shifted back by 6, wrapped and multiplied by 1000, then the
        // minute is added as a fraction of 1000. Example: 18:30 gives 12 * 1000 + 500 = 12500, and
        // 00:00 gives 18000. Missing input returns -1 silently; malformed input returns -1 with a
        // warning.
        if (timeString == null) {
            return -1;
        } else {
            String[] timeParts = DisplayManager.splitTokens(timeString, Strings2.strings[474]);
            if (timeParts.length != 2) {
                DisplayManager.logWarning(Strings.strings[952] + timeString);
                return -1;
            } else {
                String hourPart = timeParts[0];
                String minutePart = timeParts[1];
                int hour = DisplayManager.parseIntOr(hourPart, -1);
                int minute = DisplayManager.parseIntOr(minutePart, -1);
                if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
                    int tick = hour - 6;
                    if (tick < 0) {
                        tick += 24;
                    }

                    tick = tick * 1000 + (int) ((double) minute / 60.0D * 1000.0D);
                    return tick;
                } else {
                    DisplayManager.logWarning(Strings.strings[952] + timeString);
                    return -1;
                }
            }
        }
    }

    // 解析浮点数值（用于旋转速度），无效时返回 1.0
    private float parseOpacity(String opacityPart) {
        // Missing text yields 1.0 without a warning. Unparsable text is caught through the
        // Float.MIN_VALUE sentinel, logs a warning and also yields 1.0.
        if (opacityPart == null) {
            return 1.0F;
        } else {
            float result = DisplayManager.parseFloatOr(opacityPart, Float.MIN_VALUE);
            if (result == Float.MIN_VALUE) {
                DisplayManager.logWarning(Strings.strings[954] + opacityPart);
                return 1.0F;
            } else {
                return result;
            }
        }
    }

    // 解析并返回是否应该旋转
    private boolean parseFlag(String flagString) {
        // Gives true for a missing value and for any text matching neither recognised word, the
        // latter with a warning. Only the second word, compared without regard to case, gives
        // false.
        if (flagString == null) {
            return true;
        } else if (flagString.equalsIgnoreCase(ColorStrings.strings[232])) {
            return true;
        } else if (flagString.equalsIgnoreCase(ColorStrings.strings[228])) {
            return false;
        } else {
            DisplayManager.logWarning(Strings.strings[953] + flagString);
            return true;
        }
    }

    // 处理并返回旋转向量
    private float[] parseColor(String x) {
        // Expects three numbers, each in -1..1 and not all near zero (squared length below
        // 0.00001). Any failure logs a warning and returns the shared DEFAULT_COLOR array. A valid
        // x, y, z comes back reordered as z, y, -x, so 1 0 0 becomes {0, 0, -1}.
        if (x == null) {
            return DEFAULT_COLOR;
        } else {
            String[] xArray = DisplayManager.splitTokens(x, Strings2.strings[73]);
            if (xArray.length != 3) {
                DisplayManager.logWarning(Strings.strings[955] + x);
                return DEFAULT_COLOR;
            } else {
                float[] xfs = new float[3];

                for(int i = 0; i < xArray.length; ++i) {
                    xfs[i] = DisplayManager.parseFloatOr(xArray[i], Float.MIN_VALUE);
                    if (xfs[i] == Float.MIN_VALUE) {
                        DisplayManager.logWarning(Strings.strings[955] + x);
                        return DEFAULT_COLOR;
                    }

                    if (xfs[i] < -1.0F || xfs[i] > 1.0F) {
                        DisplayManager.logWarning(Strings.strings[956] + x);
                        return DEFAULT_COLOR;
                    }
                }

                float xs = xfs[0];
                float ys = xfs[1];
                float zs = xfs[2];
                float sqr = xs * xs + ys * ys + zs * zs;
                if (sqr < 1.0E-5F) {
                    DisplayManager.logWarning(Strings.strings[956] + x);
                    return DEFAULT_COLOR;
                } else {
                    return new float[] {zs, ys, -xs};
                }
            }
        }
    }

    // 渲染层
    public void render(int worldTime, float celestialAngle, float brightness) {
        // Nothing is drawn when the opacity, after scaling by brightness and clamping, is below
        // 0.0001, so a hidden layer issues no GL calls.
        float blend = this.blendAt(worldTime);
        blend *= brightness;
        blend = DisplayManager.clampFloat(blend, 0.0F, 1.0F);
        if (blend >= 1.0E-4F) {
            // The display list runs first, then the blend setting parsed from the properties is
            // applied with the computed opacity.
            GlStateManager.callList(this.displayList);
            BlendStates.applyBlend(this.textureId, blend);
            GlStateManager.pushMatrix();
            if (this.rotate) {
                // Turns with the celestial angle: a full 360 degrees of the angle times
                // rotationSpeed, about the axis built by parseColor. For example, angle 0.25 at
                // speed 1 gives 90 degrees.
                float angle = celestialAngle * 360.0F * this.rotationSpeed;
                GlStateManager.rotate(angle, this.color[0], this.color[1], this.color[2]);
            }

            RenderContext context = RenderContext.getSharedContext();
            // This outer pair of rotations orients face 4. Faces 1 and 0 get their own push and
            // pop so their tilts do not carry over. The three later 90-degree turns about z do
            // accumulate, reaching faces 5, 2 and 3 in turn.
            GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
            this.drawCubeFace(context, 4);
            GlStateManager.pushMatrix();
            GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            this.drawCubeFace(context, 1);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            this.drawCubeFace(context, 0);
            GlStateManager.popMatrix();
            GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawCubeFace(context, 5);
            GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawCubeFace(context, 2);
            GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawCubeFace(context, 3);
            GlStateManager.popMatrix();
        }
    }

    // 绘制立方体的一面
    private void drawCubeFace(RenderContext context, int face) {
        // Draws one quad on the plane y = -100, spanning -100..100 on x and z. Its texture comes
        // from a grid of 3 columns and 2 rows in the source image: column face % 3 and row face /
        // 3. For example, face 4 uses u from 1/3 to 2/3 and v from 0.5 to 1. The caller orients
        // the quad with the current matrix.
        VertexBuilder builder = context.getBuffer();
        double su = 0.3333333333333333D;
        double sv = 0.5D;
        double u = (double)(face % 3) * su;
        double v = (double)(face / 3) * sv;
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        float r = 100.0F;
        builder.vertex3d(-r, -r, -r).put2d(u, v).nextVertex();
        builder.vertex3d(-r, -r, r).put2d(u, v + sv).nextVertex();
        builder.vertex3d(r, -r, r).put2d(u + su, v + sv).nextVertex();
        builder.vertex3d(r, -r, -r).put2d(u + su, v).nextVertex();
        context.uploadBuffer();
    }

    // 检查层当前是否可见
    public boolean isVisible(World world, int worldTime) {
        // The layer is hidden in the gap from fadeOutEnd to fadeInStart, both ends included.
        // Otherwise, when a day set exists, the day is taken from the world's total time minus
        // fadeInStart. That value is raised by whole cycles until non-negative, divided by 24000
        // and reduced modulo cycleDays. Example: time 50000 with fadeInStart 12000 gives 38000,
        // which is day 1 of 8 and must be in the set.
        if (this.inRange(worldTime, this.fadeOutEnd, this.fadeInStart)) {
            return false;
        } else {
            if (this.dayMask != null) {
                long fadeInTime = world.getWorldTime() - (long)this.fadeInStart;

                for(int dayDuration = 24000; fadeInTime < 0L; fadeInTime += (long)(dayDuration * this.cycleDays)) {
                }

                int dayNum = (int)(fadeInTime / 24000L) % this.cycleDays;
                if (!this.dayMask.contains(dayNum)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Default axis that parseColor returns on failure; each caller receives this same array.
     */
    public static final float[] DEFAULT_COLOR = new float[] {1.0F, 0.0F, 0.0F};
    public String source;
    /**
     * Tick times from parseTime, -1 when unset. Of these, only fadeOutStart can change later, when
     * validate derives it.
     */
    private final int fadeInStart;
    private final int fadeInEnd;
    private int fadeOutStart;
    private final int fadeOutEnd;
    /**
     * Value from BlendStates.parseBlendName, passed to BlendStates.applyBlend in render.
     */
    private final int textureId;
    private final boolean rotate;
    private final float rotationSpeed;
    /**
     * Rotation axis from parseColor, used as the axis argument of the rotation in render.
     */
    private float[] color = DEFAULT_COLOR;
    /**
     * Length of the cycle that the day set indexes into; 8 by default.
     */
    private int cycleDays = 8;
    /**
     * Display list id called before drawing; it stays -1 until set through this public field.
     */
    public int displayList = -1;
    /**
     * When null, isVisible skips the day check, so every day qualifies.
     */
    private IntRangeList dayMask = null;

    // 构造函数
    public CustomSkyLayer(Properties props, String defaultSource) {
        // Each property value goes straight through a parse helper. The source falls back to
        // defaultSource and the cycle length defaults to 8. validate must still run before the
        // layer is used.
        ArgumentParser parser = new ArgumentParser(Strings.strings[945]);
        this.source = props.getProperty(GameStringTable.strings[942], defaultSource);
        this.fadeInStart = this.parseTime(props.getProperty(Strings.strings[946]));
        this.fadeInEnd = this.parseTime(props.getProperty(Strings.strings[947]));
        this.fadeOutStart = this.parseTime(props.getProperty(Strings.strings[948]));
        this.fadeOutEnd = this.parseTime(props.getProperty(Strings.strings[949]));
        this.textureId = BlendStates.parseBlendName(props.getProperty(GameStringTable.strings[949]));
        this.rotate = this.parseFlag(props.getProperty(Strings.strings[722]));
        this.rotationSpeed = this.parseOpacity(props.getProperty(GameStringTable.strings[950]));
        this.color = this.parseColor(props.getProperty(GameStringTable.strings[552]));
        this.dayMask = parser.parseSet(props.getProperty(Strings.strings[950]));
        this.cycleDays = parser.parseIntOrDefault(props.getProperty(Strings.strings[951]), 8);
    }
}
