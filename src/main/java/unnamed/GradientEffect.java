/*
 * Fills each glyph outline with a vertical two-colour gradient. The gradient band is sizeRatio
 * times the cache height tall, centred near half the cache height and shifted by offset.
 * getProperties and setProperties exchange the five settings as Parameter objects keyed by table
 * strings, so an editor can read them, change them and write them back. The key used for each
 * field must be identical in both methods.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GradientEffect implements PropertyEffect {
    private Color startColor = Color.cyan;
    private Color endColor = Color.blue;
    private boolean cyclic;
    private float sizeRatio;
    private int offset;

    public GradientEffect() {
        // The mask evaluates to 0, so the band starts unshifted, and sizeRatio 1.0 makes it as
        // tall as the cache.
        this.offset = ~0x1e7d & 0x1808;
        this.sizeRatio = 1.0F;
    }

    @Override
    public List getProperties() {
        List properties = new ArrayList();
        properties.add(ParameterFactory.create(StringTable3.strings[0x49cf & 0x64cb & (0x2e2b & 0x4cab)], this.startColor));
        properties.add(ParameterFactory.create(StringTable3.strings[0x7ec & 0x72ce & (~0x1331 & ~0x37d0)], this.endColor));
        properties.add(ParameterFactory.create(StringTable3.strings[~0x2cc2 & 0x717d & (0x4ddd & 0x1cad)], this.offset, StringTable3.strings[~0x5c81 & 0x213f & (0x5e1e & ~0x2d71)]));
        // The ratio's key comes from StringTable2 while the other keys come from StringTable3;
        // setProperties looks it up in the same table.
        properties.add(ParameterFactory.create(StringTable2.strings[0x5377 & 0x7ff & (~0x3400 & 0x6fff)], this.sizeRatio, 0.0F, 1.0F, StringTable3.strings[0x5b0f & 0x7c2f & (0x5eff & ~0x7890)]));
        properties.add(ParameterFactory.create(StringTable3.strings[0xbf9 & 0xbfb & (~0x44a3 & ~0xf6e)], this.cyclic, StringTable3.strings[0x23b5 & 0xa75 & (~0x11ac & ~0x23cc)]));
        return properties;
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    public Color getEndColor() {
        return this.endColor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void setProperties(List properties) {
        Iterator iterator = properties.iterator();

        while (iterator.hasNext()) {
            Parameter parameter = (Parameter) iterator.next();
            if (parameter.getKey().equals(StringTable3.strings[0x532b & 0x131b & (~0x5414 & 0x707b)])) {
                this.startColor = (Color) parameter.getValue();
            } else if (parameter.getKey().equals(StringTable3.strings[~0x7dc3 & 0x79ac & (~0x2db0 & 0x532d)])) {
                this.endColor = (Color) parameter.getValue();
            } else if (parameter.getKey().equals(StringTable3.strings[~0x3700 & ~0x7302 & (~0x6ee0 & 0x194f)])) {
                this.offset = (Integer) parameter.getValue();
            } else if (parameter.getKey().equals(StringTable2.strings[~0x2c08 & 0x13f7 & (0x4fff & 0x4f7f)])) {
                this.sizeRatio = (Float) parameter.getValue();
            } else if (parameter.getKey().equals(StringTable3.strings[0x2475 & 0x6274 & (0x5b1e & 0x597a)])) {
                this.cyclic = (Boolean) parameter.getValue();
            }
        }

    }

    public int getOffset() {
        return this.offset;
    }

    public GradientEffect(Color startColor, Color endColor, float sizeRatio) {
        // The mask evaluates to 0, and the sizeRatio default set next is replaced by the argument.
        this.offset = 0x1003 & 0x720;
        this.sizeRatio = 1.0F;
        this.startColor = startColor;
        this.endColor = endColor;
        this.sizeRatio = sizeRatio;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    @Override
    public String toString() {
        return StringTable3.strings[0x744b & ~0x2af4 & (0x6a0b & ~0x44f5)];
    }

    public float getSizeRatio() {
        return this.sizeRatio;
    }

    @Override
    public void paint(BufferedImage originalImage, Graphics2D g, GlyphCache context, GlyphEntry glyphEntry) {
        int height = context.getHeight();
        // The divisor mask on the next line evaluates to 2. Example: height 20, sizeRatio 0.5,
        // offset 0, cache top 4 and glyph offsetY 3 give gradientHeight 10 and top = -3 + 4 + 0 +
        // 10 - 5 = 6, so the gradient runs from y 6 to y 16.
        float gradientHeight = (float) height * this.sizeRatio;
        // the half height is an integer division
        float top = -glyphEntry.getOffsetY() + context.getTop() + this.offset + height / (0x4006 & 0x652) - gradientHeight / 2.0F;
        // x is 0 at both ends, so colour varies only with y. With cyclic false, pixels above the
        // band get startColor and pixels below it get endColor; true repeats the gradient. The
        // paint is set on g itself, not on a copy, so it stays in effect for whatever draws with g
        // afterwards.
        g.setPaint(new GradientPaint(0.0F, top, this.startColor, 0.0F, top + gradientHeight, this.endColor, this.cyclic));
        g.fill(glyphEntry.getOutline());
    }

    public Color getStartColor() {
        return this.startColor;
    }

    public void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public boolean isCyclic() {
        return this.cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }
}
