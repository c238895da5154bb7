/*
 * Defines the vertex layouts used for drawing. The static block creates the shared elements, fills
 * each format by adding elements in order, and then points two aliases at existing formats.
 * blockVertexFormat and entityVertexFormat are the only mutable fields. updateFormats swaps them
 * between layouts from VertexFormats and the formats built here, which the two original fields
 * keep.
 */
package unnamed;

/**
 * Shared vertex layouts. Offsets follow the order in which elements are added, so reordering the
 * addElement calls changes the byte layout.
 */
public class DefaultVertexFormats {
    /**
     * Not final: updateFormats may replace it, so a reference stored earlier keeps whatever layout
     * it had at that time.
     */
    public static VertexFormat blockVertexFormat = new VertexFormat();
    /**
     * Swapped in the same way. The entity layout built here ends with normal and padding where the
     * block layout has light.
     */
    public static VertexFormat entityVertexFormat = new VertexFormat();
    /**
     * Keep the first-created block and entity formats so that updateFormats can restore them.
     */
    private static final VertexFormat originalBlockFormat;
    private static final VertexFormat originalEntityFormat;
    public static final VertexFormat positionTexNormalPadFormat;
    public static final VertexFormat positionTexColorNormalPadFormat;
    public static final VertexFormat positionTexColorLightFormat;
    public static final VertexElement positionElement;
    public static final VertexFormat positionNormalPadFormat;
    public static final VertexElement padElement;
    public static final VertexFormat positionFormat;
    public static final VertexFormat positionTexColorFormat;
    public static final VertexFormat texturedNormalPadFormat;
    public static final VertexFormat positionTexFormat;
    public static final VertexElement normalElement;
    public static final VertexElement texElement;
    public static final VertexFormat positionColorFormat;
    public static final VertexFormat positionColorTexLightFormat;
    public static final VertexElement colorElement;
    public static final VertexElement lightElement;
    /** The callers' other names for positionColorFormat and positionTexColorFormat. */
    public static final VertexFormat POSITION_COLOR;
    public static final VertexFormat POSITION_TEX_COLOR;

    // swaps in the alternative layouts while the GL display mode is active
    public static void updateFormats() {
        // Call this again whenever the display mode changes; the two public fields are replaced,
        // not modified.
        if (DisplayManager.isGlDisplayActive()) {
            blockVertexFormat = VertexFormats.createLayoutB();
            entityVertexFormat = VertexFormats.createLayoutA();
        } else {
            // Falls back to the objects saved in the static block, so switching back and forth
            // never loses the filled layouts.
            blockVertexFormat = originalBlockFormat;
            entityVertexFormat = originalEntityFormat;
        }
    }

    static {
        // These capture the same objects before their elements are added below, so the restored
        // formats end up fully populated.
        originalBlockFormat = blockVertexFormat;
        originalEntityFormat = entityVertexFormat;
        texturedNormalPadFormat = new VertexFormat();
        positionTexColorLightFormat = new VertexFormat();
        positionFormat = new VertexFormat();
        positionColorFormat = new VertexFormat();
        positionTexFormat = new VertexFormat();
        positionNormalPadFormat = new VertexFormat();
        positionTexColorFormat = new VertexFormat();
        positionTexNormalPadFormat = new VertexFormat();
        positionColorTexLightFormat = new VertexFormat();
        positionTexColorNormalPadFormat = new VertexFormat();
        // Three floats, 12 bytes. One element object is added to many formats below.
        positionElement = new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.POSITION, 3);
        // Four unsigned bytes, 4 bytes in all.
        colorElement = new VertexElement(0, VertexAttribType.UBYTE, VertexUsage.COLOR, 4);
        // Two floats, 8 bytes.
        texElement = new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.UV, 2);
        // Light is UV set 1, the only element here with a non-zero index.
        lightElement = new VertexElement(1, VertexAttribType.SHORT, VertexUsage.UV, 2);
        normalElement = new VertexElement(0, VertexAttribType.BYTE, VertexUsage.NORMAL, 3);
        // One padding byte follows the three normal bytes, so the normal occupies four.
        padElement = new VertexElement(0, VertexAttribType.BYTE, VertexUsage.PADDING, 1);
        // With 4-byte floats and 2-byte shorts, the block format is 12 + 4 + 8 + 4 = 28 bytes per
        // vertex.
        blockVertexFormat.addElement(positionElement);
        blockVertexFormat.addElement(colorElement);
        blockVertexFormat.addElement(texElement);
        blockVertexFormat.addElement(lightElement);
        // The entity format is 12 + 4 + 8 + 3 + 1 = 28 bytes, the same stride as the block format.
        entityVertexFormat.addElement(positionElement);
        entityVertexFormat.addElement(colorElement);
        entityVertexFormat.addElement(texElement);
        entityVertexFormat.addElement(normalElement);
        entityVertexFormat.addElement(padElement);
        // The texture element (UV 0) must be added before the light element (UV 1). addElement
        // inserts UV offsets by index and fails if index 1 comes first.
        positionTexColorLightFormat.addElement(positionElement);
        positionTexColorLightFormat.addElement(texElement);
        positionTexColorLightFormat.addElement(colorElement);
        positionTexColorLightFormat.addElement(lightElement);
        // positionFormat is 12 bytes, positionColorFormat 16 and positionTexFormat 20.
        positionFormat.addElement(positionElement);
        positionColorFormat.addElement(positionElement);
        positionColorFormat.addElement(colorElement);
        positionTexFormat.addElement(positionElement);
        positionTexFormat.addElement(texElement);
        // Position, normal and padding make 16 bytes; the textured version below makes 24.
        positionNormalPadFormat.addElement(positionElement);
        positionNormalPadFormat.addElement(normalElement);
        positionNormalPadFormat.addElement(padElement);
        texturedNormalPadFormat.addElement(positionElement);
        texturedNormalPadFormat.addElement(texElement);
        texturedNormalPadFormat.addElement(normalElement);
        texturedNormalPadFormat.addElement(padElement);
        // 12 + 8 + 4 = 24 bytes. DefaultRenderer draws its quads in this layout.
        positionTexColorFormat.addElement(positionElement);
        positionTexColorFormat.addElement(texElement);
        positionTexColorFormat.addElement(colorElement);
        positionTexNormalPadFormat.addElement(positionElement);
        positionTexNormalPadFormat.addElement(texElement);
        positionTexNormalPadFormat.addElement(normalElement);
        positionTexNormalPadFormat.addElement(padElement);
        // Same elements as positionTexColorLightFormat but in a different order, so the two
        // layouts are not equal.
        positionColorTexLightFormat.addElement(positionElement);
        positionColorTexLightFormat.addElement(texElement);
        positionColorTexLightFormat.addElement(lightElement);
        positionColorTexLightFormat.addElement(colorElement);
        // The largest layout here: 12 + 8 + 4 + 3 + 1 = 28 bytes.
        positionTexColorNormalPadFormat.addElement(positionElement);
        positionTexColorNormalPadFormat.addElement(texElement);
        positionTexColorNormalPadFormat.addElement(colorElement);
        positionTexColorNormalPadFormat.addElement(normalElement);
        positionTexColorNormalPadFormat.addElement(padElement);
        // Assigned last, after their formats are filled, as aliases of the same objects.
        POSITION_COLOR = positionColorFormat;
        POSITION_TEX_COLOR = positionTexColorFormat;
    }
}
