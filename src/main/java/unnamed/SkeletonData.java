/*
 * Mutable settings record with three name-keyed maps of per-entry values. copyFrom turns one
 * instance into a copy of another.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SkeletonData {
    public String name;
    public String parent;
    public float scale;
    public float offsetX;
    public float offsetY;
    public boolean visible;
    public Map<String, Transform> bones;
    public Map<String, Transform> overrides;
    public String modelName;
    public Map<String, RenderState2> textures;

    /**
     * Map values are replaced by their copy() results rather than shared, and strings are shared.
     * A null map value would make copy() throw.
     */
    public void copyFrom(final SkeletonData data) {
        this.name = data.name;
        this.parent = data.parent;
        this.scale = data.scale;
        this.offsetX = data.offsetX;
        this.offsetY = data.offsetY;
        this.visible = data.visible;
        this.modelName = data.modelName;
        // Clearing first drops keys that the source lacks. Copying an instance onto itself
        // therefore empties its maps before they are read.
        this.bones.clear();
        this.overrides.clear();
        this.textures.clear();
        for (Map.Entry<String, Transform> entry : data.bones.entrySet()) {
            this.bones.put(entry.getKey(), entry.getValue().copy());
        }
        for (Map.Entry<String, Transform> entry : data.overrides.entrySet()) {
            this.overrides.put(entry.getKey(), entry.getValue().copy());
        }
        for (Map.Entry<String, RenderState2> entry2 : data.textures.entrySet()) {
            this.textures.put(entry2.getKey(), entry2.getValue().copy());
        }
    }

    public SkeletonData() {
        this.name = Strings2.strings[0x105b & 0x311b & (~0x3cab & 0x1b54)];
        this.parent = Strings2.strings[0x3133 & ~0x4f0e & (0x1b3f & 0x5dc)];
        this.scale = 0x1.0p0F;
        this.offsetX = 0x1.0p0F;
        this.offsetY = 0x1.0p0F;
        // New skeletons start visible, with scale and both offsets at 1 and empty maps.
        this.visible = (0x31 & 0x64c5) != 0;
        this.bones = new HashMap<String, Transform>();
        this.overrides = new HashMap<String, Transform>();
        this.modelName = Strings2.strings[0x65f5 & 0x67e5 & (0x2fe2 & 0x40e9)];
        this.textures = new HashMap<String, RenderState2>();
    }
}
