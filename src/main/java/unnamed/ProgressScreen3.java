/*
 * Container screen that draws a centred title and two progress overlays. Both overlays depend on
 * one value that drawBackground reads from dataSource.getSlotStackLimit(0); nothing extra is drawn
 * while that value is zero or less.
 */
package unnamed;

public class ProgressScreen3 extends AbstractContainerScreen {
	private final IContainerInventory dataSource;
	private final PlayerInventory inventory;
	private static final ResourceLocation PROGRESS_TEXTURE = new ResourceLocation(Strings.strings[0x23ab & 0x7e3]);

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		String title = dataSource.getDisplayName().getFormattedText();
		// Centres the title within xSize.
		fontRenderer.drawString(title, xSize / 2 - fontRenderer.getStringWidth(title) / 2, 6, 4210752);
		fontRenderer.drawString(inventory.getDisplayName().getFormattedText(), 8, ySize - 96 + 2, 4210752);
	}

	public ProgressScreen3(PlayerInventory playerContext, IContainerInventory dataSource) {
		super(new PlayerContainer(playerContext, dataSource));
		inventory = playerContext;
		this.dataSource = dataSource;
	}

	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.setColor(1f, 1f, 1f, 1f);
		mc.getTextureManager().bindTexture(PROGRESS_TEXTURE);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
		int progress = dataSource.getSlotStackLimit(0);
		if (progress > 0) {
			// The bar shrinks as progress goes from 0 toward 400: progress 100 gives (int)(28 *
			// 0.75) = 21 pixels. At 400 or above, w is 0 or less, so the bar is skipped.
			int w = (int) (28.0f * (1.0f - progress / 400.0f));
			if (w > 0) {
				drawTexturedModalRect(x + 97, y + 16, 176, 0, 9, w);
			}
			// This indicator cycles through seven heights and moves one step every 2 units of
			// progress. For example, progress 10 gives 5, so w = 6 and only the bottom 6 pixels of
			// the 29-pixel sprite are drawn, aligned to the bottom.
			switch (progress / 2 % 7) {
				case 0:
					w = 29;
					break;
				case 1:
					w = 24;
					break;
				case 2:
					w = 20;
					break;
				case 3:
					w = 16;
					break;
				case 4:
					w = 11;
					break;
				case 5:
					w = 6;
					break;
				case 6:
					w = 0;
			}
			if (w > 0) {
				drawTexturedModalRect(x + 65, y + 14 + 29 - w, 185, 29 - w, 12, w);
			}
		}
	}
}
