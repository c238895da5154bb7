/*
 * Half-height settings-panel element that shows, centred in its box, the name of the key whose
 * code is its module's id.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class KeyBindLabel extends ModuleElement {

    @Override
    public float getWidth() {
        // Three times the base width plus 4, the same as DividerElement.
        return super.getWidth() * (3.3181818F * 0.9041096F) + 5.2972975F * 0.75510204F;
    }

    @Override
    public void render() {
        boolean fade = this.updateAnimation();
        this.drawBox(fade);

        String key = Keyboard.getKeyName(this.module.getId());
        this.drawText(key, (this.getWidth() - this.renderer.fontRenderer.getStringWidth(key)) / 2, (this.getHeight() - this.renderer.fontRenderer.fontHeight) / 2f + 1, fade);
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2f;
    }

    public KeyBindLabel(GameClient2 game, Ability module, SettingsPanel panel) {
        super(game, module, panel);
    }
}
