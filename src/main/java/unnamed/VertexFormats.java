/*
 * Builds three vertex layouts from the same sequence of element sizes, which differ only in how
 * bytes 12-15 and 24-27 are marked. The default layout is built once into a static field when the
 * class loads. Each list adds up to 56 bytes, matching the 56-byte size and 14-int stride that
 * VertexBatch tests for. The bytes break down as position 12, four bytes, uv 8, two shorts 4,
 * normal 3 plus 1 padding, then 8, 8 and 8 bytes of padding at offsets 32, 40 and 48.
 */
package unnamed;

public class VertexFormats {
    public static final VertexFormat defaultLayout = VertexFormats.createDefaultLayout();

    public static VertexFormat createLayoutA() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.POSITION, 3));
        // Matches the default layout except that bytes 12-15 are a four-byte color instead of
        // padding.
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.UBYTE, VertexUsage.COLOR, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.UV, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.NORMAL, 3));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.PADDING, 1));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.PADDING, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        return vertexFormat;
    }

    public static VertexFormat createLayoutB() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.POSITION, 3));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.UBYTE, VertexUsage.COLOR, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.UV, 2));
        // Layout B also declares the two shorts at bytes 24-27 as a second uv set with index 1.
        vertexFormat.addElement(new VertexElement(1, VertexAttribType.SHORT, VertexUsage.UV, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.NORMAL, 3));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.PADDING, 1));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.PADDING, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        return vertexFormat;
    }

    public static VertexFormat createDefaultLayout() {
        VertexFormat vertexFormat = new VertexFormat();
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.POSITION, 3));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.UBYTE, VertexUsage.PADDING, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.UV, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.NORMAL, 3));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.BYTE, VertexUsage.PADDING, 1));
        // These three padding elements cover ints 8-9, 10-11 and 12-13, the slots VertexBatch
        // fills with mean uv, tangent and the stacked key.
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.FLOAT, VertexUsage.PADDING, 2));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        vertexFormat.addElement(new VertexElement(0, VertexAttribType.SHORT, VertexUsage.PADDING, 4));
        return vertexFormat;
    }
}
