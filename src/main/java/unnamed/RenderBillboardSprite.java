/*
 * Draws a projectile entity as a flat textured quad turned toward the viewer and scaled by a size
 * fixed per renderer. The generic render entry casts the entity and hands it to renderSprite.
 * renderSprite pushes a matrix, then moves, scales and turns it, and emits one quad from a sprite
 * in the shared atlas. It then pops the matrix and calls the parent render. The texture reported
 * for the entity is the atlas itself, so the quad's UVs index into that atlas.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderBillboardSprite extends Renderer2
{
    /**
     * Uniform scale for the quad on all three axes, set once in the constructor.
     */
    private final float size;

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderSprite((EntityProjectile)entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((EntityProjectile)entity);
    }

    public void renderSprite(EntityProjectile entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        this.setupEntity(entity);
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(this.size, this.size, this.size);
        // The UV bounds come from the atlas sprite the model manager holds for Items.fireCharge,
        // so every projectile this renderer handles shows that icon.
        AtlasSprite textureatlassprite = GameClient2.getInstance().getItemRenderer().getModelManager().getSprite(Items.fireCharge);
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder bufferbuilder = tessellator.getBuffer();
        float minU = textureatlassprite.getMinU();
        float maxU = textureatlassprite.getMaxU();
        float minV = textureatlassprite.getMinV();
        float maxV = textureatlassprite.getMaxV();
        float f4 = 1.0F;
        float f5 = 0.5F;
        float f6 = 0.25F;
        // Undoes the viewer's yaw and then its pitch, so the quad, built in the XY plane, faces
        // the camera. The yaw has to be applied before the pitch for the quad to end up facing it.
        GlStateManager.rotate(180.0F - this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);

        // Before scaling, the quad spans x from -0.5 to 0.5 and y from -0.25 to 0.75, so most of
        // it sits above the entity origin. maxV is on the bottom edge, so the sprite appears
        // upright.
        bufferbuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        bufferbuilder.vertex3d(-0.5, -0.25, 0.0).put2d(minU, maxV).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        bufferbuilder.vertex3d(0.5, -0.25, 0.0).put2d(maxU, maxV).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        bufferbuilder.vertex3d(0.5, 0.75, 0.0).put2d(maxU, minV).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        bufferbuilder.vertex3d(-0.5, 0.75, 0.0).put2d(minU, minV).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.uploadBuffer();

        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
        // The parent render runs after popMatrix, so none of the translate, scale or rotate above
        // reaches it.
        super.renderGeneric(entity, x, y, z, entityYaw, partialTicks);
    }

    public RenderBillboardSprite(RenderManager renderManagerIn, float sizeIn)
    {
        super(renderManagerIn);
        this.size = sizeIn;
    }

    protected ResourceLocation getTexture(EntityProjectile entity)
    {
        return SpriteAtlas.atlasLocation;
    }
}
