/*
 * Pairs each attribute type with its width in bytes and its GL11 constant; a three-part USHORT
 * attribute, for instance, spans 3 × 2 = 6 bytes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The data type of one vertex attribute: its size in bytes and the GL constant that names it.
 */
public enum VertexAttribType {
    FLOAT(4, GL11.GL_FLOAT),
    UBYTE(1, GL11.GL_UNSIGNED_BYTE),
    BYTE(1, GL11.GL_BYTE),
    USHORT(2, GL11.GL_UNSIGNED_SHORT),
    SHORT(2, GL11.GL_SHORT),
    UINT(4, GL11.GL_UNSIGNED_INT),
    INT(4, GL11.GL_INT);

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

    /**
     * The constant's name as declared, in capitals, such as "USHORT".
     */
    public String getName() {
        return this.name();
    }
}
