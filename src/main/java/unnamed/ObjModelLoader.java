/*
 * Reads a text model description line by line into an ObjModel and keeps loaded models in a map
 * keyed by integer. Each line is split into tokens, and the first token decides whether the rest
 * become a normal, a vertex, a texture coordinate or a face. Lines with any other keyword are
 * ignored. Face tokens are split again to pull a vertex, texture and normal index out of each of
 * three corner tokens. The constructor loads one resource through the client's resource manager
 * and stores the result under two keys, or logs a warning when loading fails.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ObjModelLoader {
    public Map<Integer, ObjModel> models = new HashMap<>();

    /**
     * Returns null only when reading fails with IOException. A malformed number or a line with too
     * few tokens throws out of this method instead, because only IOException is caught. The
     * try-with-resources closes the reader, and the resource stream with it, on every path.
     */
    public ObjModel parse(ResourceEntry resource) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.getInputStream()))) {
            ObjModel objModel = new ObjModel();
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines and lines with the skip prefix are dropped before splitting, so they
                // never reach the keyword checks.
                if (line.isEmpty() || line.startsWith(StringPool.strings[0x7bff & 0x51af & (~0x3478 & ~0x6a78)])) {
                    continue;
                }
                String[] tokens = line.split(StringPool.strings[0x214d & 0x47e9 & (0x157d & 0x444d)]);
                String keyword = tokens[0x181 & 0x4a54];
                if (keyword.equals(StringBank.strings[0x3cfa & 0x3ff6 & (~0x5439 & 0x42ef)])) {
                    objModel.getNormals()
                            .add(new Vector3f(Float.parseFloat(tokens[~0x3bba & 0x392b]), Float.parseFloat(tokens[0x302b & 0x4346]), Float.parseFloat(tokens[~0x7f7c & 0x342b])));
                } else if (keyword.equals(StringBank.strings[0x33d7 & 0x38cf & (0x8dd & ~0x1300)])) {
                    objModel.getVertices()
                            .add(new Vector3f(Float.parseFloat(tokens[0x20ad & ~0x3cec]), Float.parseFloat(tokens[~0x3ddd & 0x281e]), Float.parseFloat(tokens[0x1f & ~0x3bfc])));
                } else if (keyword.equals(StringBank.strings[~0x3531 & 0x5af7 & (0x15dd & 0x3dde)])) {
                    objModel.getTexCoords()
                            .add(new Vector2f(Float.parseFloat(tokens[0x40d & 0x2151]), Float.parseFloat(tokens[0x2412 & ~0x6ffc])));
                } else if (keyword.equals(StringTable.strings[~0x4007 & ~0x54c6 & (~0x6c83 & 0x6b7a)])) {
                    List<ModelFace> faces = objModel.getFaces();
                    // Each of the three corner tokens supplies one entry to each index array, read
                    // from a fixed position of that token's sub-split. The arrays are passed to
                    // ModelFace in its constructor order: normals, texture coordinates, vertices.
                    int[] normalIndices = new int[0xb0b & ~0x5bfc];

                    normalIndices[0x629 & ~0x77ff] = Integer.parseInt(tokens[~0x7fce & 0x7549].split(StringPool.strings[0x584f & 0x348e & (~0x2e18 & ~0x3f99)])[0x410 & ~0x6e7b]);
                    normalIndices[~0x4ef6 & 0x4455] = Integer.parseInt(tokens[0x6832 & ~0x6fb1].split(StringPool.strings[0x480f & 0xc1f & (0x775f & 0x6576)])[~0x755f & 0x5144]);
                    normalIndices[0x41b2 & 0xc03] = Integer.parseInt(tokens[~0x7494 & 0x4013].split(StringPool.strings[0x49f7 & ~0x3a08 & (0x161e & ~0x39b9)])[~0x5e3f & 0x810]);
                    int[] texCoordIndices = new int[~0x65bc & 0x183];
                    texCoordIndices[0x2020 & 0xe] = Integer.parseInt(tokens[0x5011 & 0x2101].split(StringPool.strings[0x10ae & ~0x4db9 & (~0x7570 & 0x662f)])[0x5005 & 0x73]);
                    texCoordIndices[0x4813 & 0x705] = Integer.parseInt(tokens[0x9da & ~0x6bfc].split(StringPool.strings[0x7506 & 0x3aae & (~0x6740 & 0x41bf)])[0x829 & ~0x7bfa]);
                    texCoordIndices[0x212 & ~0x6e50] = Integer.parseInt(tokens[0x1107 & 0x4e03].split(StringPool.strings[0x2c9e & 0x44d6 & (~0x3e31 & ~0x36b9)])[~0x7dfe & 0x14b1]);
                    int[] vertexIndices = new int[0x510b & 0x2693];

                    vertexIndices[0x2808 & 0x603] = Integer.parseInt(tokens[~0x6ffe & 0x64b5].split(StringPool.strings[~0x79c1 & 0x486 & (0xace & ~0x2591)])[~0x7efd & 0x61e]);
                    vertexIndices[0x471 & 0x2201] = Integer.parseInt(tokens[0x2003 & 0xf02].split(StringPool.strings[0x5497 & 0x668f & (0x6b66 & 0x3bbe)])[0x545b & 0x286]);
                    vertexIndices[0x20a2 & 0x1902] = Integer.parseInt(tokens[0x2107 & 0x4443].split(StringPool.strings[0x4e2f & 0x4cd7 & (0x124e & ~0x4191)])[~0x5ba5 & 0x1aa2]);
                    faces.add(new ModelFace(normalIndices, texCoordIndices, vertexIndices));
                }
            }
            return objModel;
        } catch (IOException ex) {
            return null;
        }
    }

    public ObjModelLoader(GameClient2 gameClient) {
        try {
            ObjModel objModel = parse(gameClient.getResourceManager().getResource(
                    new ResourceLocation(StringBank.strings[0x73ef & ~0x5c10 & (~0x2c24 & ~0x6a04)])));
            // A null model means parse hit an IOException, so the map stays empty and only the
            // warning is logged.
            if (objModel == null) {
                gameClient.gameOptions.getLogger().warn(StringBank.strings[0x43cf & 0x6bce & (0x21ed & 0x21ec)]);
                return;
            }
            // The same ObjModel instance is stored under both keys, so changes made to the model
            // through one lookup are seen through the other.
            models.put(0x21f & 0x4047, objModel);
            models.put(0x18d & 0x306a, objModel);
        } catch (IOException ex) {
            gameClient.gameOptions.getLogger().warn(StringBank.strings[~0x7833 & ~0x6631 & (0x65ff & ~0x3023)]);
        }
    }
}
