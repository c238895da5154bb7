/*
 * Holds a model's vertex, texture-coordinate and normal lists plus the faces that index into them,
 * and draws them in OpenGL immediate mode. The getters hand out the live lists, so a loader fills
 * the model by adding to them. render then resolves each face's indices against those lists, so
 * faces may only reference entries that were already added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ObjModel {
    private final List<ModelFace> faces;
    private final List<Vector2f> texCoords;
    private final List<Vector3f> vertices;
    private final List<Vector3f> normals = new ArrayList<>();

    public List<ModelFace> getFaces() {
        return faces;
    }

    public ObjModel() {
        texCoords = new ArrayList<>();
        vertices = new ArrayList<>();
        faces = new ArrayList<>();
    }

    public List<Vector3f> getVertices() {
        return vertices;
    }

    public List<Vector2f> getTexCoords() {
        return texCoords;
    }

    public List<Vector3f> getNormals() {
        return normals;
    }

    /**
     * Wraps all faces in a single glBegin/glEnd pair. For each face it resolves three entries from
     * each index array and then emits three corners.
     */
    public void render() {
        GL11.glMaterialf(0x7496 & 0x544, 0x76a5 & 0x1f59, 2.0512822F * 58.499996F);
        GL11.glBegin(0x1e7 & 0x7804);

        for (ModelFace face : getFaces()) {
            Vector3f[] vertexPos = new Vector3f[0xd43 & ~0x1ffc];

            // Each stored index is reduced by a constant before List.get. An index that is out of
            // range after that offset throws IndexOutOfBoundsException, which ends the draw before
            // glEnd is reached.
            vertexPos[0x29 & 0x2514] = getVertices().get(face.getVertexIndices()[0xa1 & 0x4116] - (0x4053 & 0x1105));
            vertexPos[0x165 & 0x6481] = getVertices().get(face.getVertexIndices()[9 & ~0x2d8c] - (~0x7ffa & 0xa1));
            vertexPos[0x4802 & ~0x7af9] = getVertices().get(face.getVertexIndices()[~0x7ce9 & 0x1803] - (~0x1c7e & 0x1043));

            Vector3f[] vertexRef = vertexPos;

            Vector2f[] texCoordArr = new Vector2f[0x4203 & ~0x6fdc];

            texCoordArr[~0x6bdf & 0x6188] = getTexCoords().get(face.getTexCoordIndices()[0x6ca4 & 0x303] - (~0x5f94 & 1));
            texCoordArr[0x4441 & 0x1a01] = getTexCoords().get(face.getTexCoordIndices()[0x4501 & 0x2029] - (0x3609 & 0x171));
            texCoordArr[~0x3bf9 & 0x2222] = getTexCoords().get(face.getTexCoordIndices()[0x100a & 0x8a6] - (0x8c3 & 0x4401));
            Vector2f[] texCoordRef = texCoordArr;

            Vector3f[] normalArr = new Vector3f[0x1333 & 0x4b];

            normalArr[0x154b & 0x810] = getNormals().get(face.getNormalIndices()[0x4500 & 0x20] - (~0x3efc & 0x308d));
            normalArr[~0x65aa & 0x4081] = getNormals().get(face.getNormalIndices()[0x4435 & 0x2309] - (0x3115 & 0x209));
            normalArr[0xc2 & ~0x15d1] = getNormals().get(face.getNormalIndices()[0x4402 & 0x18fe] - (0x2441 & 0x1aa1));

            Vector3f[] normalRef = normalArr;

            // For each corner the normal and texture coordinate are set before glVertex3f, because
            // immediate mode attaches the current normal and texture coordinate to a vertex when
            // it is issued. Swapping the order would give a corner the previous corner's
            // attributes.
            GL11.glNormal3f(normalRef[0x400 & 0x5830].getX(), normalRef[~0x6fc3 & 0xa00].getY(), normalRef[0x838 & ~0x6dbd].getZ());
            GL11.glTexCoord2f(texCoordRef[~0x77d6 & 0x50c0].getX(), texCoordRef[0x13c & ~0x7d7d].getY());
            GL11.glVertex3f(vertexRef[~0x57fe & 0x5430].getX(), vertexRef[0x2418 & ~0x7d1b].getY(), vertexRef[0x1baa & 0x4041].getZ());

            GL11.glNormal3f(normalRef[0x1003 & 0x855].getX(), normalRef[0x211b & 0x1025].getY(), normalRef[~0x71de & 0x6041].getZ());
            GL11.glTexCoord2f(texCoordRef[~0x75b6 & 0x4131].getX(), texCoordRef[~0x6f5e & 0xb11].getY());
            GL11.glVertex3f(vertexRef[0x2031 & ~0x2fbe].getX(), vertexRef[7 & 0x6821].getY(), vertexRef[~0x7bfc & 0x3309].getZ());

            GL11.glNormal3f(normalRef[~0x3fbd & 0x1516].getX(), normalRef[0x2002 & ~0x77e1].getY(), normalRef[0x1202 & 0x290a].getZ());
            GL11.glTexCoord2f(texCoordRef[0x212a & ~0x25a8].getX(), texCoordRef[2 & ~0x4c74].getY());
            GL11.glVertex3f(vertexRef[~0x7db1 & 0x2d12].getX(), vertexRef[~0x7ced & 0x28c3].getY(), vertexRef[6 & ~0x677d].getZ());
        }
        GL11.glEnd();
    }
}
