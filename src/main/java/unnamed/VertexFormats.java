package unnamed;

/**
 * The three layouts share the same nine-element sequence. They differ only in the second element
 * and, for B, the fourth.
 */
public class VertexFormats {
    /**
     * Built once when the class is initialised and shared by every user.
     */
    public static final VertexFormat defaultLayout = VertexFormats.createDefaultLayout();

    /**
     * Same as the default layout except that the second element is COLOR as UBYTE 4 instead of
     * padding.
     */
    public static VertexFormat createLayoutA() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.FLOAT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.COLOR, VertexType.UBYTE, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.SHORT, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.INT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.PADDING, 1));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.PADDING, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        return vertexFormat;
    }

    /**
     * Like layout A, but the fourth element is a SHORT 2 with index 1 instead of padding. Any
     * change should be mirrored in the other two layouts.
     */
    public static VertexFormat createLayoutB() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.FLOAT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.COLOR, VertexType.UBYTE, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.SHORT, 2));
        vertexFormat.addElement(new VertexFormatElement(1, VertexUsage.GENERIC, VertexType.SHORT, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.INT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.PADDING, 1));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.PADDING, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        return vertexFormat;
    }

    /**
     * The second element is padding here, so this layout carries no color bytes.
     */
    public static VertexFormat createDefaultLayout() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.FLOAT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.COLOR, VertexType.PADDING, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.SHORT, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.INT, 3));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.UV, VertexType.PADDING, 1));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.POSITION, VertexType.PADDING, 2));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        vertexFormat.addElement(new VertexFormatElement(0, VertexUsage.GENERIC, VertexType.PADDING, 4));
        return vertexFormat;
    }
}
