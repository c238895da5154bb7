/*
 * Container screen sized to the machine inventory: the constructor derives a row count from the
 * slot count and grows ySize to match. The background is drawn as two slices of one texture, so
 * the top part grows with the rows while the player-inventory part keeps a fixed height.
 */
package unnamed;

public class ContainerScreen extends AbstractContainerScreen {
	private final IContainerInventory playerData;
	private final IContainerInventory machineData;
	private static final ResourceLocation BACKGROUND_TEXTURE3 = new ResourceLocation(Lang.strings[0x32e6 & 0xde]);
	private final int rows;

	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.setColor(1f, 1f, 1f, 1f);
		mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE3);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		// The top slice is a 17-pixel header plus 18 pixels per row, so 3 rows give 71 pixels; the
		// 96-pixel player part is copied from v=126 directly below it.
		drawTexturedModalRect(x, y, 0, 0, xSize, rows * 18 + 17);
		drawTexturedModalRect(x, y + rows * 18 + 17, 0, 126, xSize, 96);
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		fontRenderer.drawString(machineData.getDisplayName().getFormattedText(), 8, 6, 4210752);
		fontRenderer.drawString(playerData.getDisplayName().getFormattedText(), 8, ySize - 96 + 2, 4210752);
	}

	public ContainerScreen(IContainerInventory playerData, IContainerInventory machineData) {
		super(new InventoryMenu(playerData, machineData, GameClient2.getInstance().player));
		this.playerData = playerData;
		this.machineData = machineData;
		pendingClose = false;
		// The base is 114; 3 rows (27 slots) give ySize 168 and 6 rows give 222. Integer division
		// means 30 slots still count as 3 rows.
		int baseYSize = 222 - 108;
		rows = machineData.getSizeInventory() / 9;
		ySize = baseYSize + rows * 18;
	}
}
