/*
 * Base for text HUD elements. A subclass supplies getValue; render formats it with the chosen
 * bracket pair and the element's name, measures it, then draws a padded box with centred text or
 * plain text, plus an optional background fill. getWidth and getHeight report the size from the
 * last render that drew, and 0 before one. The constructor registers the settings render reads,
 * and text may cycle through hues per character.
 */
package unnamed;

import java.awt.Color;

public abstract class ValueElement extends AbstractSizedElement {

    private final SettingBuilder backgroundColor;
    private final SettingBuilder showBackgroundSetting2;
    protected final SettingBuilder twoLine;
    private final SettingBuilder textColor;
    /**
     * Three bracket pairs, each an opening and a closing char, picked by the mode value minus 1.
     */
    protected static final char[][] BRACKET_CHARS = new char[0x5803 & 0x4b][];

    static {
        ValueElement.BRACKET_CHARS[~0x573f & 0x1536] = new char[]{0x27b & ~0x5fa4, 0x47d & ~0x6fa0};
        ValueElement.BRACKET_CHARS[~0x5b7c & 0x2d] = new char[]{0x228 & 0x50ec, 0x5129 & 0x2e9};
        ValueElement.BRACKET_CHARS[0x7926 & 0x402] = new char[]{0x4fc & 0x603c, ~0x3dc1 & 0x21be};
    }

    /** The subclasses' name for the same table. */
    protected static final char[][] brackets = BRACKET_CHARS;

    private final SettingBuilder borderColor;
    /**
     * 0 draws no brackets and 1 to 3 select a pair; it defaults to 0 and offers four option
     * labels, one per value.
     */
    protected SettingBuilder modeSetting;
    private int textWidth;
    private final SettingBuilder paddingX;
    private int textHeight;
    private final SettingBuilder paddingY;
    private final SettingBuilder textShadow;
    private final SettingBuilder boxColor;

    protected void drawCenteredString(String text, float x, float y, RainbowCycle color, boolean shadow) {
        // Shifts x left by half the text width so the string centres on x.
        this.drawText(text, x - this.game.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0F, y, color, shadow);
    }

    protected void drawText(String text, float x, float y, RainbowCycle color, boolean shadow) {
        if (color.isEnabled()) {
            float cx = x;
            char[] letters;
            // Formatting codes are stripped so each remaining char is drawn and measured on its
            // own.
            for (char letter : letters = TextUtils.stripFormatting(text).toCharArray()) {
                // Each char's clock moves back 10 ms per px of x and forward 10 per px of y, so
                // the hue changes along the text.
                long time = System.currentTimeMillis() - (long) (cx * (22.5F * 0.44444445F) - y * (19.473684F * 0.5135135F));
                // The cycle lasts (100 - speed) * 100 ms, e.g. speed 50 gives 5000 ms; speed must
                // stay below 100 for a positive period.
                float total = ((0x3af5 & ~0x7f93) - color.getSpeed()) * (0x1464 & ~0x3f82);
                // Hue is the position in the cycle, from 0 up to 1; saturation and brightness are
                // both 0.8.
                int rgb = Color.HSBtoRGB((time % (int) total) / total, 0.35714287F * 2.24F, 0.8360656F * 0.95686275F);
                ColorUtils.drawText(String.valueOf(letter), cx, y, rgb, shadow);
                cx += this.game.fontRenderer.getStringWidth(String.valueOf(letter));
            }
        } else {
            ColorUtils.drawText(text, x, y, color.getAlpha(), shadow);
        }
    }

    public String formatValue(String text) {
        StringBuilder builder = new StringBuilder();
        int brackets = modeSetting.getIntegerValue();
        // Mode 0 skips brackets; otherwise the pair at mode - 1 wraps the text, a separator char
        // and the name.
        int showName = brackets != 0 ? ~0x5766 & 0x605 : 0xc0 & 0x5b0e;
        if (showName != 0) {
            builder.append(ValueElement.BRACKET_CHARS[brackets - (0x801 & ~0x3fa2)][~0x2e9f & 0x405]);
        }
        builder.append(text).append((char) (0x332 & 0x820)).append(this.name);
        if (showName != 0) {
            builder.append(ValueElement.BRACKET_CHARS[brackets - (0xa01 & 0x1ad)][~0x7d9e & 0x6017]);
        }
        return builder.toString();
    }

    public abstract Object getValue();

    public Object getFallbackValue() {
        return null;
    }

    @Override
    public int getHeight() {
        return this.textHeight;
    }

