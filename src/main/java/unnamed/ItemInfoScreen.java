/*
 * Builds a dispenser menu from the two inventories and draws it. The background texture is
 * stretched over the whole screen area, then the container title and the player inventory title
 * are written over it in dark grey.
 */
package unnamed;

/**
 * The dispenser and the dropper: their three by three slots over the player's inventory, each
 * titled with its own name.
 */
public class ItemInfoScreen extends AbstractContainerScreen {
    private static final ResourceLocation TEXTURE = new ResourceLocation(Labels.strings[509]);
    private final IContainerInventory playerInventory;
    private final IContainerInventory dispenserInventory;

    public ItemInfoScreen(IContainerInventory playerInventory, IContainerInventory dispenserInventory) {
        super(new DispenserMenu(playerInventory, dispenserInventory));
        this.playerInventory = playerInventory;
        this.dispenserInventory = dispenserInventory;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        String title = this.dispenserInventory.getDisplayName().getFormattedText();
        // Centred by subtracting half the text width from half the screen width: if xSize were
        // 176, a 40-pixel title would start at x 68.
        this.fontRenderer.drawStringIfEnabled(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        // ySize − 96 + 2 places this label 94 pixels above the bottom edge, at left margin 8.
        this.fontRenderer.drawStringIfEnabled(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        // Resets the tint to white so that a colour left over from earlier drawing does not tint
        // the background.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
    }
}
