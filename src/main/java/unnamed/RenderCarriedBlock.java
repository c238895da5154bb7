/*
 * Draws a falling-block entity by rendering its carried block state through the block renderer at
 * the entity's position. Drawing happens only when the entity carries a state, the world does not
 * return that same state object at the entity's block position, and the block's render type is 3.
 * Vertices come out in block coordinates and are moved back by a buffer offset, so the block lands
 * centred on the translated origin. The parent render runs only on that same drawn path.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderCarriedBlock extends Renderer2
{
    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderCarriedBlock((EntityFallingBlock)entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderCarriedBlock(EntityFallingBlock entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // With a null state nothing is drawn, and the parent render is skipped too.
        if (entity.getBlockState() != null)
        {
            this.bindTexture(SpriteAtlas.atlasLocation);
            BlockState iblockstate = entity.getBlockState();
            Block block = iblockstate.getBlock();
            BlockPos blockpos = new BlockPos(entity);
            World world = entity.getWorld();

            // The first test compares by reference. If the world already returns this exact state
            // at the block position, the block is not drawn again here.
            if (iblockstate != world.getBlockState(blockpos) && block.getRenderType() != -1 && block.getRenderType() == 3)
            {
                GlStateManager.pushMatrix();
                GlStateManager.translate((float)x, (float)y, (float)z);
                GlStateManager.enableBlend();
                RenderContext tessellator = RenderContext.getSharedContext();
                VertexBuilder bufferbuilder = tessellator.getBuffer();
                bufferbuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.blockVertexFormat);
                // For block position (x, y, z) the offset is (-x - 0.5, -y, -z - 0.5). For
                // example, (10, 64, -3) gives (-10.5, -64, 2.5), which centres the block on X and
                // Z.
                bufferbuilder.setOffset((double)((float)(-blockpos.getX()) - 0.5F), (double)(-blockpos.getY()), (double)((float)(-blockpos.getZ()) - 0.5F));
                BlockRenderer blockrenderdispatcher = GameClient2.getInstance().getBlockRenderer();
                WorldProvider2 ibakedmodel = blockrenderdispatcher.getStateFor(iblockstate, world, null);
                blockrenderdispatcher.getTracker().renderBlock(world, ibakedmodel, iblockstate, blockpos, bufferbuilder, false);
                // The offset is cleared before upload, so later users of the shared buffer start
                // with no shift.
                bufferbuilder.setOffset(0.0D, 0.0D, 0.0D);
                tessellator.uploadBuffer();
                GlStateManager.popMatrix();
                GlStateManager.disableBlend();
                // This is reached only when the block was actually drawn.
                super.renderGeneric(entity, x, y, z, entityYaw, partialTicks);
            }
        }
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((EntityFallingBlock)entity);
    }

    protected ResourceLocation getTexture(EntityFallingBlock entity)
    {
        return SpriteAtlas.atlasLocation;
    }

    public RenderCarriedBlock(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
        // Sets the inherited shadowSize to 0.5 once the parent constructor has run.
        this.shadowSize = 0.5F;
    }
}
