package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A named set of timelines, one per model part name.
 */
public class ModelGroup {
    /** Mapping of model part NAMES <-> timelines. */
    public Map<String, Timeline> children;
    /** Name for this part. */
    public String name;

    /** Gets the maximum duration across all children. */
    public int getDepth() {
        // An empty group gives 0. Since the maximum starts at 0, negative durations also give 0.
        int maxDepth = 0;
        for (Timeline child : children.values()) {
            maxDepth = Math.max(maxDepth, child.getDuration());
        }
        return maxDepth;
    }
    
    /** Constructs a new model group with the given name. */
    public ModelGroup(String n) {
	children = new HashMap<>();
	name = n;
    }
}
