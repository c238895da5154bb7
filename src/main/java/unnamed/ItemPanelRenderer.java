/*
 * Extends a container screen so that it draws one panel for each active player effect in a column
 * left of the GUI. initGui and updateLayout decide whether to draw the panels and can shift
 * guiLeft right to make room. drawScreen then draws the panels after the container itself, reading
 * the effect list anew on each frame.
 */
package unnamed;

import java.util.Collection;

public abstract class ItemPanelRenderer extends AbstractContainerScreen
{
    private boolean hasItems;
    
    @Override
    public void initGui() {
        super.initGui();
        // Runs after super.initGui, so the guiLeft set here is the value left in place.
        this.updateLayout();
    }
    
    public ItemPanelRenderer(final Menu container) {
        super(container);
    }
    
    private void renderItems() {
        // The 140-wide panels start 124 pixels left of guiLeft, so they overlap the GUI's left
        // edge by 16 pixels.
        final int x = this.guiLeft - 124;
        int y = this.guiTop;
        final Collection effects = this.mc.player.getActiveEffects();
        if (!effects.isEmpty()) {
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.disableLighting();
            int spacing = 33;
            // Above 5 effects the column is squeezed into 132 pixels: 7 effects give a spacing of
            // 132 / 6 = 22, with integer division.
            if (effects.size() > 5) {
                spacing = 132 / (effects.size() - 1);
            }
            for (final EffectInstance effect : (Collection<EffectInstance>) effects) {
                final StatusEffect2 statusEffect = StatusEffect2.byId[effect.getEffectId()];
                GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                this.mc.getTextureManager().bindTexture(backgroundTexture);
                this.drawTexturedModalRect(x, y, 0, 166, 140, 32);
                if (statusEffect.hasIcon()) {
                    final int iconIndex = statusEffect.getIconIndex();
                    // Icons sit in an 8-wide grid of 18-pixel cells starting at v = 198; icon 10
                    // maps to u = 36 and v = 216.
                    this.drawTexturedModalRect(x + 6, y + 7, iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                }
                String name = Translations.translate(statusEffect.getName());
                // Amplifiers 1 to 3 add a translated suffix to the name; any other amplifier shows
                // the bare name.
                if (effect.getAmplifier() == 1) {
                    name = name + Strings2.strings[0x204d & ~0x7e86] + Translations.translate(StringTable.strings[0x50bf & ~0x7721]);
                }
                else if (effect.getAmplifier() == 2) {
                    name = name + Strings2.strings[0x8c9 & 0x3549] + Translations.translate(StringTable.strings[0x119f & 0x649f]);
                }
                else if (effect.getAmplifier() == 3) {
                    name = name + Strings2.strings[0x744b & 0xd9] + Translations.translate(StringTable.strings[0x30a4 & ~0x7b5c]);
                }
                this.fontRenderer.drawStringWithShadow(name, x + 10 + 18, y + 6, 16777215);
                final String description = StatusEffect2.getDescriptionId(effect);
                this.fontRenderer.drawStringWithShadow(description, x + 10 + 18, y + 6 + 10, 8355711);
                // The next panel starts one spacing lower, whatever height the panel itself has.
                y += spacing;
            }
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // hasItems is set only by updateLayout, so effects gained after initGui are not drawn
        // until the layout is updated again.
        if (this.hasItems) {
            this.renderItems();
        }
    }
    
    protected void updateLayout() {
        final int layout = this.mc.gameOptions.config.options.effectsLayout.getSelectedIndex();
        final boolean hasEffects = !this.mc.player.getActiveEffects().isEmpty();
        // The shift applies with layout 2, or with effects under any layout other than 1. Example:
        // width 400 and xSize 176 give 160 + (400 - 176 - 200) / 2 = 172.
        if ((layout != 1 && hasEffects) || layout == 2) {
            this.guiLeft = 160 + (this.width - this.xSize - 200) / 2;
        }
        // Set from the effects alone, so layout 1 still draws the panels without shifting the GUI.
        this.hasItems = hasEffects;
    }
}
