/*
 * Player inventory screen that switches to the creative inventory screen whenever the player
 * controller is in creative mode, checked on initGui and on every update. It draws its background
 * texture with the player model turned toward the mouse, and buttons 0 and 1 open two other
 * screens with this one as parent. The static drawEntityOnScreen renders any living entity that
 * way: it overwrites the entity's rotation fields, renders it without a shadow, then restores the
 * fields and resets lighting and texture state.
 */
package unnamed;

public class PlayerPreviewScreen extends ItemPanelRenderer {

    private float lastMouseX;
    private float lastMouseY;

    @Override
    public void updateScreen() {
        if (mc.playerController.isCreativeMode()) {
            mc.setScreen(new CreativeInventoryScreen(mc.player));
        }

        updateLayout();
    }

    public PlayerPreviewScreen(PlayerEntity player) {
        super(player.defaultState);
        pendingClose = true;
    }

    public static void drawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        GlStateManager.enableColorMaterial();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, 50F);
        GlStateManager.scale(-scale, scale, scale);
        GlStateManager.rotate(180F, 0.0F, 0.0F, 1.0F);
        float yawOffset = entity.renderYawOffset;
        float yaw = entity.rotationYaw;
        float pitch = entity.rotationPitch;
        float prevRotationYawHead = entity.prevRotationYawHead;
        float rotationYaw = entity.rotationYawHead;

        GlStateManager.rotate(135F, 0.0F, 1.0F, 0.0F);
        LightingHelper.enableLighting();
        GlStateManager.rotate(-135F, 0.0F, 1.0F, 0.0F);
        // The tilt is atan(mouseY / 40) * 20, so it approaches but never passes about 31.4 however
        // far the mouse moves; mouseY 40 gives atan(1) * 20, about 15.7.
        GlStateManager.rotate(-(float) Math.atan(mouseY / 40F) * 20F, 1.0F, 0.0F, 0.0F);

        // The body turns half as far as the head: mouseX 40 gives about 15.7 for the body and
        // about 31.4 for yaw and head.
        entity.renderYawOffset = (float) Math.atan(mouseX / 40F) * 20F;
        entity.rotationYaw = (float) Math.atan(mouseX / 40F) * 40F;
        entity.rotationPitch = -(float) Math.atan(mouseY / 40F) * 20F;
        entity.rotationYawHead = entity.rotationYaw;
        // Previous and current head yaw are set equal, so both values the renderer may read agree.
        entity.prevRotationYawHead = entity.rotationYaw;

        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        RenderManager renderManager = GameClient2.getInstance().getRenderManager();
        renderManager.setRenderYaw(180F);
        // The shadow is turned off only for this render and turned back on straight after.
        renderManager.setShadowEnabled(false);
        renderManager.renderEntityAtNoDebug(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        renderManager.setShadowEnabled(true);

        // Restoring the saved rotations leaves the entity as it was before the preview.
        entity.renderYawOffset = yawOffset;
        entity.rotationYaw = yaw;
        entity.rotationPitch = pitch;
        entity.prevRotationYawHead = prevRotationYawHead;
        entity.rotationYawHead = rotationYaw;
        GlStateManager.popMatrix();
        LightingHelper.disableLighting();
        GlStateManager.disableRescaleNormal();
        GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
        GlStateManager.disableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        int left = guiLeft;
        int top = guiTop;
        drawTexturedModalRect(left, top, 0, 0, xSize, ySize);
        // The offsets are positive when the mouse is left of, or above, the point 51 right and 25
        // down from the panel's top left.
        drawEntityOnScreen(left + 51, top + 75, 30, (left + 51) - lastMouseX, ((top + 75) - 50) - lastMouseY, mc.player);
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 0) {
            mc.setScreen(new WorldMapScreen(this, mc.player.getStatsTracker()));
        }

        if (button.id == 1) {
            mc.setScreen(new ModeSelectScreen2(this, mc.player.getStatsTracker()));
        }
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        fontRenderer.drawString(Translator.translate(ColorStrings.strings[0x46a5 & 0x1a31]), 86, 16, 4210752);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Stored after super.drawScreen; drawBackground reads them, and before the first store
        // they are 0.
        lastMouseX = mouseX;
        lastMouseY = mouseY;
    }

    @Override
    public void initGui() {
        buttons.clear();
        // In creative mode the screen is replaced and super.initGui is skipped, so the button list
        // stays empty.
        if (mc.playerController.isCreativeMode()) {
            mc.setScreen(new CreativeInventoryScreen(mc.player));
        } else {
            super.initGui();
        }
    }
}
