/*
 * Wraps a named model file and turns its meshes into renderers: init builds one MeshRenderer per
 * entry from ModelParser.buildMeshes, collects them in nodes, then calls clear on the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigSection {

    public String name;
    public ModelFile source;
    public List<MeshRenderer> nodes;

    public ConfigSection(String name, ModelFile data) {
        this.name = name;
        this.source = data;
        this.nodes = new ArrayList<>();
    }

    /**
     * Call once after construction; a second call would append another full set of renderers to
     * nodes.
     */
    public void init() {
        Map<String, ModelData> meshData = ModelParser.buildMeshes(this.source);
        for (Map.Entry<String, ModelData> entry : meshData.entrySet()) {
            ModelData d = entry.getValue();
            MeshRenderer mr = new MeshRenderer(this, entry.getKey(), d);
            this.nodes.add(mr);
        }
        // Runs only after the loop, because buildMeshes reads this source first.
        this.source.clear();
    }

}
