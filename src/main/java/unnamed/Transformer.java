/*
 * Contract for remapping a direction, resolving a per-direction index, and exposing a matrix.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public interface Transformer {
    int resolveIndex(Direction2 direction, int index);

    Direction2 remap(Direction2 directionIn);

    Matrix4f getMatrix();
}
