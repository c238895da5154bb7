/*
 * Draws a HUD progress bar: a background strip, a fill whose width scales with the shared
 * DisplayState.aspectRatio, and optional centered text. render shows DisplayState.vendor while the
 * DisplayState.scale countdown stays positive and lowers that countdown on every call. When
 * nothing is active and a ColorEditorScreen is open, onHover draws a preview instead, driven by a
 * fade timer. Two settings decide whether the text is drawn and supply the last argument to
 * drawCenteredString.
 */
package unnamed;

public class ProgressHud extends AbstractSizedElement {

	/**
	 * Drives the preview fill; onHover restarts it whenever it is not running.
	 */
	private final CosineFade fadeTimer;

    /**
     * Its boolean value is the last argument of each drawCenteredString call.
     */
    private final SettingBuilder subtitleText;

    /**
     * Gates whether any text is drawn, in both render and onHover.
     */
    private final SettingBuilder titleText = new SettingBuilder(this, Exceptions.strings[~0x6854 & ~0x3e54 & (0x51fb & ~0x6604)])
            .setBoolean((0x2921 & ~0x7b2e ) != 0);


    public ProgressHud() {
        super(Exceptions.strings[0x7bfa & ~0x245 & (~0x6c50 & 0x27ab)], 0x10f & ~0x7361);
        this.subtitleText = new SettingBuilder(this, Lang.strings[0x67ae & 0x77c7 & (~0x7628 & 0x27df)]).setBoolean((0x49b7 & 0x2009) != 0);
		setVisible((0x409 & ~0x4f3a) != 0);
		setPlacement(new ValuePair(Anchor.TOP_CENTER, 0.0F, 3.0F * 8.333333F));
		this.fadeTimer = new CosineFade(0x40018fa0L & 0x24004fe1L);
	}

	/**
	 * Writes the fade value into the shared DisplayState.aspectRatio, so the preview changes the
	 * same state that render reads.
	 */
	public void onHover(float mouseX, float mouseY) {
        if (!fadeTimer.isRunning()) {
            fadeTimer.start();
            fadeTimer.reset();
        }

        String text = Exceptions.strings[~0x2a13 & 0x51fe & (0x43fe & ~0x7050)];

        DisplayState.aspectRatio = fadeTimer.getValue();

        int iconWidth = 0x51bf & 0xb6;
        // The fill width is aspectRatio times the full width, truncated to int; for example, a
        // ratio of 0.5 gives half the width, rounded down.
        int barWidth = (int) (DisplayState.aspectRatio * (iconWidth + (0x1011 & 0x2809)));

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);

        ColorUtils.INSTANCE.drawTexturedRect(mouseX, mouseY + 7.071429F * 1.6969696F, (0x5705 & 0x2000) >>> (00067453  & 0x6), 0x5a & 0x10ce,
                iconWidth, 0x5805 & 0x1a5);
        // A zero-width fill is skipped rather than drawn.
        if (barWidth > 0)
            ColorUtils.INSTANCE.drawTexturedRect(mouseX, mouseY + 3.6190476F * 3.3157895F, (0x2804 & 0x40), 0x44f & 0x41ef, barWidth, 0x48d & 0x1025);

		if (titleText.getBooleanValue()) {
            TextRenderer.drawCenteredString(text, mouseX + iconWidth / (0x1802 & ~0x5e39), mouseY + 2.0F, 0xa5ffffff & 0x5affffff, subtitleText.getBooleanValue());
		}
	}

	public void render(float mouseX, float mouseY) {
        String vendor = DisplayState.vendor;
		int progressTimer= DisplayState.scale;


		// There is nothing to show when the text is missing or the countdown has run out; in that
		// case only the editor preview may be drawn.
		if(vendor == null || progressTimer <= 0) {
			if(game.currentScreen instanceof ColorEditorScreen) {
				onHover(mouseX, mouseY);
			}
			return;
		}



		int iconWidth = ~0x2f49 & 0x28b7;
		int barWidth = (int) (DisplayState.aspectRatio * (iconWidth + (~0x7254 & 0x1011)));

        // Counts down once per call; when it reaches zero the early return above takes over.
        DisplayState.scale -= (0x11B1 & 00001);

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);

        ColorUtils.INSTANCE.drawTexturedRect(mouseX, mouseY + 3.642857F * 3.2941177F, ~0x7dfc & 0x4918, 0x486a & 0x30ce,
            iconWidth, 0x40f & ~0x72a);
		if (barWidth > 0)
			ColorUtils.INSTANCE.drawTexturedRect(mouseX, mouseY + 12.307692F * 0.975F, 0x6600 & 0x19b0, ~0x7e90 & 0x404f, barWidth, ~0x7ef2 & 0x40c5);

		if(titleText.getBooleanValue())
			TextRenderer.drawCenteredString(vendor, mouseX + iconWidth / (0x82 & 0xb03), mouseY + 2.0F, 0x82ffffff & 0x18ffffff, subtitleText.getBooleanValue());
	}

	/**
	 * Fixed size, independent of the bar's content.
	 */
	public int getHeight() {
		return 0x13e & 0x3c12;
	}

	public int getWidth() {
		return 0x1cb6 & ~0x7f49;
	}
}
