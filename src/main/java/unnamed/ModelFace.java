/*
 * Holds one model face as three index arrays, one each into the normal, texture-coordinate and
 * vertex lists.
 */
package unnamed;

public class ModelFace {
    private final int[] normalIndices;
    private final int[] texCoordIndices;
    private final int[] vertexIndices;

    /**
     * Stores the caller's arrays as given, not copies.
     */
    public ModelFace(int[] normalIndices, int[] texCoordIndices, int[] vertexIndices) {
        this.normalIndices = normalIndices;
        this.vertexIndices = vertexIndices;
        this.texCoordIndices = texCoordIndices;
    }

    public int[] getVertexIndices() {
        return vertexIndices;
    }

    public int[] getNormalIndices() {
        return normalIndices;
    }

    public int[] getTexCoordIndices() {
        return texCoordIndices;
    }
}
