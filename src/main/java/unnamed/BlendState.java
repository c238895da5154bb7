/*
 * Describes an OpenGL blend setup as an immutable value and sends it to GL through apply. The
 * value holds an on/off flag, source and destination factors for colour, optional separate alpha
 * factors and an equation. fromJson builds one from a JSON object, using parseEquation and
 * parseFactor to turn strings into GL constants. When every parsed value equals ONE/ZERO/ADD,
 * fromJson returns the disabled default instead. A static field remembers the last state applied,
 * so apply skips GL calls when an equal state is already recorded; equals and hashCode cover all
 * seven fields so that this check holds.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class BlendState {

    /**
     * Last state recorded by apply, shared by every instance; it is null until the first apply.
     */
    private static BlendState current;
    private final int srcAlpha;
    /**
     * True only when built through the five-argument constructor; it makes apply call
     * blendFuncSeparate instead of blendFunc.
     */
    private final boolean separateAlpha;
    private final int equation;
    private final boolean disabled;
    private final int dstAlpha;
    private final int dstRgb;
    private final int srcRgb;

    /**
     * The alpha factors copy the colour factors and separateAlpha stays false, so apply uses plain
     * blendFunc with srcFactor and dstFactor.
     */
    public BlendState(final int srcFactor, final int dstFactor, final int equation) {
        this(false, false, srcFactor, dstFactor, srcFactor, dstFactor, equation);
    }

    @Override
    public int hashCode() {
        // Chains all seven fields through the 31 multiplier in a fixed order, with booleans
        // counted as 0 or 1, so that states which are equal under equals also hash alike.
        return 31 * (31 * (31 * (31 * (31 * (31 * this.srcRgb + this.srcAlpha) + this.dstRgb) + this.dstAlpha) + this.equation) + (this.separateAlpha ? 1 : 0)) + (this.disabled ? 1 : 0);
    }

    /**
     * The argument order differs from the public constructors: the two flags come first, then
     * srcRgb, dstRgb, srcAlpha, dstAlpha and equation.
     */
    private BlendState(final boolean separateAlpha, final boolean disabled, final int srcRgb, final int dstRgb, final int srcAlpha, final int dstAlpha, final int equation) {
        this.separateAlpha = separateAlpha;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
        this.disabled = disabled;
        this.equation = equation;
    }

    /**
     * Disabled state with source GL_ONE, destination GL_ZERO and equation GL_FUNC_ADD.
     * fromJson also returns this whenever every parsed value matches these defaults.
     */
    public BlendState() {
        this(false, true, GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ONE, GL11.GL_ZERO, GL14.GL_FUNC_ADD);
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    /**
     * Always enabled, with separate alpha, even when the alpha factors equal the colour factors.
     */
    public BlendState(final int srcRgb, final int dstRgb, final int srcAlpha, final int dstAlpha, final int equation) {
        this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
    }

    /**
     * Unknown names fall back to GL_FUNC_ADD, the same value as the default. Two different
     * names both map to GL_FUNC_REVERSE_SUBTRACT.
     */
    private static int parseEquation(final String name) {
        // Trimming and lower-casing make the match ignore case and surrounding whitespace; a null
        // name throws NullPointerException.
        final String normalized = name.trim().toLowerCase();
        return normalized.equals(Lang.strings[0x23e & 0x2f0e]) ? GL14.GL_FUNC_ADD : (normalized.equals(Labels.strings[0x31c & ~0x38a3]) ? GL14.GL_FUNC_SUBTRACT : (normalized.equals(Exceptions.strings[~0x7d9d & 0x467a]) ? GL14.GL_FUNC_REVERSE_SUBTRACT : (normalized.equals(Exceptions.strings[~0x6490 & 0x2e3]) ? GL14.GL_FUNC_REVERSE_SUBTRACT : (normalized.equals(Exceptions.strings[0x1274 & 0x267]) ? GL14.GL_MIN : (normalized.equals(ColorStrings.strings[0x36f & 0x32c]) ? GL14.GL_MAX : GL14.GL_FUNC_ADD)))));
    }

    private static int parseFactor(final String name) {
        // replaceAll treats each first argument as a regular expression, so the four passes
        // rewrite the name by pattern before it is matched exactly.
        final String normalized = name.trim().toLowerCase().replaceAll(Labels.strings[0x47dd & 0x33d9], Lang.strings[0x1210 & ~0x3ae5]).replaceAll(Exceptions.strings[0x3265 & 0x365], Labels.strings[~0x2921 & 0x22de]).replaceAll(Exceptions.strings[0x5766 & 0x2e6], Lang.strings[0x67e & 0xca]).replaceAll(Exceptions.strings[0x3667 & 0x267], Labels.strings[0x529b & 0x3d1]);
        // An unmatched name yields -1, which fromJson still stores; because -1 differs from both
        // defaults, it also turns defaults off.
        return normalized.equals(Lang.strings[0x435a & 0xee]) ? GL11.GL_ZERO : (normalized.equals(Labels.strings[~0x2d01 & 0x22de]) ? GL11.GL_ONE : (normalized.equals(Exceptions.strings[0x5768 & 0xa6a]) ? GL11.GL_SRC_COLOR : (normalized.equals(Exceptions.strings[0xe6b & 0x269]) ? GL11.GL_ONE_MINUS_SRC_COLOR : (normalized.equals(Exceptions.strings[0x6fe & 0xa6b]) ? GL11.GL_DST_COLOR : (normalized.equals(Exceptions.strings[0xe6b & ~0x2d04]) ? GL11.GL_ONE_MINUS_DST_COLOR : (normalized.equals(Exceptions.strings[0x4a61 & 0x2272]) ? GL11.GL_SRC_ALPHA : (normalized.equals(Exceptions.strings[~0x7c83 & 0x26d]) ? GL11.GL_ONE_MINUS_SRC_ALPHA : (normalized.equals(Exceptions.strings[0x4367 & ~0x6996]) ? GL11.GL_DST_ALPHA : (normalized.equals(Exceptions.strings[0xb6d & ~0x5d00]) ? GL11.GL_ONE_MINUS_DST_ALPHA : -1)))))))));
    }

    public static BlendState fromJson(final JsonObject obj) {
        // A missing object gives the disabled default, the same result as a JSON object that sets
        // only default values.
        if (obj == null) {
            return new BlendState();
        }
        int equation = GL14.GL_FUNC_ADD;
        int srcRgb = GL11.GL_ONE;
        int dst = GL11.GL_ZERO;
        int srcAlpha = GL11.GL_ONE;
        int dstAlpha = GL11.GL_ZERO;
        // defaults stays true only if every key present parses to its default; for example, a
        // source key that parses to GL_ONE leaves it true.
        boolean defaults = true;
        boolean separate = false;
        // Each key is read only when hasString accepts it; an absent key keeps the starting value
        // above.
        if (JsonHelper.hasString(obj, Exceptions.strings[0x427d & 0x265f])) {
            equation = parseEquation(obj.get(Exceptions.strings[0x22dd & ~0x71a0]).getAsString());
            if (equation != GL14.GL_FUNC_ADD) {
                defaults = false;
            }
        }
        if (JsonHelper.hasString(obj, Exceptions.strings[0x22de & 0x1e7f])) {
            srcRgb = parseFactor(obj.get(Exceptions.strings[0x225e & 0x37f]).getAsString());
            if (srcRgb != GL11.GL_ONE) {
                defaults = false;
            }
        }
        if (JsonHelper.hasString(obj, Exceptions.strings[~0x71a0 & 0x727f])) {
            dst = parseFactor(obj.get(Exceptions.strings[0xa5f & 0x42ff]).getAsString());
            if (dst != GL11.GL_ZERO) {
                defaults = false;
            }
        }
        if (JsonHelper.hasString(obj, Exceptions.strings[~0x5d97 & 0x1ee1])) {
            srcAlpha = parseFactor(obj.get(Exceptions.strings[0x26b & ~0x2d8f]).getAsString());
            if (srcAlpha != GL11.GL_ONE) {
                defaults = false;
            }
            // Any alpha key switches to separate alpha, even one that parses to its default.
            // Example: a source of SRC_ALPHA plus an alpha source of ONE gives defaults false and
            // separate true, so the five-argument constructor gets srcAlpha ONE and dstAlpha ZERO.
            separate = true;
        }
        if (JsonHelper.hasString(obj, Exceptions.strings[0x427f & ~0x7d9e])) {
            dstAlpha = parseFactor(obj.get(Exceptions.strings[0x4261 & 0x2a65]).getAsString());
            if (dstAlpha != GL11.GL_ZERO) {
                defaults = false;
            }
            separate = true;
        }
        // Because of the defaults check, an object that explicitly sets ONE, ZERO and ADD still
        // yields a disabled state, not an enabled one.
        return defaults ? new BlendState() : (separate ? new BlendState(srcRgb, dst, srcAlpha, dstAlpha, equation) : new BlendState(srcRgb, dst, equation));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlendState)) {
            return false;
        }
        final BlendState blendState = (BlendState)o;
        // Compares the same seven fields that hashCode folds.
        return this.equation == blendState.equation && this.dstAlpha == blendState.dstAlpha && this.dstRgb == blendState.dstRgb && this.disabled == blendState.disabled && this.separateAlpha == blendState.separateAlpha && this.srcAlpha == blendState.srcAlpha && this.srcRgb == blendState.srcRgb;
    }

    public void apply() {
        // equals returns false for a null argument, so the first call always goes on to set GL
        // state.
        if (!this.equals(BlendState.current)) {
            // Blending is switched on or off only when no state is recorded or the disabled flag
            // differs from the recorded one; a disabled state returns here without touching the
            // equation or factors.
            if (BlendState.current == null || this.disabled != BlendState.current.isDisabled()) {
                BlendState.current = this;
                if (this.disabled) {
                    GlStateManager.disableBlend();
                    return;
                }
                GlStateManager.enableBlend();
            }
            // For an enabled state that is not equal to the recorded one, the equation and factors
            // are set again on every call.
            GL14.glBlendEquation(this.equation);
            if (this.separateAlpha) {
                GlStateManager.blendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
            } else {
                GlStateManager.blendFunc(this.srcRgb, this.dstRgb);
            }
        }
    }

    static {
        BlendState.current = null;
    }
}
