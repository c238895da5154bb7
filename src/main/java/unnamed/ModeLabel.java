/*
 * Settings-panel element showing one of two labels by mode; while the panel's enabled setting is
 * on, a smaller line beneath shows the use or attack counter with a suffix.
 */
package unnamed;

public class ModeLabel extends ModuleElement {

    /**
     * Null until a setter runs; anything but ALT picks the second label and the attack counter.
     */
    private Mode2 mode;

    public ModeLabel setNormalMode() {
        this.mode = Mode2.NORMAL;
        return this;
    }

    @Override
    public float getHeight() {
        // The divisor evaluates to 5, so the height is 1.2 times the base.
        return super.getHeight() + super.getHeight() / (5.16129F * 0.96875F);
    }

    public ModeLabel(GameClient2 game, Ability module, SettingsPanel panel) {
        super(game, module, panel);
    }

    @Override
    public void render() {
        boolean fade = updateAnimation();
        drawBox(fade);

        String name = this.mode == Mode2.ALT ? StringTable2.strings[0x3b7f & 0x1e7f & (0x2f7f & ~0x7880)] : StringTable2.strings[~0x3538 & 0x7bf1 & (~0xd63 & ~0x4d77)];
        boolean full = panel.enabled.getBooleanValue();

        // With the counter shown the label sits at a fifth of the height; otherwise it is
        // vertically centred.
        this.drawText(name, (this.getWidth() - this.renderer.fontRenderer.getStringWidth(name)) / 2, full
                ? this.getHeight() / (13.225806F * 0.37804878F) : this.getHeight() / 2f - this.renderer.fontRenderer.fontHeight / 2f, fade);

        if (full) {
            GlStateManager.pushMatrix();
            // Evaluates to 0.65.
            float scale = 0.25697672F * 2.5294118F;
            GlStateManager.scale(scale, scale, 1);

            String modeName = (this.mode == Mode2.ALT ? this.renderer.gameOptions.config.useCounter.getCount()
                    : this.renderer.gameOptions.config.attackCounter.getCount()) + StringTable2.strings[~0x517c & 0x6f99 & (~0x7c50 & 0x2ad)];
            // Positions are divided by the scale because they are read inside the scaled matrix;
            // the counter ends a fifth of the height above the bottom.
            this.drawText(modeName, (this.getWidth() / scale - this.renderer.fontRenderer.getStringWidth(modeName)) / 2,
                    this.getHeight() / scale - this.getHeight() / (0.7254902F * 6.891892F) - this.renderer.fontRenderer.fontHeight, fade);

            GlStateManager.popMatrix();
        }
    }

    @Override
    public float getWidth() {
        return super.getWidth() + super.getWidth() / 2f + 1;
    }

    public ModeLabel setAltMode() {
        this.mode = Mode2.ALT;
        return this;
    }
}
