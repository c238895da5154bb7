/*
 * Each part registers itself with its EntityModel when created and takes the model's texture size.
 * Every box added captures the texture offset and mirror flag current at that moment, so set those
 * before adding boxes. On first use, render compiles the cubes and sprite boxes into one GL
 * display list at the scale it is given. On every frame it then applies the offset, rotation point
 * and angles around that list and recurses into the children, which inherit the transform. Because
 * the list is built only once, boxes added or a different scale passed after the first draw do not
 * change the compiled geometry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A jointed piece of an entity model: boxes around a rotation point, plus child parts that move
 * with it. The boxes are compiled into a display list the first time the part is drawn.
 */
public class ModelPart {
    /**
     * Set to 64 by 32 in the main constructor and then replaced by the model's size; ModelCube
     * hands these to every TexturedQuad it builds.
     */
    public float textureWidth;
    public float textureHeight;
    /**
     * Texture origin for the next box added; each add method passes the current value, so changing
     * it later leaves existing boxes alone.
     */
    private int textureOffsetX;
    private int textureOffsetY;
    /**
     * Pivot in model units; the render methods multiply it by scale before translating.
     */
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    /**
     * Angles in radians; rotate converts them to degrees for GlStateManager.
     */
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    /**
     * False until the first draw, set by compileDisplayList and never reset by this class.
     */
    private boolean compiled;
    /**
     * GL display list id, valid only once compiled is true.
     */
    private int displayList;
    /** Boxes added while this is set are drawn mirrored left to right. */
    public boolean mirror;
    /** Read by ModelBox, whose sprite boxes flip their texture on these. */
    public boolean flipU;
    public boolean flipV;
    /**
     * True by default; false skips this part and its children in every render path.
     */
    public boolean visible;
    /** A hidden part is left out of its parent's drawing but can still be drawn on its own. */
    public boolean isHidden;
    /**
     * Drawn into the display list before the sprite boxes.
     */
    public List<ModelCube> cubeList;
    /** Sprite boxes (ModelBox): a texture region drawn as a plate whose edges repeat its border texels. */
    public List<ModelBox> spriteList = Lists.newArrayList();
    /**
     * Null until addChild is first called; renderChildren treats null as having no children.
     */
    public List<ModelPart> childModels;
    /**
     * Null for parts built without a name; addNamedBox then looks up "null." followed by the box
     * name.
     */
    public final String boxName;
    private final EntityModel baseModel;
    /**
     * Extra translation in already scaled units, applied before the rotation point and undone
     * afterwards.
     */
    public float offsetX;
    public float offsetY;
    public float offsetZ;

    /**
     * Adds this part to the model's boxList as a side effect, so every part constructed for a
     * model is listed there.
     */
    public ModelPart(EntityModel model, String boxName) {
        this.textureWidth = 64.0F;
        this.textureHeight = 32.0F;
        this.visible = true;
        this.cubeList = Lists.newArrayList();
        this.baseModel = model;
        model.boxList.add(this);
        this.boxName = boxName;
        // The 64 by 32 default set above is at once replaced by the model's texture size.
        this.setTextureSize(model.textureWidth, model.textureHeight);
    }

    public ModelPart(EntityModel model) {
        this(model, (String) null);
    }

    /**
     * Shorthand for unnamed parts whose boxes start at one texture offset, as ModelMinecart uses
     * it.
     */
    public ModelPart(EntityModel model, int textureOffsetX, int textureOffsetY) {
        this(model);
        this.setTextureOffset(textureOffsetX, textureOffsetY);
    }

    /**
     * Creates the list on the first call; adding the same child twice makes it draw twice.
     */
    public void addChild(ModelPart child) {
        if (this.childModels == null) {
            this.childModels = Lists.newArrayList();
        }

        this.childModels.add(child);
    }

    public ModelPart setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public ModelPart withTextureOffset(int x, int y) {
        return this.setTextureOffset(x, y);
    }

    /**
     * A named box takes its texture offset from the model's table, under the part's name and the
     * box's name joined by a dot.
     */
    public ModelPart addNamedBox(String name, float x, float y, float z, int width, int height, int depth) {
        // For example, part "head" and box "nose" look up "head.nose".
        int[] offset = this.baseModel.getTextureOffset(this.boxName + "." + name);

        // A name the model did not register keeps the part's current offset.
        if (offset != null) {
            // The offset found is stored on the part itself, so later plain addBox calls use it as
            // well.
            this.setTextureOffset(offset[0], offset[1]);
        }

        this.cubeList.add(new ModelCube(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, this.mirror));
        return this;
    }

    public ModelPart addBox(String name, float x, float y, float z, int width, int height, int depth) {
        return this.addNamedBox(name, x, y, z, width, height, depth);
    }

    public ModelPart addBoxUnscaled(float x, float y, float z, int width, int height, int depth) { return this.addBox(x, y, z, width, height, depth); }

