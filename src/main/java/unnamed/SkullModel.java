/*
 * Draws a stack of spinning cubes: a flat base when creeper is true, then a cube, a smaller cube
 * and a hat cube, each tilted and spun on top of the previous transform.
 */
package unnamed;

public class SkullModel extends EntityModel
{
    private final ModelPart hat;
    private final ModelPart head;
    private ModelPart hatBrim;
    
    public SkullModel(final float size, final boolean creeper) {
        this.head = new ModelPart(this, LabelPool.entries[~0x6652 & 0xbf]);
        this.head.withTextureOffset(0, 0).addBox(-4.0f, -4.0f, -4.0f, 8, 8, 8);
        this.hat = new ModelPart(this, StringTable.entries[~0x7cd5 & 0xb7a]);
        this.hat.withTextureOffset(32, 0).addBox(-4.0f, -4.0f, -4.0f, 8, 8, 8);
        if (creeper) {
            (this.hatBrim = new ModelPart(this, StringTable.entries[0x232b & 0x1fbb]))
            .withTextureOffset(0, 16)
            .addBox(-6.0f, 0.0f, -6.0f, 12, 4, 12);
        }
    }
    
    @Override
    public void render(Entity entity, float time, float spin, float bob, float yaw, float pitch, float scale) {
        GlStateManager.pushMatrix();
        // The whole model is doubled in size and raised half a unit inside its own push and pop.
        GlStateManager.scale(2.0f, 2.0f, 2.0f);
        GlStateManager.translate(0.0f, -0.5f, 0.0f);
        // hatBrim is built only when creeper is true and stays null otherwise.
        if (this.hatBrim != null) {
            this.hatBrim.draw(scale);
        }
        // The spin is applied after the base, so the base itself does not turn.
        GlStateManager.rotate(spin, 0.0f, 1.0f, 0.0f);
        GlStateManager.translate(0.0f, 0.8f + bob, 0.0f);
        GlStateManager.rotate(60.0f, 0.7071f, 0.0f, 0.7071f);
        this.head.draw(scale);
        // Transforms add up with no push in between, so the second cube is drawn at 0.875 and the
        // hat at 0.765625 of the first, each turned further.
        float p = 0.875f;
        GlStateManager.scale(p, p, p);
        GlStateManager.rotate(60.0f, 0.7071f, 0.0f, 0.7071f);
        GlStateManager.rotate(spin, 0.0f, 1.0f, 0.0f);
        this.head.draw(scale);
        GlStateManager.scale(p, p, p);
        GlStateManager.rotate(60.0f, 0.7071f, 0.0f, 0.7071f);
        GlStateManager.rotate(spin, 0.0f, 1.0f, 0.0f);
        this.hat.draw(scale);
        GlStateManager.popMatrix();
    }
}
