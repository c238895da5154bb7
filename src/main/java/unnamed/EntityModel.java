/*
 * Holds a model's shared pose flags, its list of parts and a table of texture offsets keyed by
 * part name. Each of the two render hooks and the two angle hooks is either empty or delegates to
 * its partner, so a subclass fills in whichever name it overrides. Pose flags copied through
 * setModelAttributes let an overlay model follow its base.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Base of the entity models. A renderer poses the model for each entity it draws (swing,
 * riding, child), then calls render(). Subclasses override either the render/setRotationAngles
 * pair or the renderModel/setAnimationAngles pair; each base method hands over to the other name.
 */
public abstract class EntityModel {
    public float swingProgress;
    public boolean isRiding;
    /**
     * Starts true until a renderer or setModelAttributes sets it.
     */
    public boolean isChild = true;
    /** Every part created for this model, in creation order. */
    public List<ModelPart> boxList = Lists.newArrayList();
    /** Named texture offsets, read by ModelPart.addNamedBox. */
    private final Map<String, int[]> modelTextureMap = Maps.newHashMap();
    /**
     * Texture size in pixels, 64 by 32 unless a subclass changes it.
     */
    public int textureWidth = 64;
    public int textureHeight = 32;

    /**
     * A subclass that overrides render without calling super never reaches renderModel.
     */
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /**
     * Models that pose their parts in setRotationAngles and draw them in render leave this to do
     * nothing.
     */
    public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /**
     * A subclass that overrides this without calling super never reaches setAnimationAngles.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.setAnimationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    }

    public void setAnimationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
    }

    /**
     * Called before setRotationAngles with the living entity, for poses that need partial ticks.
     */
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }

    /**
     * Picks evenly among all parts; with an empty boxList, Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public ModelPart pickPart(Random random) {
        return this.boxList.get(random.nextInt(this.boxList.size()));
    }

    protected void setTextureOffset(String partName, int x, int y) {
        // A repeated name replaces the earlier offset; each call stores a fresh two-element array
        // holding x then y.
        this.modelTextureMap.put(partName, new int[] {x, y});
    }

    /**
     * Only records the texture offset; it neither creates nor adds a ModelPart.
     */
    protected void addPart(String partName, int x, int y) {
        this.setTextureOffset(partName, x, y);
    }

    public int[] getTextureOffset(String partName) {
        // Returns null for a name never registered, and hands out the stored array itself, so
        // writing to it changes the table.
        return this.modelTextureMap.get(partName);
    }

    /**
     * Copies the three rotation angles and the pivot point, so dest takes the same pose as source.
     */
    public static void copyModelAngles(ModelPart source, ModelPart dest) {
        dest.rotateAngleX = source.rotateAngleX;
        dest.rotateAngleY = source.rotateAngleY;
        dest.rotateAngleZ = source.rotateAngleZ;
        dest.rotationPointX = source.rotationPointX;
        dest.rotationPointY = source.rotationPointY;
        dest.rotationPointZ = source.rotationPointZ;
    }

    /**
     * Takes over the pose flags of the model this one is drawn over, such as armor over a body.
     */
    public void setModelAttributes(EntityModel model) {
        this.swingProgress = model.swingProgress;
        this.isRiding = model.isRiding;
        this.isChild = model.isChild;
    }

    /**
     * Same effect as setModelAttributes.
     */
    public void copyAttributesFrom(EntityModel model) {
        this.setModelAttributes(model);
    }
}
