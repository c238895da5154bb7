/*
 * Lets the user drag a volume level between 0 and 1 for one sound category. mousePressed sets the
 * level from the mouse and starts a press, drawBackground follows the mouse on every frame while
 * the press lasts, and mouseClicked ends it. Each move writes the level through owner.statManager
 * and rebuilds the label from owner.formatStat. The sound and the save happen once, in
 * mouseClicked, and only if a press was active.
 */
package unnamed;

/**
 * A volume slider of the sound options page for one sound category; the master slider spans both
 * columns. Dragging sets the category's level, which is saved when the mouse is let go.
 */
public class SettingSlider extends GuiButton {

    private final GameOptionsScreen owner;
    private final SoundCategory category;
    private final String categoryName;
    private float volume = 1.0F;
    private boolean pressed;

    public SettingSlider(GameOptionsScreen owner, int id, int x, int y, SoundCategory category, boolean master) {
        // Width 310 for the master slider and 150 otherwise; the empty label is replaced at the
        // end of the constructor.
        super(id, x, y, master ? 310 : 150, 20, "");
        this.owner = owner;
        this.category = category;
        this.categoryName = Translations.translate(StringTable.strings[549] + category.getCategoryName());
        this.volume = owner.statManager.getSoundLevel(category);
        this.displayString = this.categoryName + ": " + owner.formatStat(category);
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    /** Follows the mouse while pressed, then draws the knob at the level. */
    @Override
    protected void drawBackground(GameClient2 mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.pressed) {
                this.setVolume(mouseX);
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawTexturedModalRect(this.xPosition + (int) (this.volume * (float) (this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.xPosition + (int) (this.volume * (float) (this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
        }
    }

    private void setVolume(int mouseX) {
        // Maps xPosition + 4 to 0 and xPosition + width - 4 to 1: with xPosition 10 and width 150,
        // mouseX 85 gives 71 / 142 = 0.5, and positions past either end are clamped on the next
        // line.
        this.volume = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
        this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
        this.owner.statManager.setSoundLevel(this.category, this.volume);
        this.displayString = this.categoryName + ": " + this.owner.formatStat(this.category);
    }

    @Override
    public boolean mousePressed(GameClient2 mc, int mouseX, int mouseY) {
        if (super.mousePressed(mc, mouseX, mouseY)) {
            this.setVolume(mouseX);
            this.pressed = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void playPressSound(JsonResourceManager soundHandler) {
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY) {
        if (this.pressed) {
            // The click sounds once the slider is let go, at the new level.
            this.owner.mc.getSoundHandler().addParticle(ParticleFactory.createScaled(new ResourceLocation(GameStringTable.strings[656]), 1.0F));
            this.owner.statManager.saveOptions();
        }

        // Cleared on every call, so a later call without a new press neither plays a sound nor
        // saves.
        this.pressed = false;
    }
}
