/*
 * Strokes each glyph's outline in one colour. A stroke set with setStroke is used as is; otherwise
 * a square-capped BasicStroke is built from width and join on every paint. getProperties and
 * setProperties exchange colour, width and join as Parameter objects. The join travels as a String
 * and is parsed back to an int.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OutlineEffect implements PropertyEffect {
    private Color color;
    private int join;
    private Stroke stroke;
    private float width;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void paint(BufferedImage originalImage, Graphics2D g, GlyphCache context, GlyphEntry glyphEntry) {
        // Drawing happens on a copy of g, so the stroke and colour set here never reach the
        // caller's Graphics2D. The copy is disposed after use.
        Graphics2D graphics = (Graphics2D) g.create();
        if (this.stroke != null) {
            graphics.setStroke(this.stroke);
        } else {
            // On this branch stroke is null, so getStroke builds a new BasicStroke.
            graphics.setStroke(this.getStroke());
        }

        graphics.setColor(this.color);
        graphics.draw(glyphEntry.getOutline());
        graphics.dispose();
    }

    public float getWidth() {
        return this.width;
    }

    public Color getColor() {
        return this.color;
    }

    @Override
    public List getProperties() {
        List properties = new ArrayList();
        properties.add(ParameterFactory.create(Labels.strings[0x5e37 & ~0x6448 & (0x167f & 0x267f)], this.color));
        // The two float products passed for width come to about 0.1 and 999.
        properties.add(ParameterFactory.create(Labels.strings[~0x7705 & 0x48df & (~0x7f85 & ~0x5d85)], this.width, 0.68292683F * 0.14642857F, 2754.818F * 0.36263737F, Labels.strings[~0x1488 & ~0x88 & (~0x7c92 & 0x436f)]));
        String joinKey = Labels.strings[0xb66 & 0x4fe6 & (0x236f & 0x1b76)];
        String joinValue = String.valueOf(this.join);
        // The join choices are three two-element string arrays. The current value is join as text,
        // so a chosen value must be numeric for setProperties to parse it.
        String[] firstChoice = new String[~0x7dfd & 0x6d06];
        firstChoice[0x2020 & 0x1218] = Labels.strings[~0x7c18 & ~0x5c08 & (0x5bf7 & 0x537f)];
        firstChoice[0x203 & ~0x3bee] = Labels.strings[0x79ef & 0x714f & (0xd5e & 0x2eef)];
        String[] secondChoice = new String[~0x1f91 & 0x1102];
        secondChoice[0 & 0x49] = Labels.strings[0x7e8 & ~0x2817 & (~0x2484 & 0x4f68)];
        secondChoice[~0x74ec & 0x421] = Strings2.strings[0x4cde & 0x255f & (~0x4195 & 0x3b4a)];
        String[] thirdChoice = new String[0x4042 & ~0x7c5d];
        thirdChoice[~0x7fd9 & 0x2790] = Labels.strings[~0x5402 & ~0x3406 & (~0x3c84 & 0x5f6d)];
        thirdChoice[0x4d61 & ~0x4dfe] = Labels.strings[0x43df & ~0x1421 & (0x1ede & ~0x2521)];
        String[][] choices = new String[][]{firstChoice, secondChoice, thirdChoice};
        String joinDescription = Labels.strings[0x7ff & 0x77a & (0x47ff & ~0x3415)];
        properties.add(ParameterFactory.create(joinKey, joinValue, choices, joinDescription));
        return properties;
    }

    @Override
    public void setProperties(List properties) {
        // Unknown keys are skipped. Colour and width need Color and Float values. The join value
        // must be a String holding an integer, or Integer.parseInt throws NumberFormatException.
        Iterator iterator = properties.iterator();

        while (iterator.hasNext()) {
            Parameter parameter = (Parameter) iterator.next();
            if (parameter.getKey().equals(Labels.strings[~0x548 & ~0x1d48 & (0x6e3f & 0xbff)])) {
                this.color = (Color) parameter.getValue();
            } else if (parameter.getKey().equals(Labels.strings[~0x6ea1 & ~0x7e24 & (0x50de & 0x6a7e)])) {
                this.width = (Float) parameter.getValue();
            } else if (parameter.getKey().equals(Labels.strings[~0x3c18 & 0x57e6 & (~0x7010 & ~0x4091)])) {
                this.join = Integer.parseInt((String) parameter.getValue());
            }
        }

    }

    public void setJoin(int join) {
        this.join = join;
    }

    public OutlineEffect() {
        this.width = 2.0F;
        this.color = Color.black;
        // The mask gives 2, BasicStroke.JOIN_BEVEL, so a new outline starts 2 pixels wide, black
        // and bevel-joined.
        this.join = 0x6706 & ~0x77ad;
    }

    public OutlineEffect(int width, Color color) {
        // Defaults are set first and then replaced by the arguments; join stays 2, bevel.
        this.width = 2.0F;
        this.color = Color.black;
        this.join = 0x4a07 & ~0x4f65;
        this.width = (float) width;
        this.color = color;
    }

    /**
     * Accepts only whole-number widths; fractional widths come in through setProperties.
     */
    public void setWidth(int width) {
        this.width = (float) width;
    }

    @Override
    public String toString() {
        return Labels.strings[0x7fd & 0x37fc & (~0x349a & ~0x301b)];
    }

    public Stroke getStroke() {
        // The cap argument evaluates to 2, BasicStroke.CAP_SQUARE. BasicStroke throws
        // IllegalArgumentException for a negative width or a join outside JOIN_MITER to
        // JOIN_BEVEL, so values from setWidth, setJoin and setProperties must stay in those
        // ranges.
        return this.stroke == null ? new BasicStroke(this.width, 0x6442 & ~0x7ff1, this.join) : this.stroke;
    }

    public int getJoin() {
        return this.join;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }
}