    public void setPosition(float x, float y, float z) { this.setRotationPoint(x, y, z); }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth) {
        this.cubeList.add(new ModelCube(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, this.mirror));
        return this;
    }

    /**
     * Mirrors this one box by the argument, ignoring the part's mirror field and leaving it
     * unchanged.
     */
    public ModelPart addBox(float x, float y, float z, int width, int height, int depth, boolean mirror) {
        this.cubeList.add(new ModelCube(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, mirror));
        return this;
    }

    /**
     * The box grows by scale on every side; its texture stays the same.
     */
    public void addBox(float x, float y, float z, int width, int height, int depth, float scale) {
        this.cubeList.add(new ModelCube(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, scale, this.mirror));
    }

    /**
     * Adds a sprite box at the current texture offset (custom entity models' flat boxes). ModelBox
     * takes no inflation, so expand is not applied.
     */
    public ModelPart addMirroredBox(float x, float y, float z, int width, int height, int depth, float expand) {
        this.spriteList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth));
        return this;
    }

    public void addScaledBox(float x, float y, float z, int width, int height, int depth, float scale) {
        this.addBox(x, y, z, width, height, depth, scale);
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    /**
     * Places the rotation point in the x-y plane; returns this part for chaining.
     */
    public ModelPart setRotationPoint(float x, float y) {
        this.setRotationPoint(x, y, 0.0F);
        return this;
    }

    /**
     * Draws the part and its children. The rotation is applied Z, then Y, then X, about the
     * rotation point; scale is the size of one model unit, 0.0625 for a block.
     */
    public void render(float scale) {
        // A hidden or invisible part draws nothing and skips its children too.
        if (!this.isHidden && this.visible) {
            // Compiling here means the scale of the first render is baked into the geometry.
            if (!this.compiled) {
                this.compileDisplayList(scale);
            }

            // The offset is undone by the matching translate at the end rather than by a matrix
            // push.
            GlStateManager.translate(this.offsetX, this.offsetY, this.offsetZ);

            // With no rotation a push and pop is avoided: the pivot translation is applied and
            // then subtracted again by hand.
            if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
                // When the pivot is also at the origin, no translation is needed at all.
                if (this.rotationPointX == 0.0F && this.rotationPointY == 0.0F && this.rotationPointZ == 0.0F) {
                    GlStateManager.callList(this.displayList);
                    this.renderChildren(scale);
                } else {
                    GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                    GlStateManager.callList(this.displayList);
                    this.renderChildren(scale);
                    // Must exactly reverse the earlier translate; the children drawn in between
                    // leave the matrix as they found it, because their own render balances every
                    // change it makes.
                    GlStateManager.translate(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
                }
            } else {
                // A rotation cannot be undone by a simple translate, so the matrix is saved and
                // restored instead.
                GlStateManager.pushMatrix();
                GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                this.rotate();
                GlStateManager.callList(this.displayList);
                this.renderChildren(scale);
                GlStateManager.popMatrix();
            }

            GlStateManager.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
        }
    }

    public void draw(float scale) {
        this.render(scale);
    }

    private void renderChildren(float scale) {
        if (this.childModels != null) {
            // Children draw inside the parent's transform, so their rotation points and angles are
            // relative to the parent.
            for (ModelPart child : this.childModels) {
                child.render(scale);
            }
        }
    }

    /**
     * Zero angles are skipped; the factor 180 / PI converts radians, so PI / 2 becomes 90 degrees.
     */
    private void rotate() {
        if (this.rotateAngleZ != 0.0F) {
            GlStateManager.rotate(this.rotateAngleZ * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
        }

        if (this.rotateAngleY != 0.0F) {
            GlStateManager.rotate(this.rotateAngleY * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        }

        if (this.rotateAngleX != 0.0F) {
            GlStateManager.rotate(this.rotateAngleX * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
        }
    }

    /**
     * Draws only this part's own boxes, rotation applied, without the children.
     */
    public void renderWithRotation(float scale) {
        // Always pushes and pops, even with no rotation, and ignores offsetX, offsetY and offsetZ.
        if (!this.isHidden && this.visible) {
            if (!this.compiled) {
                this.compileDisplayList(scale);
            }

            GlStateManager.pushMatrix();
            GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
            GlStateManager.callList(this.displayList);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Moves the current matrix to this part's rotation point and rotation, so something held by
     * the part can be drawn there.
     */
    public void postRender(float scale) {
        // Nothing is drawn and there is no pop, so a caller that wants the matrix back must push
        // before calling; the offsets are not applied, though the list is still compiled.
        if (!this.isHidden && this.visible) {
            if (!this.compiled) {
                this.compileDisplayList(scale);
            }

            if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
                if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
                    GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                }
            } else {
                GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                this.rotate();
            }
        }
    }

    public void renderBox(float scale) {
        this.postRender(scale);
    }

    /**
     * GL records the list while geometry goes through the shared render context's buffer: cubes
     * first, then sprite boxes.
     */
    private void compileDisplayList(float scale) {
        // Allocates one new list id; because compiling happens only once, each part keeps a single
        // id.
        this.displayList = BufferAllocator.generateLists(1);
        GL11.glNewList(this.displayList, GL11.GL_COMPILE);
        VertexBuilder builder = RenderContext.getSharedContext().getBuffer();

        for (ModelCube cube : this.cubeList) {
            cube.render(builder, scale);
        }

        for (ModelBox sprite : this.spriteList) {
            sprite.render(RenderContext.getSharedContext(), scale);
        }

        GL11.glEndList();
        // Set only after glEndList, so if recording throws, compiled stays false and the next
        // render tries again.
        this.compiled = true;
    }

    /**
     * Affects only boxes added after this call, because ModelCube reads the size when it is built.
     */
    public ModelPart setTextureSize(int width, int height) {
        this.textureWidth = (float) width;
        this.textureHeight = (float) height;
        return this;
    }
}