    @Override
    public void render(float x, float y) {
        Object value = this.getValue();
        // A null value draws nothing and keeps the last size, unless the screen is a
        // ColorEditorScreen and getFallbackValue is non-null; the base fallback is null.
        if (value != null || this.game.currentScreen instanceof ColorEditorScreen && this.getFallbackValue() != null) {
            String text = this.formatValue(String.valueOf(value != null ? value : this.getFallbackValue()));
            this.textWidth = this.game.fontRenderer.getStringWidth(text);
            this.textHeight = this.game.fontRenderer.fontHeight;
            if (this.twoLine.getBooleanValue()) {
                // Padding goes on both sides and the height gains twice paddingY less 2: with
                // defaults 10 and 6, a 9 px font and 50 px text, the box is 70 by 19.
                this.textWidth += this.paddingX.getIntegerValue() * (~0x775c & 0x1316);
                this.textHeight += this.paddingY.getIntegerValue() * (0x5042 & 0x81a) - (0x52 & 0x208f);
                // The centre y is chosen so drawBox's rect starts exactly at y.
                this.drawBox(x + this.textWidth / 2f, y + this.textHeight / 2f - this.game.fontRenderer.fontHeight / 2f);
                this.drawCenteredString(text, x + this.textWidth / 2f, y + this.textHeight / 2f - (this.game.fontRenderer.fontHeight - (0x1402 & ~0x7ef5)) / 2f, textColor.getIntPair(),
                        this.textShadow.getBooleanValue());
            } else {
                // One-line text is drawn 1 px in, and the width gains that pixel.
                this.textWidth += ~0x68f4 & 0x6081;
                this.drawText(text, x + 1, y + 1, textColor.getIntPair(), this.textShadow.getBooleanValue());
            }
            if (this.showBackgroundSetting2.getBooleanValue()) {
                // The fill covers the whole measured rect and is drawn after the text.
                ColorUtils.drawFilledRect(x, y, x + this.textWidth, y + this.textHeight, this.backgroundColor.getFloatValueRaw(),
                        this.borderColor.getIntValue());
            }
        }
    }

    @Override
    public int getWidth() {
        return this.textWidth;
    }

    public ValueElement(String name) {
        this(name, ~0 & ~0);
    }

    public ValueElement(String name, int id) {
        super(name, id);
        new SettingBuilder(this, StringTable.strings[~0x6700 & 0x146f & (~0x7980 & 0x1fff)]);
        // twoLine defaults on; showBackgroundSetting2 and textShadow default off.
        this.twoLine = new SettingBuilder(this, StringTable.strings[0x1073 & ~0x6508 & (0x1f8 & 0x11fa)]).setBoolean((0x2c03 & 0x2a1) != 0);
        this.boxColor = new SettingBuilder(this, StringTable2.strings[0x75c7 & ~0x1218 & (~0x6001 & 0x49bc)]).setIntPair(0x4fb00040 & 0xcb0a7a39, 0x8d3 & ~0x4fdb);
        this.paddingX = new SettingBuilder(this, StringTable.strings[0x5075 & 0x4075 & (0x1dfb & 0xfff)]).setNumber(Integer.valueOf(0xc6e & ~0x7df4)).setRgb(0x22 & ~0x1bf5, 0x554 & ~0x754b, ~0x7c7e & 0x841);
        this.paddingY = new SettingBuilder(this, StringTable.strings[0x697a & 0x4bf6 & (0x39f2 & 0x22f6)]).setNumber(Integer.valueOf(0x486 & 0x330e)).setRgb(~0x5bb0 & 0x4102, 0x221c & ~0x6ff3, ~0x6f7e & 0x6861);
        this.showBackgroundSetting2 = new SettingBuilder(this, StringTable.strings[0x3973 & 0x387b & (0x4af7 & ~0x3d08)]).setBoolean((0x4280 & 0x1007) != 0);
        this.borderColor = new SettingBuilder(this, StringTable.strings[~0x3b83 & 0x6d76 & (0x2afe & 0x66fe)]).setIntPair(0xb2018808 & 0xb67672a0, 0x4098 & 0x124);
        this.backgroundColor = new SettingBuilder(this, StringTable.strings[0x7b7d & 0x6a7f & (~0x690a & ~0x2308)]).setNumber(Float.valueOf(1.112676F * 0.4493671F)).setColor(0.52678573F * 0.9491525F, 2.0F, 0.19259259F * 0.5192308F);
        this.textShadow = new SettingBuilder(this, StringTable2.strings[~0x260 & 0x5d8f & (~0x7218 & ~0x5e29)]).setBoolean((0x890 & ~0x6bb7) != 0);
        this.textColor = new SettingBuilder(this, StringTable.strings[~0x2e01 & 0x59ff & (0x65f7 & 0x247e)]).setIntPair(~0 & ~0, ~0x73fc & 0x4068);
        this.modeSetting = new SettingBuilder(this, StringTable.strings[0x60ff & ~0xf08 & (~0x2708 & ~0x4188)]).setNumber(Integer.valueOf(0x400 & 0x484d)).setStrings(new String[]{Strings3.strings[0x36ff & 0x463f & (~0x4440 & ~0x2141)], StringTable.strings[0x2478 & 0x21fe & (0x11fe & ~0x4103)], StringTable.strings[0x4af9 & 0x14fb & (0x3f7f & 0x3f7f)], StringTable.strings[0x687a & 0x4efb & (~0xb81 & ~0x6000)]});
    }

    /**
     * All divisors are 2, so with the centre render passes, the rect runs from x, y to x +
     * textWidth, y + textHeight, within half a pixel of integer rounding.
     */
    protected void drawBox(float x, float y) {
        ColorUtils.drawRect(x - this.textWidth / (~0x5e51 & 0x4803), y - this.textHeight / (0x3582 & ~0x35fc) + this.game.fontRenderer.fontHeight / (0x603e & 0xa82),
                x + this.textWidth / (0x21c6 & 0x400a), y + this.game.fontRenderer.fontHeight + this.textHeight / (0x1016 & ~0x7ef5) - this.game.fontRenderer.fontHeight / (0xe3 & 0x81a),
                this.boxColor.getIntValue());
    }
}
