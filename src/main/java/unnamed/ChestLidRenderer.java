package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A chest: box and lid, the lid raised by the chest's lid angle with an easing that slows it
 * near the ends. Ender chests and plain chests differ only in texture.
 */
public class ChestLidRenderer extends BlockEntityRenderer<BlockEntityBase> {
    private static final ResourceLocation enderTexture = new ResourceLocation(StringTable3.strings[926]);
    private static final ResourceLocation normalTexture = new ResourceLocation(StringTable.strings[312]);
    private final EntityModel model = new EntityModel() {
    };
    private final ModelPart lid = new ModelPart(this.model, 0, 0).setTextureSize(64, 64);
    private final ModelPart bottom = new ModelPart(this.model, 0, 19).setTextureSize(64, 64);
    private final ModelPart knob = new ModelPart(this.model, 0, 0).setTextureSize(64, 64);

    public ChestLidRenderer() {
        this.lid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
        this.lid.rotationPointX = 1.0F;
        this.lid.rotationPointY = 7.0F;
        this.lid.rotationPointZ = 15.0F;
        this.knob.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        this.knob.rotationPointX = 8.0F;
        this.knob.rotationPointY = 7.0F;
        this.knob.rotationPointZ = 15.0F;
        this.bottom.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
        this.bottom.rotationPointX = 1.0F;
        this.bottom.rotationPointY = 6.0F;
        this.bottom.rotationPointZ = 1.0F;
    }

    @Override
    public void renderTileEntity(BlockEntityBase chest, double x, double y, double z, float partialTicks, int destroyStage) {
        float lidAngle;
        float prevLidAngle;

        if (chest instanceof TileChestLid) {
            lidAngle = ((TileChestLid) chest).lidAngle;
            prevLidAngle = ((TileChestLid) chest).prevLidAngle;
        } else {
            lidAngle = ((ChestTileEntity) chest).lidAngle;
            prevLidAngle = ((ChestTileEntity) chest).prevLidAngle;
        }

        int meta = chest.hasWorld() ? chest.getMeta() : 0;

        if (destroyStage >= 0) {
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 4.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        } else {
            this.bindTexture(chest instanceof TileChestLid ? enderTexture : normalTexture);
        }

        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.translate((float) x, (float) y + 1.0F, (float) z + 1.0F);
        GlStateManager.scale(1.0F, -1.0F, -1.0F);
        GlStateManager.translate(0.5F, 0.5F, 0.5F);
        // The block's metadata is its facing: 2 north, 3 south, 4 west, 5 east.
        float facing = 0.0F;

        if (meta == 2) {
            facing = 180.0F;
        } else if (meta == 4) {
            facing = 90.0F;
        } else if (meta == 5) {
            facing = -90.0F;
        }

        GlStateManager.rotate(facing, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        float open = prevLidAngle + (lidAngle - prevLidAngle) * partialTicks;
        open = 1.0F - open;
        open = 1.0F - open * open * open;
        this.lid.rotateAngleX = -(open * (float) Math.PI / 2.0F);
        this.knob.rotateAngleX = this.lid.rotateAngleX;
        this.lid.render(0.0625F);
        this.knob.render(0.0625F);
        this.bottom.render(0.0625F);
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        if (destroyStage >= 0) {
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        }
    }
}
