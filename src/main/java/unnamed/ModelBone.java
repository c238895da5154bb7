package unnamed;

public class ModelBone {
    /** This bone's ordering position relative to the other bones. */
    public int order;
    /** Name for this bone. */
    public String name;
    /** Name for this bone's parent. */
    public String parentName;
    /** Matrix for this bone's base pose. */
    public Matrix4 basePose;
    /** Bone's current transform matrix. */
    public Matrix4 boneTransform = new Matrix4();
    /** Inverse of the base pose matrix. */
    public Matrix4 restTransform = new Matrix4();
    /** Base pose relative to the parent bone. */
    public Matrix4 localTransform = new Matrix4();
    /** This bone's parent. */
    public ModelBone parent;
    
    /** Position, rotation and scale for this bone. */
    public float posX, posY, posZ;
    public float rotation;
    public float offsetX, offsetY;
    public float scaleX = 1, scaleY = 1, scaleZ = 1;
    
    /** Translation part of the base pose. */
    public Vec32 pivot;
    /** Box vector passed at construction. */
    public Vec32 box;

    /**
     * Applies translate, scale, Z rotation, then X and Y rotations using the offset plus the extra
     * angle. Zero angles are skipped. If there is a parent, the passed top is ignored and a copy
     * of the parent's boneTransform is used instead. That transform must already hold this frame's
     * result, so parents must be evaluated before their children.
     */
    public Matrix4 computeTransform(Matrix4 top, float rX, float rY) {
        boneTransform.set(localTransform);
        boneTransform.translate(posX, posY, posZ);
        boneTransform.scale(scaleX, scaleY, scaleZ);
        if (rotation != 0) {
            boneTransform.rotateZ(rotation);
        }
        float px = offsetX + rX;
        float py = offsetY + rY;
        if (px != 0) {
            boneTransform.rotateX(px);
        }
        if (py != 0) {
            boneTransform.rotateY(py);
        }

        if (parent != null) {
            top = new Matrix4(parent.boneTransform);
        }
        return top.multiplyBy(boneTransform);
    }

    /** Gets this bone's current transform matrix. */
    public Matrix4 getTransform() {
        return getTransformAt(0, 0);
    }

    /**
     * Stores the world transform in boneTransform for child bones to read. It then returns that
     * transform times the inverse base pose, which carries points from the rest pose into the
     * current pose.
     */
    public Matrix4 getTransformAt(float px, float py) {
        Matrix4 base = new Matrix4();
        base = computeTransform(base, px, py);

        boneTransform.set(base);
        Matrix4 ret = base;
        ret.multiplyBy(restTransform);
        return ret;
    }

    /** Constructs a new bone model. */
    public ModelBone(int ord, String n, String p, Vec32 b, Matrix4 pos) {
	order = ord;
	name = n;
	parentName = p;
	basePose = pos;
	
	// The translation column of the base pose.
	pivot = new Vec32(basePose.m03, basePose.m13, basePose.m23);
	box = b;
	
	// Inverse of the base pose.
	restTransform.set(basePose).invert();
    }

    /**
     * Restores the neutral pose: no offset, no rotation, unit scale.
     */
    public void reset() {
	posX = 0;
	posY = 0;
	posZ = 0;
	
	rotation = 0;
	offsetX = 0;
	offsetY = 0;
	
	scaleX = 1;
	scaleY = 1;
	scaleZ = 1;
    }
}
