/*
 * Draws the crafting-table screen over a ContainerWorkbench. The foreground holds two labels and
 * the background one textured rectangle of the screen's size. The texture location is built once
 * from table entries by a string replace.
 */
package unnamed;

/**
 * The crafting table: a three by three grid and its result over the player's inventory. On the
 * client the table's position is not known, so the menu is built at the origin.
 */
public class TitledContainerScreen extends AbstractContainerScreen {
    /** The anvil's background path with the crafting table's name in place of the anvil's. */
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable.strings[378].replace(Labels.strings[361], Labels.strings[228]));
    private final PlayerInventory playerInventory;

    public TitledContainerScreen(PlayerInventory playerInventory, World world) {
        super(new ContainerWorkbench(playerInventory, world, Vec3i.ORIGIN));
        this.playerInventory = playerInventory;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        // The title is translated on each draw, so a change of language shows on the next frame.
        // Both labels use colour value 4210752.
        this.fontRenderer.drawStringIfEnabled(Translator.translate(StringTable.strings[545]), 28, 6, 4210752);
        // The label sits 94 pixels above the bottom edge: with a ySize of 166 it is drawn at y =
        // 72.
        this.fontRenderer.drawStringIfEnabled(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        // Setting the colour to opaque white first keeps a tint left by earlier drawing from
        // carrying onto the background texture.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(TEXTURE);
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
    }
}
