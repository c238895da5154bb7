package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelSkeleton {
    /** Resource path for texture. */
    public String texturePath;
    /** Bone <-> name mapping. */
    public Map<String, ModelBone> bonesByName;
    /** List of all bones, ordered by their relative ID. */
    public List<ModelBone> boneList;
    public boolean mirrored;
    /** One matrix slot per bone. */
    public Matrix4[] bones;
    /** Name of this skeleton. */
    public String name;
    /** Whether or not the base pose matrices have been generated. */
    private boolean prepared;

    /** Adds the given bone to this model. */
    public void addBone(ModelBone b) {
	// A duplicate name replaces the map entry, but both bones stay in boneList.
	bonesByName.put(b.name, b);
	boneList.add(b);
    }

    /** Constructs a new skeleton with the given name. */
    public ModelSkeleton(String n) {
	texturePath = CommonTexts.values[16];
	bonesByName = new HashMap<>();
	boneList = new ArrayList<>();
	
	mirrored = false;
	
	name = n;
    }

    /** Computes each bone's base pose relative to its parent, once. */
    public void prepare() {
	// Runs only once. Bones added later get no localTransform. Every parentName must be non-null,
	// and every non-empty one must name a bone already added, or the parent lookup fails.
	if (!prepared) {
	    // Gen. base pose.
	    for (ModelBone b : bonesByName.values()) {
		if (!b.parentName.isEmpty()) {
		    b.parent = bonesByName.get(b.parentName);

		    // Inverse set.
		    b.localTransform.set(b.parent.basePose);
		    b.localTransform.invert();

		    b.localTransform.multiplyBy(b.basePose);
		} else {
		    b.localTransform.set(b.basePose);
		}
	    }

	    // Sorted by order, so list indices follow order. The array slots start out null.
	    boneList.sort(Comparator.comparingInt(b -> b.order));
	    bones = new Matrix4[boneList.size()];
	    prepared = true;
	}
    }
}
