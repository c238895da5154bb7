package unnamed;

/**
 * The data type of one vertex attribute: its size in bytes and the GL constant that names it.
 */
public enum VertexAttribType {
    FLOAT(4, 5126),
    UBYTE(1, 5121),
    BYTE(1, 5120),
    USHORT(2, 5123),
    SHORT(2, 5122),
    UINT(4, 5125),
    INT(4, 5124);

    private final int byteSize;
    private final int glConstant;

    VertexAttribType(int byteSize, int glConstant) {
        this.byteSize = byteSize;
        this.glConstant = glConstant;
    }

    public int getByteSize() {
        return this.byteSize;
    }

    public int getGlConstant() {
        return this.glConstant;
    }

    public String getName() {
        return this.name();
    }
}
