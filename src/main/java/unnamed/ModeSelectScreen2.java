/*
 * Shows collected stats in four tabbed scroll lists, after first showing a loading message while
 * the stats are requested. initGui sets the title, sets loading and sends a REQUEST_STATS packet,
 * and drawScreen shows only the loading text and a rotating tip while loading is set. refresh
 * builds the tabs, then the buttons, and makes tabOne active before clearing loading. Buttons 1 to
 * 4 switch the active tab, button 0 returns to the parent screen, and other button ids are passed
 * to the active tab. The four lists call back into drawTexturedRect and read mapState.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModeSelectScreen2 extends GameScreen implements LoadingTips {
	private boolean loading = true;
	final StatTracker mapState;
	protected final GameScreen parentScreen;
	protected String title = StringTable2.strings[1003 ^ 672];
	/**
	 * Buttons 2, 3 and 4 select this tab, the second tab and the fourth tab. Button 1 selects the
	 * first tab, which is never disabled.
	 */
	private PrimarySlotList tabThree;
	private ScrollableRowList tabOne;
	private SecondarySlotList tabTwo;
	private EntryListWidget2 tabFour;
	private ScrollList activeTab;

	public ModeSelectScreen2(GameScreen parentScreen, StatTracker mapState) {
		this.parentScreen = parentScreen;
		this.mapState = mapState;
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		// activeTab stays null until refresh runs, so mouse wheel events are ignored until then.
		if (this.activeTab != null) {
			this.activeTab.handleMouseWheel();
		}
	}

	@Override
	protected void buttonClicked(GuiButton b) {
		if (b.enabled) {
			if (b.id == 0) {
				this.mc.setScreen(this.parentScreen);
			} else if (b.id == 1) {
				this.activeTab = this.tabOne;
			} else if (b.id == 3) {
				this.activeTab = this.tabTwo;
			} else if (b.id == 2) {
				this.activeTab = this.tabThree;
			} else if (b.id == 4) {
				this.activeTab = this.tabFour;
			} else {
				this.activeTab.onWidgetAction(b);
			}
		}
	}

	/**
	 * Draws an 18x18 slot cell, then the item inside it with a 1-pixel inset. Rescale-normal and
	 * item lighting are switched on only for the item render and switched off afterwards in
	 * reverse order.
	 */
	void drawStack(int x, int y, Item itemStack) {
		this.drawSlotBackground(x + 1, y + 1);
		GlStateManager.enableRescaleNormal();
		LightingHelper.enableItemLighting();
		this.drawContext.renderItem(new ItemStack(itemStack, 1, 0), x + 2, y + 2);
		LightingHelper.disableLighting();
		GlStateManager.disableRescaleNormal();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		if (this.loading) {
			this.drawScreenBackground();
			this.drawCenteredString(this.fontRenderer, Translations.translate(GameStringTable.strings[579 - 129]), this.width / 2, this.height / 2, 16777215);
			// The tip changes every 150 ms. For example, at 3000 ms the index is 20 modulo the tip
			// count.
			this.drawCenteredString(this.fontRenderer, LoadingTips.TIPS[(int) (GameClient2.getTimeMillis() / 150 % LoadingTips.TIPS.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
		} else {
			this.activeTab.drawScreen(mouseX, mouseY);
			this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
			super.drawScreen(mouseX, mouseY, partialTicks);
		}
	}

	/**
	 * Reads slot counts from three of the lists, so it needs initTabs to have run first. Any of
	 * those three tab buttons whose list is empty is disabled. tabOne's button is always enabled
	 * because it is the default tab.
	 */
	public void initButtons() {
		this.buttons.add(new GuiButton(0, this.width / 2 + 4, this.height - 28, 150, 20, Translations.translate(Strings2.strings[889 ^ 768])));
		this.buttons.add(new GuiButton(1, this.width / 2 - 160, this.height - 52, 80, 20, Translations.translate(StringTable2.strings[2893 ^ 2560])));
		GuiButton b1;
		this.buttons.add(b1 = new GuiButton(2, this.width / 2 - 80, this.height - 52, 80, 20, Translations.translate(StringTable2.strings[334])));
		GuiButton b2;
		this.buttons.add(b2 = new GuiButton(3, this.width / 2, this.height - 52, 80, 20, Translations.translate(StringTable2.strings[~48 & 383])));
		GuiButton b3;
		this.buttons.add(b3 = new GuiButton(4, this.width / 2 + 80, this.height - 52, 80, 20, Translations.translate(StringTable2.strings[11740 ^ 11404])));
		if (this.tabThree.getSlotCount() == 0) {
			b1.enabled = false;
		}
		if (this.tabTwo.getSlotCount() == 0) {
			b2.enabled = false;
		}
		if (this.tabFour.getSlotCount() == 0) {
			b3.enabled = false;
		}
	}

	public void initTabs() {
		this.tabOne = new ScrollableRowList(this, this.mc);
		this.tabOne.setScrollIds(1, 1);
		this.tabTwo = new SecondarySlotList(this, this.mc);
		this.tabTwo.setScrollIds(1, 1);
		this.tabThree = new PrimarySlotList(this, this.mc);
		this.tabThree.setScrollIds(1, 1);
		this.tabFour = new EntryListWidget2(this, this.mc);
		this.tabFour.setScrollIds(1, 1);
	}

	private void drawSlotBackground(int posX, int posY) {
		// u and v are 0, so this uses the top-left 18x18 cell of the widgets texture.
		this.drawTexturedRect(posX, posY, 0, 0);
	}

	@Override
	public void refresh() {
		// The loading guard lets the build run once. A second run would add another full set of
		// buttons, because initButtons adds to the list without clearing it.
		if (this.loading) {
			this.initTabs();
			this.initButtons();
			this.activeTab = this.tabOne;
			this.loading = false;
		}
	}

	/**
	 * Draws an 18x18 quad from WIDGETS_TEXTURE. 0.0078125 is 1/128, so texel offsets are scaled
	 * over a 128-unit span. For example, u=18 gives 0.140625.
	 */
	final void drawTexturedRect(int posX, int posY, int u, int v) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(GameScreen.WIDGETS_TEXTURE);
		RenderContext rc = RenderContext.getSharedContext();
		VertexBuilder buffer = rc.getBuffer();
		// The vertices run bottom-left, bottom-right, top-right, top-left.
		buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
		buffer.vertex3d(posX, posY + 18, this.zLevel).put2d((float)(u) * 0.0078125F, (float)(v + 18) * 0.0078125F).nextVertex();
		buffer.vertex3d(posX + 18, posY + 18, this.zLevel).put2d((float)(u + 18) * 0.0078125F, (float)(v + 18) * 0.0078125F).nextVertex();
		buffer.vertex3d(posX + 18, posY, this.zLevel).put2d((float)(u + 18) * 0.0078125F, (float)(v) * 0.0078125F).nextVertex();
		buffer.vertex3d(posX, posY, this.zLevel).put2d((float)(u) * 0.0078125F, (float)(v) * 0.0078125F).nextVertex();
		rc.uploadBuffer();
	}

	@Override
	public void initGui() {
		this.title = Translations.translate(StringTable2.strings[3976 ^ 3780]);
		this.loading = true;
		// Loading stays true until refresh is called. Until then only the loading text is drawn.
		this.mc.getNetHandler().sendPacket(new WrappedRef(Payload.REQUEST_STATS));
	}

	@Override
	public boolean doesGuiPauseGame() {
		// The game is paused only after loading has finished.
		return !this.loading;
	}
}
