/*
 * Lists every PlayerModelPart as a toggle button and lets the user show or hide each one. Each
 * part's button id is the part's ordinal, so buttonClicked can index PlayerModelPart.values() with
 * the id, and getLabel rewrites that button's text after every toggle.
 */
package unnamed;

/**
 * The skin parts page the options page opens: one button per PlayerModelPart, each showing its
 * part's options-file name and whether it is shown, in two columns; a click shows or hides it (the
 * settings send the new set to the server). Done (200) saves the options and goes back.
 */
public class SkinPartsScreen extends GameScreen {

    private final GameScreen parentScreen;

    public SkinPartsScreen(GameScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        // Cleared first so a repeated initGui, for example after a resize, leaves no stale
        // buttons.
        this.buttons.clear();
        PlayerModelPart[] parts = PlayerModelPart.values();

        for (int i = 0; i < parts.length; ++i) {
            // i % 2 picks the column and i >> 1 the row, so part 3 lands at x = width / 2 + 5, y =
            // height / 6 + 24.
            this.buttons.add(new GuiButton(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), 150, 20, this.getLabel(parts[i])));
        }

        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 120, Translator.translate(Lang.strings[0x3fd & 0x247b])));
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 200) {
            this.mc.options.saveOptions();
            this.mc.setScreen(this.parentScreen);
        } else if (button.id < PlayerModelPart.values().length) {
            PlayerModelPart part = PlayerModelPart.values()[button.id];
            this.mc.options.togglePartVisibility(part);
            button.displayString = this.getLabel(part);
        }
    }

    private String getLabel(PlayerModelPart part) {
        // The suffix is translateSubtitle's text while the part is in the visible set and
        // translateHint's text otherwise.
        return part.getPartName() + ": " + (this.mc.options.getVisibleParts().contains(part) ? LanguageLoader.translateSubtitle() : LanguageLoader.translateHint());
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
