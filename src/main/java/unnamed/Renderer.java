/*
 * Contract for rendering a ModelBone, toggling visibility and exposing its ModelFile.
 */
package unnamed;

public interface Renderer {
    Vec4 render(ModelBone bone, float x, float y, float z, float scale);

    void setVisible(boolean visible);

    ModelFile getModel();
}
