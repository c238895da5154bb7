package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Menu of buttons on a 24-pixel row grid, with a spinning logo or a centered title above them.
 * Buttons are matched in buttonClicked by id, not by list position.
 */
public class MainMenuScreen extends GameScreen {
    /**
     * Texture to use as the main menu logo.
     */
    private final ResourceLocation logoTexture;
    /**
     * Texture to use as the spinner that appends to the logo (if enabled).
     */
    private final ResourceLocation spinnerTexture = new ResourceLocation(LocaleStrings.strings[0x4a77 & ~0x78a8]);
    /**
     * Timer to handle timing of the animation.
     */
    private final CosineFade spinnerTimer;

    /**
     * Spawns an instance of the main menu screen.
     */
    public MainMenuScreen() {
        this.logoTexture = new ResourceLocation(LocaleStrings.strings[0x65c & ~0x6d87]);
        // The timer's progress drives the spinner rotation in drawSpinningLogo, from 0 up to 180
        // degrees.
        this.spinnerTimer = new CosineFade(4000L);
    }

    /**
     * Updates the menu screen.
     */
    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    /**
     * Draws the screen and all the components in it.
     *
     * @param mouseX       Mouse starting x-position
     * @param mouseY       Mouse starting y-position
     * @param partialTicks Tick offset
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Background first and buttons last (through super.drawScreen), so the buttons are drawn
        // over the logo or title.
        this.drawScreenBackground();
        if (this.mc.gameOptions.config.options.spinningLogo.isEnabled()) {
            this.drawSpinningLogo(this.width);
        } else {
            // 16777215 is 0xFFFFFF, white.
            this.drawCenteredString(this.fontRenderer, Translator.translate(Strings.strings[~0x7c92 & 0x4b68]), this.width / 2, 40, 16777215);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes.
     */
    @Override
    public void initGui() {
        // initGui runs again on every resize, so the old buttons must go or each resize would add
        // another set.
        this.buttons.clear();
        // Shifts every row up by 16. Example: height 240 gives height / 4 = 60, so row 1 sits at y
        // = 68 and row 5 at y = 164.
        int offset = -16;
        // Must stay the first button, because the next lines relabel buttons.get(0).
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 24 * 5 + offset, Translator.translate(Strings.strings[~0x789e & 0x4369])));
        if (!this.mc.isConnected()) {
            this.buttons.get(0).displayString = Translator.translate(Strings.strings[~0x7c9d & 0x1363]);
        }
        // Must stay the second button: drawSpinningLogo places the logo from buttons.get(1).
        this.buttons.add(new GuiButton(4, this.width / 2 - 100, this.height / 4 + 24 + offset, Translator.translate(Strings.strings[0x363 & 0x1363])));
        // Two half-width buttons share a row: 98 + 4 gap + 98 fills the same 200 pixels as a full
        // button at width / 2 - 100.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 24 * 4 + offset, 98, 20, Translator.translate(Strings.strings[0x4764 & 0x3376])));
        // Same condition as case 7 in buttonClicked; the label and the action must change
        // together.
        int lanEnabled = this.mc.isWorldLoaded() && !this.mc.getLocalServer().isPublic() ? 1 : 0;
        this.buttons.add(new GuiButton(7, this.width / 2 + 2, this.height / 4 + 24 * 4 + offset, 98, 20, lanEnabled != 0 ? Translator.translate(Strings.strings[0xbed & ~0x6c98]) : Translator.translate(Strings.strings[~0x7899 & 0xbf7])));
        this.buttons.add(new GuiButton(5, this.width / 2 - 100, this.height / 4 + 24 * 2 + offset, 98, 20, Translator.translate(Labels.strings[0x41e3 & 0x5c3])));
        this.buttons.add(new GuiButton(6, this.width / 2 + 2, this.height / 4 + 24 * 2 + offset, 98, 20, Translator.translate(Captions.strings[0x14e & ~0x7aa3])));
        this.buttons.add(new GuiButton(8, this.width / 2 - 100, this.height / 4 + 24 * 3 + offset, Translator.translate(Strings.strings[~0x5c98 & 0x1fe7])));
        if (this.mc.gameOptions.config.options.musicOption.isEnabled()) {
            this.mc.getSoundHandler().setCategoryWeight(SoundCategory.MUSIC, this.mc.options.getSoundLevel(SoundCategory.MUSIC) * 0.5F);
        }
    }

    /**
     * Puts the music, halved in initGui, back to its set volume, under the same option check.
     */
    @Override
    public void onGuiClosed() {
        if (this.mc.gameOptions.config.options.musicOption.isEnabled()) {
            this.mc.getSoundHandler().setCategoryWeight(SoundCategory.MUSIC, this.mc.options.getSoundLevel(SoundCategory.MUSIC));
        }
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     *
     * @param button The button that was just pressed.
     */
    @Override
    protected void buttonClicked(GuiButton button) {
        switch (button.id) {
            case 0:
                this.mc.setScreen(new WorldSelectScreen(this, this.mc.options));
                break;
            case 1: {
                if (this.mc.getTargetTracker() != null) {
                    this.mc.getTargetTracker().clearTarget();
                }
                this.mc.gameOptions.resetSession();
                // Read before the world is unloaded, so the next screen follows the state at the
                // moment of the click.
                boolean connected = this.mc.isConnected();
                button.enabled = false;
                this.mc.world.unloadEntities();
                this.mc.setWorld((World2) null);
                if (connected) {
                    this.mc.setScreen(new SpinningBackgroundScreen());
                } else {
                    this.mc.setScreen(new GuiLibraryEditor(new SpinningBackgroundScreen()));
                }
                break;
            }
            case 4:
                this.mc.setScreen((GameScreen) null);
                this.mc.pauseGame();
                break;
            case 5:
                this.mc.setScreen(new WorldMapScreen(this, this.mc.player.getStatsTracker()));
                break;
            case 6:
                this.mc.setScreen(new ModeSelectScreen2(this, this.mc.player.getStatsTracker()));
                break;
            case 7:
                // Must match the condition used for this button's label in initGui.
                boolean enabled = this.mc.isWorldLoaded() && !this.mc.getLocalServer().isPublic() ? true : false;
                if (enabled) {
                    this.mc.setScreen(new ModeSelectScreen(this));
                } else {
                    this.mc.setScreen(new FilterScreen(null));
                }
                break;
            case 8:
                this.mc.setScreen(new GuiLibraryEditor(null));
        }
    }

    /**
     * Renders the spinner animation above the main menu buttons
     */
    private void drawSpinningLogo(double screenWidth) {
        // Started lazily on the first draw that shows the spinner.
        if (!this.spinnerTimer.isStarted()) {
            this.spinnerTimer.start();
            this.spinnerTimer.reset();
        }
        float size = 18.0F;
        double logoX = screenWidth / 2.0 - (double) size;
        // The logo sits its size plus 32 pixels above the second button. Example: button y 68,
        // size 18 gives y 18. With fewer than three buttons it is placed at -100, above the
        // screen.
        double logoY = this.buttons.size() > 2 ? (double) this.buttons.get(1).yPosition - (double) size - 32.0 : -100.0;
        GL11.glPushMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glTranslatef((float) logoX, (float) logoY, 1.0F);
        // Move to (size, size), rotate, then move back, so the spinner turns about that point
        // rather than its corner.
        GL11.glTranslatef(size, size, size);
        GL11.glRotatef(180.0F * this.spinnerTimer.getProgress(), 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-size, -size, -size);
        GuiDrawUtils.drawTexturedQuad(spinnerTexture, size, 0.0F, 0.0F);
        GL11.glPopMatrix();
        // Drawn after glPopMatrix, so the logo itself does not rotate.
        GuiDrawUtils.drawTexturedQuad(logoTexture, size, (float) logoX, (float) logoY);
    }
}
