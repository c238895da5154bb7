/*
 * Draws a container screen for a creature: the panel texture, extra slot areas depending on the
 * creature, and a live preview of the creature turned toward the mouse through
 * PlayerPreviewScreen.drawEntityOnScreen. drawScreen stores the mouse position before calling
 * super, and drawBackground reads those stored values. The bottom inventory's name is written at
 * the top and the top inventory's name at the player inventory row.
 */
package unnamed;

public class MerchantScreen extends AbstractContainerScreen {
    private final IContainerInventory topInventory;
    private final IContainerInventory bottomInventory;
    private final GeneticCreature merchantData;
    private float lastMouseX;
    private float lastMouseY;
    private static final ResourceLocation panelTexture = new ResourceLocation(Lang.strings[0x37a & 0x107a]);

    public MerchantScreen(IContainerInventory topInventory, IContainerInventory bottomInventory, GeneticCreature merchant) {
        super(new CreatureMenu(topInventory, bottomInventory, merchant, GameClient2.getInstance().player));
        this.topInventory = topInventory;
        this.bottomInventory = bottomInventory;
        merchantData = merchant;
        pendingClose = false;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        mc.getTextureManager().bindTexture(panelTexture);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawTexturedModalRect(left, top, 0, 0, xSize, ySize);

        if (merchantData.hasChest()) {
            // A 90 by 54 slot area, taken from just below the panel in the texture, is drawn only
            // when the creature has a chest.
            drawTexturedModalRect(left + 79, top + 17, 0, ySize, 90, 54);
        }

        if (merchantData.isWild()) {
            // A single 18 by 18 slot, taken from below the chest area in the texture, is drawn
            // only for a wild creature.
            drawTexturedModalRect(left + 7, top + 35, 0, ySize + 54, 18, 18);
        }

        // The preview is drawn at scale 17 and 15 pixels higher than its anchor; the look offsets
        // still measure the mouse from 50 pixels above that unshifted anchor.
        PlayerPreviewScreen.drawEntityOnScreen(left + 51, top + 75 - 15, 17, left + 51 - lastMouseX, (top + 75 - 50) - lastMouseY, merchantData);
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        fontRenderer.drawString(bottomInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
        fontRenderer.drawString(topInventory.getDisplayName().getUnformattedText(), 8, ySize - 96 + 2, 4210752);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Stored before super.drawScreen, and drawBackground turns them into the preview's look
        // offsets.
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
