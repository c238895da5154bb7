/*
 * Draws a furnace container screen: the background texture, a flame sized by remaining fuel, an
 * arrow sized by cooking progress, and both inventory titles. Both gauges read values 0 to 3 from
 * the furnace inventory through getSlotStackLimit, as fuel left, full fuel time, cook time and
 * total cook time. Each gauge is drawn by copying a partial strip of the texture just right of the
 * panel.
 */
package unnamed;

public class FurnaceScreen extends AbstractContainerScreen {

    private final PlayerInventory playerInventory;
    private static final ResourceLocation furnaceTexture = new ResourceLocation(EffectStrings.strings[0x36ef & 0x2ef]);
    private final IContainerInventory furnaceInventory;

    public FurnaceScreen(PlayerInventory playerInventory, IContainerInventory furnaceInventory) {
        super(new FurnaceMenu(playerInventory, furnaceInventory));
        this.playerInventory = playerInventory;
        this.furnaceInventory = furnaceInventory;
    }

    private int scaledProgress(int scale) {
        int cookTime = furnaceInventory.getSlotStackLimit(2);
        int cookTimeTotal = furnaceInventory.getSlotStackLimit(3);
        // Gives 0 when either value is 0, which also keeps the division safe; cook time 100 of 200
        // at scale 24 gives 12.
        return cookTimeTotal != 0 && cookTime != 0 ? cookTime * scale / cookTimeTotal : 0;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        mc.getTextureManager().bindTexture(furnaceTexture);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawTexturedModalRect(left, top, 0, 0, xSize, ySize);

        if (FurnaceBlockEntity.isBurning(furnaceInventory)) {
            int burnHeight = scaledFuel(13);
            // The flame grows upward from a fixed bottom: burnHeight is subtracted from both
            // screen y and texture v, and one extra row is drawn.
            drawTexturedModalRect(left + 56, top + 36 + 12 - burnHeight, 176, 12 - burnHeight, 14, burnHeight + 1);
        }

        // The arrow is drawn at least one pixel wide and grows to the right with progress.
        drawTexturedModalRect(left + 79, top + 34, 176, 14, scaledProgress(24) + 1, 16);
    }

    private int scaledFuel(int scale) {
        int burnTime = furnaceInventory.getSlotStackLimit(1);
        if (burnTime == 0) {
            // A full fuel time of 0 falls back to 200 so the division never fails; 100 left of 200
            // at scale 13 gives 6.
            burnTime = 200;
        }

        return furnaceInventory.getSlotStackLimit(0) * scale / burnTime;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        String title = furnaceInventory.getDisplayName().getUnformattedText();
        fontRenderer.drawString(title, xSize / 2 - fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        fontRenderer.drawString(playerInventory.getDisplayName().getUnformattedText(), 8, ySize - 96 + 2, 4210752);
    }
}
