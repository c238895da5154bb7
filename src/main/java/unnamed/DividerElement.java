/*
 * Settings-panel element, half the base height and three times the base width plus 4, that draws a
 * gradient bar centred in its box.
 */
package unnamed;

public class DividerElement extends ModuleElement {

    @Override
    public float getHeight() {
        return super.getHeight() / 2f;
    }

    @Override
    public float getWidth() {
        return super.getWidth() * (3.5652175F * 0.8414634F) + 1.6F * 2.5F;
    }

    public DividerElement(GameClient2 game, Ability module, SettingsPanel panel) {
        super(game, module, panel);
    }

    @Override
    public void render() {
        boolean fade = this.updateAnimation();
        this.drawBox(fade);

        // Both offsets evaluate to 10, so a 100 px box gives a bar from x 40 to 60.
        float width = this.getWidth() / 2f - 1.5F * 6.6666665F;
        float width1 = this.getWidth() / 2f + 13.488372F * 0.7413793F;
        // Each end's x goes to getFillColor, so the two colours can differ and the gradient blends
        // between them.
        int color = this.getFillColor(panel.fillColor.getIntPair(), width, fade);
        int color1 = this.getFillColor(panel.fillColor.getIntPair(), width1, fade);

        ColorUtils.drawGradientRect(((int) width), 0x4003 & ~0x5ea0, (int) width1, 0x2014 & 0x5ba5, color, color1, color, color1, ~0x15f9 & 0x1000);
    }
}
