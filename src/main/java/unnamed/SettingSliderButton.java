/*
 * Maps a knob position to the value of one GameSetting: normalizeValue turns a stored value into
 * 0..1, and denormalizeValue turns the knob fraction back. A press starts dragging, each drawn
 * frame writes mc.options from the mouse while dragging, and mouseClicked stops it. The label
 * always comes from getOptionDisplay.
 */
package unnamed;

/**
 * A slider for a setting that takes a value between bounds: dragging moves the value in the
 * setting's steps and shows it the way GameSettings writes it.
 */
public class SettingSliderButton extends GuiButton {

    private float sliderValue;
    private boolean dragging;
    private final GameSetting option;

    public SettingSliderButton(int id, int x, int y, GameSetting option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
        // The client singleton and its options must exist when the button is built.
        GameSettings settings = GameClient2.getInstance().options;
        this.sliderValue = option.normalizeValue(settings.getOptionFloat(option));
        this.displayString = settings.getOptionDisplay(option);
    }

    public GameSetting getSetting() {
        return this.option;
    }

    public GameSetting getResponse() {
        return this.getSetting();
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    protected void drawBackground(GameClient2 mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.setFromMouse(mc, mouseX);
            }

            mc.getTextureManager().bindTexture(WIDGETS_TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob's left half starts at xPosition + sliderValue * (width - 8); for example,
            // 0.5 on width 150 gives 71 pixels in, and the right half sits 4 pixels further.
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int) (this.sliderValue * (float) (this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    /** Sets the value from the mouse, snapped to the setting's steps. */
    private void setFromMouse(GameClient2 mc, int mouseX) {
        this.sliderValue = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
        this.sliderValue = Math.max(0.0F, Math.min(1.0F, this.sliderValue));
        float value = this.option.denormalizeValue(this.sliderValue);
        mc.options.setOptionValue(this.option, value);
        // The knob is placed from the value that went to setOptionValue rather than from the raw
        // fraction, so any rounding in denormalizeValue moves the knob to match.
        this.sliderValue = this.option.normalizeValue(value);
        this.displayString = mc.options.getOptionDisplay(this.option);
    }

    @Override
    public boolean mousePressed(GameClient2 mc, int mouseX, int mouseY) {
        if (super.mousePressed(mc, mouseX, mouseY)) {
            this.setFromMouse(mc, mouseX);
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY) {
        // Only ends dragging; each move already wrote its value into mc.options.
        this.dragging = false;
    }
}
